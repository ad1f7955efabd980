package com.mi.milink.sdk;

import com.mi.milink.sdk.base.Global;
import com.mi.milink.sdk.data.ClientAppInfo;

import org.robolectric.RuntimeEnvironment;

/** The app the long-connection tests run as: no access domain (so recent and best servers count), two backups. */
public final class MiLinkApp {
    public static final ClientAppInfo APP = new ClientAppInfo(10001, 7, "store", "", "com.fg.smallgame.cube3", null,
            "10.0.0.5,10.0.0.6", false);

    private MiLinkApp() {
    }

    public static void start() {
        Global.init(RuntimeEnvironment.getApplication(), APP);
    }
}
