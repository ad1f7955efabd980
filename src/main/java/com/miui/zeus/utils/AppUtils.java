/*
 * Holds the SDK's application context, which init sets, and makes the main-thread and worker
 * handlers on their first request. getContext returns null until init has run, so code that reads
 * the context needs init first. The session id is fixed when the class loads.
 */
package com.miui.zeus.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.miui.zeus.utils.device.SystemInfo;

import java.util.UUID;

/** The ad SDK's application context, set when the SDK starts, and its main and worker handlers. */
public final class AppUtils {
    /**
     * Made once when the class loads, so each process gets its own id.
     */
    private static final String SESSION_ID = UUID.randomUUID().toString();
    /**
     * Volatile, so a context that init sets on one thread is seen by every other thread.
     */
    private static volatile Context context;
    private static Handler mainHandler;
    private static Handler workerHandler;

    private AppUtils() {
    }

    public static void init(Context context) {
        // Keeping the application context instead of the given one lets this static field outlive
        // the caller's component.
        AppUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Synchronized, so concurrent first calls start only one worker thread and handler, and later
     * calls reuse them.
     */
    public static synchronized Handler getWorkerHandler() {
        if (workerHandler == null) {
            HandlerThread thread = new HandlerThread("zeus-worker");
            thread.start();
            workerHandler = new Handler(thread.getLooper());
        }
        return workerHandler;
    }

    /** One id per process, for the analytics of one run. */
    public static String getSessionId() {
        return SESSION_ID;
    }

    public static boolean isDebugOn() {
        return SystemInfo.isDebugBuild();
    }
}
