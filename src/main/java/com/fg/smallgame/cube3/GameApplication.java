package com.fg.smallgame.cube3;

import android.app.Application;

import com.mi.milink.sdk.base.Global;
import com.mi.milink.sdk.data.ClientAppInfo;
import com.xiaomi.gamecenter.gamesdk.datasdk.device.ActivityTracker;
import com.xiaomi.gamecenter.sdk.utils.AndroidUtils;

/** The game's application: starts the long-connection, ad and payment SDKs, and the game centre's activity tracker. */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ActivityTracker.init(this);
        // The version code is read from this package at each start.
        Global.init(this, new ClientAppInfo(0, AndroidUtils.getVersionCode(this), "", "", getPackageName(), null, null, false));
        AdManager.getInstance().initSdks(this);
    }
}
