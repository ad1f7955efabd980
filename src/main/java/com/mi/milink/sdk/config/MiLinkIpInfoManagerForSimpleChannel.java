package com.mi.milink.sdk.config;

/** The access servers of one app of the simple channel. */
public class MiLinkIpInfoManagerForSimpleChannel extends IpInfoManager {
    public MiLinkIpInfoManagerForSimpleChannel(int appId) {
        // Any app id; an unregistered one reads the default app's info.
        super(appId);
    }
}
