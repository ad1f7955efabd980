package com.fg.smallgame.cube3;

final class FinishTask implements Runnable {
    final UnityPlayerActivity activity;

    FinishTask(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
