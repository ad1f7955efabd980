/*
 * Posted by SdkInitTask when no connection or command is available; passes a fixed error to its
 * callback.
 */
package com.xiaomi.hy.dj.http;

import com.fg.smallgame.cube3.StringDecoder;

class SdkInitNotMilinkTask implements Runnable {
    final SdkInitTask task;

    SdkInitNotMilinkTask(SdkInitTask sdkInitTask) {
        this.task = sdkInitTask;
    }

    @Override
    public void run() {
        this.task.callback.onError(StringDecoder.decode(""));
    }
}
