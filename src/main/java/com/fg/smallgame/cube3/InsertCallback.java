package com.fg.smallgame.cube3;

import com.android.gs.mi.GsAd;
import com.android.gs.mi.GsAdCallback;

final class InsertCallback implements GsAdCallback {
    final AdManager adManager;

    InsertCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void result(int code) {
        if (4 == code) {
            GsAd.closeInsert();
        } else if (2 == code) {
            adManager.lastInsertTime = System.currentTimeMillis();
        }
    }
}
