package com.mi.milink.sdk.account.manager;

import com.mi.milink.sdk.base.Global;

import org.greenrobot.eventbus.EventBus;

/** The account state of the default app, on the default event bus. */
public class MiAccountManager {
    private static MiAccountManager instance;
    private final MiSimpleAccountManager accounts;

    private MiAccountManager() {
        accounts = new MiSimpleAccountManager(EventBus.getDefault(), Global.getClientAppInfo().getAppId());
    }

    public static synchronized MiAccountManager getInstance() {
        if (instance == null) {
            instance = new MiAccountManager();
        }
        return instance;
    }

    public boolean appHasLogined() {
        return accounts.appHasLogined();
    }

    public String getUserId() {
        return accounts.getUserId();
    }
}
