/*
 * Wraps the anonymous login task's onFinish callback call so it can be posted as a Runnable.
 */
package com.xiaomi.hy.dj.http;

final class LoginFinishTask implements Runnable {
    final AnonymousLoginTask task;

    LoginFinishTask(AnonymousLoginTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.callback.onFinish();
    }
}
