/*
 * Passes each log call unchanged to android.util.Log with the same tag and message, at the
 * verbose, debug, info, warn and error levels; the error level can also take a throwable.
 */
package com.mi.milink.sdk.debug;

import android.util.Log;

/** The long-connection SDK's log, on the system log. */
public final class MiLinkLog {
    private MiLinkLog() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
