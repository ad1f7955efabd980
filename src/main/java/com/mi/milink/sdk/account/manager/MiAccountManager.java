package com.mi.milink.sdk.account.manager;

import com.mi.milink.sdk.base.Global;

import org.greenrobot.eventbus.EventBus;

/** The account manager of the default app, on the default event bus. */
public class MiAccountManager extends MiSimpleAccountManager {
    private static MiAccountManager instance;

    /**
     * Takes the default app's id once, on first use, so Global.init must come first; later apps
     * never change it.
     */
    private MiAccountManager() {
        super(EventBus.getDefault(), Global.getClientAppInfo().getAppId());
    }

    public static synchronized MiAccountManager getInstance() {
        if (instance == null) {
            instance = new MiAccountManager();
        }
        return instance;
    }
}
