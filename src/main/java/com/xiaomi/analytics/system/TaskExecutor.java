package com.xiaomi.analytics.system;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** One thread for the core's own steps, in order, and a pool for the rest. */
public final class TaskExecutor {
    /**
     * Tasks run one at a time, in the order they were submitted.
     */
    public static final Executor singleExecutor = Executors.newSingleThreadExecutor();
    /**
     * Threads are made as needed and reused.
     */
    private static final Executor pool = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        pool.execute(task);
    }
}
