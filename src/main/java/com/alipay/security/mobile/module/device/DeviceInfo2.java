package com.alipay.security.mobile.module.device;

import android.content.Context;
import android.os.Build;

import java.io.File;

/** The build's own description of the device, and signs of a rooted phone or an emulator. */
public final class DeviceInfo2 {
    private static final DeviceInfo2 instance = new DeviceInfo2();

    private DeviceInfo2() {
    }

    public static DeviceInfo2 getInstance() {
        return instance;
    }

    public static String getDefaultValue() {
        return "";
    }

    public static boolean isRooted() {
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu") || Build.MODEL.contains("Emulator");
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getDisplay() {
        return Build.DISPLAY;
    }

    public static String getIncremental() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getTags() {
        return Build.TAGS;
    }

    public static String getBuildProperty() {
        return Build.FINGERPRINT;
    }
}
