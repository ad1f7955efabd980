package com.miui.zeus.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.miui.zeus.utils.clientInfo.utils.AdvertisingIdHelper;
import com.miui.zeus.utils.device.PropertyReader;

import org.json.JSONException;
import org.json.JSONObject;

/** Device facts for the ad requests and analytics; "" where the device does not give them. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** A build for outside mainland China: its device name ends in "_global". */
    public static boolean isInternational() {
        // A missing property reads as "", which does not end in "_global".
        return PropertyReader.getPropertyWithDefault("ro.product.mod_device", "").endsWith("_global");
    }

    /** International builds track only when the user has not limited ad tracking. */
    public static boolean isTrackingAllowed(Context context) {
        // Builds that are not international are always allowed. The context is not used.
        return !isInternational() || !AdvertisingIdHelper.getInstance().isLimitAdTrackingEnabled();
    }

    public static Object getAdTrackingInfo(Context context) throws JSONException {
        // Gives for example {"limitAdTracking":true}.
        return new JSONObject().put("limitAdTracking", AdvertisingIdHelper.getInstance().isLimitAdTrackingEnabled());
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        try {
            // Without the phone-state permission this throws a SecurityException, which is turned
            // into "".
            String id = telephony(context).getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getNetworkOperator(Context context) {
        // Unlike getDeviceId, these three catch no exception.
        return telephony(context).getNetworkOperator();
    }

    public static String getSimOperator(Context context) {
        return telephony(context).getSimOperator();
    }

    public static int getSimState(Context context) {
        return telephony(context).getSimState();
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
