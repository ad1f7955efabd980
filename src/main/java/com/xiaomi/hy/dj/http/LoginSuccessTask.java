/*
 * Carries the anonymous login's result string so that its callback's onSuccess can be posted as a
 * Runnable.
 */
package com.xiaomi.hy.dj.http;

final class LoginSuccessTask implements Runnable {
    final AnonymousLoginTask task;
    final String result;

    LoginSuccessTask(AnonymousLoginTask task, String result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        this.task.callback.onSuccess(this.result);
    }
}
