/*
 * Posted by LegacyAnonymousLoginTask when sending or parsing throws; passes a fixed error message
 * to that task's callback.
 */
package com.xiaomi.hy.dj.http;

import com.fg.smallgame.cube3.StringDecoder;

class AnonymousExceptionTask implements Runnable {
    final LegacyAnonymousLoginTask task;

    AnonymousExceptionTask(LegacyAnonymousLoginTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onError(StringDecoder.decode(""));
    }
}
