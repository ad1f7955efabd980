/*
 * Reads the SIM's subscriber id and operator code from TelephonyManager, mapping a null result to
 * "".
 */
package com.wali.gamecenter.report.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/** The SIM's subscriber id and operator, "" where the device does not give them. */
public class ZSIMInfo {
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {
        try {
            String imsi = telephony(context).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            // A missing permission reads the same as no IMSI.
            return "";
        }
    }

    public static String getSIMOperator(Context context) {
        // Unlike getIMSI, no SecurityException is caught here; only a null result becomes "".
        String operator = telephony(context).getSimOperator();
        return operator == null ? "" : operator;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
