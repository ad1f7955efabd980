package com.fg.smallgame.cube3;

import android.app.Application;

import com.xiaomi.gamecenter.gamesdk.datasdk.device.ActivityTracker;

/** The game's application: starts the ad and payment SDKs, and the game centre's activity tracker. */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ActivityTracker.init(this);
        AdManager.getInstance().initSdks(this);
    }
}
