/*
 * Delivers the response text from RequestHelper.sendRequest to onSuccess on the main thread,
 * already decrypted for the login URLs.
 */
package com.xiaomi.hy.dj.http;

final class SuccessTask implements Runnable {
    final RequestCallback callback;
    final String result;

    SuccessTask(RequestCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    public final void run() {
        this.callback.onSuccess(this.result);
    }
}
