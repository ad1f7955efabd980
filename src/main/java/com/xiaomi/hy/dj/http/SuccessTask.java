package com.xiaomi.hy.dj.http;

final class SuccessTask implements Runnable {
    final RequestCallback callback;
    final String result;

    SuccessTask(RequestCallback callback2, String result2) {
        this.callback = callback2;
        this.result = result2;
    }

    public final void run() {
        this.callback.onSuccess(this.result);
    }
}
