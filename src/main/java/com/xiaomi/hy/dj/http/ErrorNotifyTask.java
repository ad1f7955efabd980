/*
 * Reports a LegacyAnonymousLoginTask failure by passing a decoded message to that task's callback
 * onError.
 */
package com.xiaomi.hy.dj.http;

import com.fg.smallgame.cube3.StringDecoder;

class ErrorNotifyTask implements Runnable {
    final LegacyAnonymousLoginTask task;

    ErrorNotifyTask(LegacyAnonymousLoginTask task) {
        this.task = task;
    }

    public void run() {
        this.task.callback.onError(StringDecoder.decode(""));
    }
}
