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
        final String tag1 = StringCipher.decrypt("", "");
        final StringBuilder append1 = new StringBuilder().append(StringCipher.decrypt("", "")).append(code);
        if (4 == code) {
            GsAd.closeBanner();
        }
    }
}
