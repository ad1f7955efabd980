package com.fg.smallgame.cube3;

import com.xiaomi.hy.dj.InitCallback;

final class HyInitCallback implements InitCallback {
    final AdManager adManager;

    HyInitCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onInitCompleted() {
    }

    @Override
    public final void onInitFail(String msg) {
    }
}
