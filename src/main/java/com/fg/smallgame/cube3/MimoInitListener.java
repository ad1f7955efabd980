package com.fg.smallgame.cube3;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

final class MimoInitListener implements IMimoSdkListener {
    final AdManager adManager;

    MimoInitListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onSdkInitFailed() {
    }

    @Override
    public final void onSdkInitSuccess() {
    }
}
