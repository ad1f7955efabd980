package com.fg.smallgame.cube3;

import com.android.gs.mi.GsAd;
import com.android.gs.mi.GsAdCallback;

final class BannerCallback implements GsAdCallback {
    final AdManager adManager;

    BannerCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void result(int code) {
        if (3 == code) {
            GsAd.displayBanner(adManager.activity, adManager.bannerContainer, new BannerCloseCallback(this), StringCipher.decrypt("", ""));
        } else if (4 == code) {
            GsAd.closeBanner();
        }
    }
}
