/*
 * Carries the SDK init result string so that its callback's onSuccess can be posted as a Runnable.
 */
package com.xiaomi.hy.dj.http;

final class SdkInitSuccessTask implements Runnable {
    final SdkInitTask task;
    final String result;

    SdkInitSuccessTask(SdkInitTask task, String result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        this.task.callback.onSuccess(this.result);
    }
}
