package com.xiaomi.hy.dj.http;

final class FinishTask implements Runnable {
    final RequestCallback callback;

    FinishTask(RequestCallback callback2) {
        this.callback = callback2;
    }

    public final void run() {
        this.callback.onFinish();
    }
}
