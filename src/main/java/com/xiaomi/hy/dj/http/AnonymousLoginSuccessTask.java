/*
 * Carries the legacy anonymous login's result string so that its callback's onSuccess can be
 * posted as a Runnable.
 */
package com.xiaomi.hy.dj.http;

final class AnonymousLoginSuccessTask implements Runnable {
    final LegacyAnonymousLoginTask task;
    final String result;

    AnonymousLoginSuccessTask(LegacyAnonymousLoginTask task, String result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        this.task.callback.onSuccess(this.result);
    }
}
