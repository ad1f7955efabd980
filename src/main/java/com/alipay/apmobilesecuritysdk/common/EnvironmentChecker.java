package com.alipay.apmobilesecuritysdk.common;

import android.content.Context;

import com.alipay.security.mobile.module.device.DeviceInfo;

public class EnvironmentChecker {
    /** An emulator: the device is re-registered only when its tokens are missing. */
    public static boolean check(Context context) {
        // Gives the same result as the emulator flag in SystemInfoCollector.
        return DeviceInfo.isEmulator(context);
    }
}
