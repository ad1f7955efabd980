package com.fg.smallgame.cube3;

import com.android.gs.mi.GsAd;
import com.android.gs.mi.GsAdCallback;

final class BannerCloseCallback implements GsAdCallback {
    final BannerCallback bannerCallback;

    BannerCloseCallback(BannerCallback bannerCallback) {
        this.bannerCallback = bannerCallback;
    }

    @Override
    public final void result(int code) {
        if (4 == code) {
            GsAd.closeBanner();
        }
    }
}
