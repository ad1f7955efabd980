/*
 * Passes a MilinkHttpTask's result string to its callback's onSuccess when run, so the delivery
 * can be posted.
 */
package com.xiaomi.hy.dj.http;

final class MilinkSuccessTask implements Runnable {
    final MilinkHttpTask task;
    final String result;

    MilinkSuccessTask(MilinkHttpTask task, String result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        this.task.callback.onSuccess(this.result);
    }
}
