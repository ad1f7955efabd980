/*
 * Posted by SdkInitTask for a missing reply packet or a null signed query; passes a fixed error to
 * its callback.
 */
package com.xiaomi.hy.dj.http;

import com.fg.smallgame.cube3.StringDecoder;

class SdkInitNullResponseTask implements Runnable {
    final SdkInitTask task;

    SdkInitNullResponseTask(SdkInitTask sdkInitTask) {
        this.task = sdkInitTask;
    }

    @Override
    public void run() {
        this.task.callback.onError(StringDecoder.decode(""));
    }
}
