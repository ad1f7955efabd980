package com.miui.zeus.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The SDK's background pool (under the names its callers use), and posting to the main thread. */
public final class TaskExecutors {
    public static final Executor EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Three names for one pool, so tasks sent through any of them share the same threads.
     */
    public static final Executor executor = EXECUTOR;
    public static final Executor BACKGROUND = EXECUTOR;

    private TaskExecutors() {
    }

    public static void post(Runnable task) {
        AppUtils.getMainHandler().post(task);
    }
}
