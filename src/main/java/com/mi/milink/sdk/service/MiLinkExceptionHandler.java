package com.mi.milink.sdk.service;

import com.mi.milink.sdk.debug.MiLinkLog;

/** Logs a crash of the service's process, then hands it to the handler that was there before. */
public class MiLinkExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Read when this handler is made. If it is made before being set as the default, this is the
     * earlier handler and not itself.
     */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        MiLinkLog.e("MiLinkExceptionHandler", "crash in " + thread.getName(), e);
        // With no earlier handler, the crash is only logged.
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
