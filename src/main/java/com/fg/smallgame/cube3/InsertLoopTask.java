package com.fg.smallgame.cube3;

final class InsertLoopTask implements Runnable {
    final AdManager adManager;

    InsertLoopTask(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void run() {
        adManager.showInsert();
    }
}
