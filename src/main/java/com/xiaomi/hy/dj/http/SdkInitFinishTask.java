/*
 * Wraps the SDK init task's onFinish callback call so it can be posted as a Runnable.
 */
package com.xiaomi.hy.dj.http;

final class SdkInitFinishTask implements Runnable {
    final SdkInitTask task;

    SdkInitFinishTask(SdkInitTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.callback.onFinish();
    }
}
