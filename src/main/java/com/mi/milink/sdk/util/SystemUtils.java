/*
 * Finds a running process of this app by its name through the activity manager, which it reaches
 * through the context kept by Global.
 */
package com.mi.milink.sdk.util;

import android.app.ActivityManager;
import android.content.Context;

import com.mi.milink.sdk.base.Global;

import java.util.List;

public final class SystemUtils {
    private SystemUtils() {
    }

    /** The process id of a running process of this app, -1 when it is not running. */
    public static int getPidByProcessName(String processName) {
        ActivityManager manager = (ActivityManager) Global.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null process list counts as not running. The first process whose name matches exactly
        // gives the pid.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(processName)) {
                    return process.pid;
                }
            }
        }
        return -1;
    }
}
