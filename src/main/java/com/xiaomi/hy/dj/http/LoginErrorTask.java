/*
 * Reports an AnonymousLoginTask failure, such as a null MiLink reply or no query, through its
 * callback onError.
 */
package com.xiaomi.hy.dj.http;

import com.fg.smallgame.cube3.StringDecoder;

class LoginErrorTask implements Runnable {
    final AnonymousLoginTask task;

    LoginErrorTask(AnonymousLoginTask anonymousLoginTask) {
        this.task = anonymousLoginTask;
    }

    public void run() {
        this.task.callback.onError(StringDecoder.decode(""));
    }
}
