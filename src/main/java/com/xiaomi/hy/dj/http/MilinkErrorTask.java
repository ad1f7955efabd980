/*
 * Posted when MilinkHttpTask's MiLink send throws an IOException; reports a decoded message
 * through that task's callback onError.
 */
package com.xiaomi.hy.dj.http;

import com.fg.smallgame.cube3.StringDecoder;

class MilinkErrorTask implements Runnable {
    final MilinkHttpTask task;

    MilinkErrorTask(MilinkHttpTask task) {
        this.task = task;
    }

    public void run() {
        this.task.callback.onError(StringDecoder.decode(""));
    }
}
