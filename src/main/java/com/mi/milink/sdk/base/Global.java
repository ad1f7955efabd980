package com.mi.milink.sdk.base;

import android.content.Context;
import android.content.Intent;

import com.mi.milink.sdk.data.ClientAppInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The long-connection SDK's process-wide state: the context, and the apps that use it. */
public final class Global {
    public static volatile long LAST_PACKET_SEND_TIME;
    public static volatile long STARTUP_TIME;
    private static final int MILINK_VERSION = 1;
    private static final Map<Integer, ClientAppInfo> apps = new ConcurrentHashMap<>();
    private static volatile Context context;
    /**
     * Until init, getClientAppInfo returns this entry with app id 0 and no domain.
     */
    private static volatile ClientAppInfo clientAppInfo = new ClientAppInfo(0, 0, "", "", "", null, null, false);

    private Global() {
    }

    /** Registers an app; the first one registered is the default app. */
    public static synchronized void init(Context appContext, ClientAppInfo info) {
        // Only the first init sets the default app; later calls register their app and refresh the
        // context.
        if (context == null) {
            clientAppInfo = info;
        }
        context = appContext.getApplicationContext();
        apps.put(info.getAppId(), info);
    }

    public static Context getContext() {
        return context;
    }

    public static ClientAppInfo getClientAppInfo() {
        return clientAppInfo;
    }

    public static ClientAppInfo getClientAppInfo(int appId) {
        ClientAppInfo info = apps.get(appId);
        // An unregistered id falls back to the default app.
        return info != null ? info : clientAppInfo;
    }

    public static int getMiLinkVersion() {
        return MILINK_VERSION;
    }

    public static String getPackageName() {
        return context != null ? context.getPackageName() : clientAppInfo.getPackageName();
    }

    /** Whether the service may end its process when it is idle. */
    public static boolean isSuicideEnable() {
        return clientAppInfo.isSuicideEnable();
    }

    public static void sendBroadcast(Intent intent) {
        // Needs init first, because the context is null before it.
        context.sendBroadcast(intent);
    }
}
