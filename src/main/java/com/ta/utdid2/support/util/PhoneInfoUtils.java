/*
 * Reads the IMEI and IMSI through TelephonyManager, turning a SecurityException into a fallback
 * instead of an exception: getImsi gives "" and getImei a random number.
 */
package com.ta.utdid2.support.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Random;

/** The phone's ids, where it gives them. */
public final class PhoneInfoUtils {
    private PhoneInfoUtils() {
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The IMEI, or a random number in its place: never null. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        String imei = null;
        try {
            // Only SecurityException is caught; any other exception propagates.
            imei = telephony(context).getDeviceId();
        } catch (SecurityException e) {
            imei = null;
        }
        // A null or empty IMEI is replaced by a fresh random value from 0 to Integer.MAX_VALUE -
        // 1, so two calls without a real IMEI usually differ.
        return StringUtils.isEmpty(imei) ? String.valueOf(new Random().nextInt(Integer.MAX_VALUE)) : imei;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        try {
            String imsi = telephony(context).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }
}
