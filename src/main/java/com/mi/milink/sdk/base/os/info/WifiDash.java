/*
 * Gives the BSSID of the current Wi-Fi connection from the Wi-Fi service, or null when Global's
 * context, the service or the connection info is missing.
 */
package com.mi.milink.sdk.base.os.info;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.mi.milink.sdk.base.Global;

public final class WifiDash {
    private WifiDash() {
    }

    /** The access point of the Wi-Fi in use, or null. */
    public static String getBSSID() {
        Context context = Global.getContext();
        if (context == null) {
            return null;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null ? null : info.getBSSID();
    }
}
