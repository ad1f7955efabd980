/*
 * Reads the active network from the connectivity service through Global's context, and reports
 * whether it is connected, whether it is mobile, and its extra info text. Each call asks afresh,
 * and a missing context, service or active network counts as no network.
 */
package com.mi.milink.sdk.base.os.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mi.milink.sdk.base.Global;

/** The active network, as the long connection sees it. */
public final class NetworkDash {
    private NetworkDash() {
    }

    private static NetworkInfo active() {
        Context context = Global.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity == null ? null : connectivity.getActiveNetworkInfo();
    }

    public static boolean isAvailable() {
        NetworkInfo info = active();
        return info != null && info.isConnected();
    }

    public static boolean isMobile() {
        NetworkInfo info = active();
        // Checks only the type, not whether the network is connected.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** The mobile network's access point name; "" when there is none. */
    public static String getApnName() {
        NetworkInfo info = active();
        return info == null || info.getExtraInfo() == null ? "" : info.getExtraInfo();
    }
}
