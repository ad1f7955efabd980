package com.fg.smallgame.cube3;

import com.android.gs.mi.GsAd;

final class BannerLoopTask implements Runnable {
    final AdManager adManager;

    BannerLoopTask(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - adManager.lastBannerTime > 2000L) {
            adManager.lastBannerTime = currentTimeMillis;
            GsAd.displayBanner(adManager.activity, adManager.bannerContainer, new BannerCallback(adManager), StringCipher.decrypt("", ""));
        }
        int bannerLoopTime = GsAd.getBannerLoopTime();
        if (bannerLoopTime < 0) {
            return;
        }
        if (bannerLoopTime < 5000) {
            bannerLoopTime = 5000 + (int) (Math.random() * 2000.0);
        }
        adManager.mainHandler.postDelayed(this, bannerLoopTime);
    }
}
