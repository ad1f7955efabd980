package com.miui.zeus.utils.clientInfo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.DeviceUtils;
import com.miui.zeus.utils.LocaleUtils;
import com.miui.zeus.utils.clientInfo.utils.AdvertisingIdHelper;
import com.miui.zeus.utils.device.SystemInfo;
import com.miui.zeus.utils.device.NetworkUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: the information of client's environment
 */
public final class ClientInfo {

    private static final String TAG = StringCipher.decrypt("", "");

    public static final String KEY_CLIENT_VERSION = StringCipher.decrypt("", "");
    public static final String KEY_DEVICE = StringCipher.decrypt("", "");
    public static final String KEY_SYSTEM = StringCipher.decrypt("", "");
    public static final String KEY_APP = StringCipher.decrypt("", "");

    public static final String KEY_SDK_VERSION = StringCipher.decrypt("", "");
    public static final String KEY_APP_VERSION = StringCipher.decrypt("", "");
    public static final String KEY_APP_NAME = StringCipher.decrypt("", "");

    public static final String KEY_OS_ID = StringCipher.decrypt("", "");
    public static final String KEY_LANGUAGE = StringCipher.decrypt("", "");
    public static final String KEY_SCREEN = StringCipher.decrypt("", "");
    public static final String KEY_TIMEZONE = StringCipher.decrypt("", "");

    public static final String KEY_NET_TYPE = StringCipher.decrypt("", "");
    public static final String KEY_CARRIER = StringCipher.decrypt("", "");
    public static final String KEY_SIM = StringCipher.decrypt("", "");
    public static final String KEY_COUNTRY = StringCipher.decrypt("", "");

    private ClientInfo() {
    }

    private static final String KEY_SCREEN_SHORT_SIDE = StringCipher.decrypt("", "");
    private static final String KEY_SCREEN_LONG_SIDE = StringCipher.decrypt("", "");
    private static final String KEY_SCREEN_DENSITY = StringCipher.decrypt("", "");
    private static final String KEY_MODEL = StringCipher.decrypt("", "");
    private static final String KEY_DEVICE_NAME = StringCipher.decrypt("", "");
    private static final String KEY_OS_VERSION = StringCipher.decrypt("", "");
    private static final String KEY_OS_INCREMENTAL = StringCipher.decrypt("", "");
    private static final String KEY_ROM_VERSION = StringCipher.decrypt("", "");
    private static final String KEY_BRAND = StringCipher.decrypt("", "");
    private static final String KEY_MANUFACTURER = StringCipher.decrypt("", "");
    private static final String KEY_IS_INTERNATIONAL = StringCipher.decrypt("", "");
    private static final String KEY_OS = StringCipher.decrypt("", "");
    private static final String OS_NAME = StringCipher.decrypt("", "");
    private static final String KEY_MIUI_REGION = StringCipher.decrypt("", "");

    private static final String KEY_HASHED_DEVICE_ID = StringCipher.decrypt("", "");
    private static final String KEY_AD_ID = StringCipher.decrypt("", "");
    private static final String KEY_AD_TRACKING_INFO = StringCipher.decrypt("", "");
    private static final String KEY_HASHED_MAC = StringCipher.decrypt("", "");
    private static final String KEY_HASHED_ANDROID_ID = StringCipher.decrypt("", "");
    private static final String KEY_DEVICE_ID = StringCipher.decrypt("", "");
    private static final String KEY_LOCALE = StringCipher.decrypt("", "");
    private static final String KEY_SYSTEM_LANGUAGE = StringCipher.decrypt("", "");
    private static final String KEY_COUNTRY_CODE = StringCipher.decrypt("", "");
    private static final String KEY_CHANNEL_NAME = StringCipher.decrypt("", "");
    private static final String KEY_SYSTEM_PROPERTY = StringCipher.decrypt("", "");
    private static final String KEY_REGION = StringCipher.decrypt("", "");
    private static final String KEY_NETWORK_OPERATOR = StringCipher.decrypt("", "");
    private static final String KEY_SIM_OPERATOR = StringCipher.decrypt("", "");
    private static final String KEY_SIM_STATE = StringCipher.decrypt("", "");
    private static final String KEY_IMSI_PREFIX = StringCipher.decrypt("", "");
    private static final String KEY_NETWORK_TYPE_NAME = StringCipher.decrypt("", "");
    private static final String KEY_NETWORK_TYPE = StringCipher.decrypt("", "");
    private static final String KEY_LOCAL_IP = StringCipher.decrypt("", "");
    private static final String KEY_LOCALE_TAG = StringCipher.decrypt("", "");

