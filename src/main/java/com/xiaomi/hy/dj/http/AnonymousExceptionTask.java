package com.xiaomi.hy.dj.http;

import com.fg.smallgame.cube3.StringDecoder;

class AnonymousExceptionTask implements Runnable {
    final AnonymousLoginTask2 task;

    AnonymousExceptionTask(AnonymousLoginTask2 anonymousLoginTask2) {
        this.task = anonymousLoginTask2;
    }

    @Override
    public void run() {
        this.task.callback.onError(StringDecoder.decode(""));
    }
}
