/*
 * init reads the ids once into static fields, which hold "" until it runs; the getters return them
 * directly or as hex digests. A failed IMEI or MAC read is printed and leaves the field's earlier
 * value in place.
 */
package com.xiaomi.gamecenter.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.wali.gamecenter.report.utils.ZSIMInfo;

import java.security.MessageDigest;

/** Device ids for the requests and reports, read once by {@link #init(Context)}; "" where the device does not give one. */
public class GeneralStatInfo {
    private static String imei = "";
    private static String imsi = "";
    private static String mac = "";
    private static String unionId = "";
    private static String ua = "";

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static void init(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Only SecurityException is caught; the field keeps "" or what an earlier init set.
            imei = valueOf(telephony.getDeviceId());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        imsi = ZSIMInfo.getIMSI(context);
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Any runtime error, such as a null WifiManager or connection info, leaves mac
            // unchanged.
            mac = valueOf(wifi.getConnectionInfo().getMacAddress());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        unionId = valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        ua = valueOf(System.getProperty("http.agent"));
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    private static String hex(String algorithm, String value) {
        // An empty id gives "" rather than the digest of nothing, so an unknown id hashes to "".
        if (value.isEmpty()) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            // getBytes uses the platform default charset; each byte becomes two lowercase hex
            // digits, so SHA-1 gives 40 characters and MD5 32.
            for (byte b : MessageDigest.getInstance(algorithm).digest(value.getBytes())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // An unsupported algorithm name also yields "".
            return "";
        }
    }

    public static String getImeiSha1() {
        return hex("SHA-1", imei);
    }

    public static String getImeiMd5() {
        return hex("MD5", imei);
    }

    public static String getImsi() {
        return imsi;
    }

    public static String getMacMd5() {
        return hex("MD5", mac);
    }

    public static String getUnionId() {
        return unionId;
    }

    public static String getUa() {
        return ua;
    }
}
