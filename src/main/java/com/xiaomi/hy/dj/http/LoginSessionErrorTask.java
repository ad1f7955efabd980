/*
 * Runnable that, when run, passes a fixed error message to the callback of the AnonymousLoginTask
 * it holds.
 */
package com.xiaomi.hy.dj.http;

import com.fg.smallgame.cube3.StringDecoder;

class LoginSessionErrorTask implements Runnable {
    final AnonymousLoginTask task;

    LoginSessionErrorTask(AnonymousLoginTask anonymousLoginTask) {
        this.task = anonymousLoginTask;
    }

    @Override
    public void run() {
        this.task.callback.onError(StringDecoder.decode(""));
    }
}
