package com.mi.milink.sdk.config;

import com.mi.milink.sdk.base.Global;

/** The access servers of the default app (the persistent channel). */
public class MiLinkIpInfoManager extends IpInfoManager {
    private static MiLinkIpInfoManager instance;

    private MiLinkIpInfoManager() {
        // Takes the default app's id on first call, so Global.init must come first.
        super(Global.getClientAppInfo().getAppId());
    }

    public static synchronized MiLinkIpInfoManager getInstance() {
        if (instance == null) {
            instance = new MiLinkIpInfoManager();
        }
        return instance;
    }
}
