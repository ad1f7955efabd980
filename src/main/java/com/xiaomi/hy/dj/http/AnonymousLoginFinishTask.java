/*
 * Wraps the legacy anonymous login task's onFinish call so it can be posted and run on another
 * thread's queue.
 */
package com.xiaomi.hy.dj.http;

final class AnonymousLoginFinishTask implements Runnable {
    final LegacyAnonymousLoginTask task;

    AnonymousLoginFinishTask(LegacyAnonymousLoginTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.callback.onFinish();
    }
}
