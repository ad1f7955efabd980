// Stand-in for the reader of the Play services advertising id: this host has no Play services, so there is no id and
// ad tracking is not limited.
package com.miui.zeus.utils.clientInfo.utils;

public class AdvertisingIdHelper {
    private static final AdvertisingIdHelper instance = new AdvertisingIdHelper();

    public static AdvertisingIdHelper getInstance() {
        return instance;
    }

    public String getAdvertisingId() {
        return "";
    }

    public boolean isLimitAdTrackingEnabled() {
        return false;
    }
}
