package com.xiaomi.hy.dj.http;

final class AnonymousLoginFinishTask implements Runnable {
    final AnonymousLoginTask2 task;

    AnonymousLoginFinishTask(AnonymousLoginTask2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.callback.onFinish();
    }
}
