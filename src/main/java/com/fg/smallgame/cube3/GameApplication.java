package com.fg.smallgame.cube3;

import android.app.Application;

/** The game's application: starts the ad and payment SDKs. */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AdManager.getInstance().initSdks(this);
    }
}
