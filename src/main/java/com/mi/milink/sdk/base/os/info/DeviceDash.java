/*
 * Returns the device's Android ID from secure settings through one shared instance; Global's
 * context must be set before getDeviceId is called.
 */
package com.mi.milink.sdk.base.os.info;

import android.provider.Settings;

import com.mi.milink.sdk.base.Global;

public final class DeviceDash {
    private static final DeviceDash instance = new DeviceDash();

    public static DeviceDash getInstance() {
        return instance;
    }

    /** This device's id for the statistics: its Android id. */
    public String getDeviceId() {
        return Settings.Secure.getString(Global.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