    // App Information
    private static final String KEY_ROM_TYPE = StringCipher.decrypt("", "");
    private static final String KEY_PACKAGE_NAME = StringCipher.decrypt("", "");
    private static final String KEY_VERSION_CODE = StringCipher.decrypt("", "");

    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put(KEY_SCREEN_SHORT_SIDE, SystemInfo.getScreenShortSide(context));
            deviceInfo.put(KEY_SCREEN_LONG_SIDE, SystemInfo.getScreenLongSide(context));
            deviceInfo.put(KEY_SCREEN_DENSITY, (int) SystemInfo.getScreenDensity(context));
            deviceInfo.put(KEY_MODEL, Build.MODEL);
            deviceInfo.put(KEY_DEVICE_NAME, Build.DEVICE);
            deviceInfo.put(KEY_OS_VERSION, SystemInfo.getOsVersion(context));
            deviceInfo.put(KEY_OS_INCREMENTAL, SystemInfo.getOsIncremental());
            deviceInfo.put(KEY_ROM_VERSION, SystemInfo.getRomVersion());
            deviceInfo.put(KEY_BRAND, DeviceUtils.getDeviceBrand());
            deviceInfo.put(KEY_MANUFACTURER, Build.MANUFACTURER.toLowerCase(Locale.US));
            deviceInfo.put(KEY_IS_INTERNATIONAL, DeviceUtils.isInternational());
            deviceInfo.put(KEY_OS, OS_NAME);
            if (DeviceUtils.isInternational()) {
                deviceInfo.put(KEY_MIUI_REGION, SystemInfo.getMiuiRegion());
            }
        } catch (Exception e) {
            Logger.error(TAG, StringCipher.decrypt("", ""), e);
        }
        return deviceInfo;
    }

    public static JSONObject buildAppInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        JSONObject appInfo = new JSONObject();
        try {
            appInfo.put(KEY_ROM_TYPE, SystemInfo.getRomType());
            appInfo.put(KEY_PACKAGE_NAME, packageName);
            appInfo.put(KEY_VERSION_CODE, SystemInfo.getVersionCode(context, packageName));
        } catch (Exception e) {
            Logger.error(TAG, StringCipher.decrypt("", ""), e);
        }
        return appInfo;
    }

    public static JSONObject buildSystemInfo(Context context) {
        JSONObject systemInfo = new JSONObject();
        try {
            systemInfo.put(KEY_LOCALE, SystemInfo.getLocale());
            systemInfo.put(KEY_SYSTEM_LANGUAGE, SystemInfo.getSystemLanguage());
            systemInfo.put(KEY_COUNTRY_CODE, SystemInfo.getCountryCode());
            systemInfo.put(KEY_CHANNEL_NAME, SystemInfo.getChannelName());
            systemInfo.put(KEY_NETWORK_TYPE, NetworkUtils.getNetworkType(context));
            systemInfo.put(KEY_NETWORK_TYPE_NAME, NetworkUtils.getNetworkTypeName(context));
            systemInfo.put(KEY_SYSTEM_PROPERTY, SystemInfo.getSystemProperty());
            systemInfo.put(KEY_IMSI_PREFIX, NetworkUtils.getImsiPrefix(context));
            systemInfo.put(KEY_LOCALE_TAG, LocaleUtils.getLocaleTag());
            if (DeviceUtils.isInternational()) {
                systemInfo.put(KEY_AD_ID, AdvertisingIdHelper.getInstance().getAdvertisingId());
                systemInfo.put(KEY_AD_TRACKING_INFO, DeviceUtils.getAdTrackingInfo(context));
            } else {
                systemInfo.put(KEY_HASHED_DEVICE_ID, SystemInfo.getHashedDeviceId(context));
                systemInfo.put(KEY_HASHED_MAC, SystemInfo.getHashedMacAddress(context));
                systemInfo.put(KEY_DEVICE_ID, DeviceUtils.getDeviceId(context));
                systemInfo.put(KEY_HASHED_ANDROID_ID, SystemInfo.getHashedAndroidId(context));
                systemInfo.put(KEY_LOCAL_IP, NetworkUtils.getLocalIpAddress());
                systemInfo.put(KEY_NETWORK_OPERATOR, DeviceUtils.getNetworkOperator(context));
                systemInfo.put(KEY_SIM_OPERATOR, DeviceUtils.getSimOperator(context));
                systemInfo.put(KEY_SIM_STATE, DeviceUtils.getSimState(context));
            }
        } catch (Exception e) {
            Logger.error(TAG, StringCipher.decrypt("", ""), e);
        }
        return systemInfo;
    }

    public static JSONObject buildCurrentAppInfo(Context context) {
        if (context == null) {
            return null;
        }
        JSONObject appInfo = buildAppInfo(context, context.getPackageName());
        return appInfo;
    }

    public static JSONObject buildClientInfo(Context context) throws JSONException {
        JSONObject clientInfo = new JSONObject();
        clientInfo.put(KEY_DEVICE, buildDeviceInfo(context));
        clientInfo.put(KEY_SYSTEM, buildSystemInfo(context));
        clientInfo.put(KEY_APP, buildCurrentAppInfo(context));
        return clientInfo;
    }

}
