/*
 * Posted last by RequestHelper.sendRequest so the callback's onFinish runs on the main thread
 * after the outcome.
 */
package com.xiaomi.hy.dj.http;

final class FinishTask implements Runnable {
    final RequestCallback callback;

    FinishTask(RequestCallback callback) {
        this.callback = callback;
    }

    public final void run() {
        this.callback.onFinish();
    }
}
