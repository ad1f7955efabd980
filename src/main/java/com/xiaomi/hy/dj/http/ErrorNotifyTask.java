package com.xiaomi.hy.dj.http;

import com.fg.smallgame.cube3.StringDecoder;

class ErrorNotifyTask implements Runnable {
    final AnonymousLoginTask2 task;

    ErrorNotifyTask(AnonymousLoginTask2 task2) {
        this.task = task2;
    }

    public void run() {
        this.task.callback.onError(StringDecoder.decode(""));
    }
}
