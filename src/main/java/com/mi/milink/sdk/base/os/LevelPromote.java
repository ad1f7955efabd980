package com.mi.milink.sdk.base.os;

import android.os.Process;

public final class LevelPromote {
    private LevelPromote() {
    }

    /** Raises the service's main thread to foreground priority, so the connection keeps up when the app is hidden. */
    public static void promoteApplicationLevelInMIUI() {
        // Changes only the calling thread's priority, not the whole process.
        Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
    }
}
