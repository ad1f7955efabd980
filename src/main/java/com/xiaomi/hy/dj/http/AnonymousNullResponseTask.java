/*
 * Posted by LegacyAnonymousLoginTask when the send returns no packet; passes a fixed error message
 * to that task's callback.
 */
package com.xiaomi.hy.dj.http;

import com.fg.smallgame.cube3.StringDecoder;

class AnonymousNullResponseTask implements Runnable {
    final LegacyAnonymousLoginTask task;

    AnonymousNullResponseTask(LegacyAnonymousLoginTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onError(StringDecoder.decode(""));
    }
}
