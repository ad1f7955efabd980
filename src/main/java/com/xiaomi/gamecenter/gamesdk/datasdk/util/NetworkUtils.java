package com.xiaomi.gamecenter.gamesdk.datasdk.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.fg.smallgame.cube3.StringCipher;
import com.xiaomi.gamecenter.gamesdk.datasdk.device.ActivityTracker;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

public final class NetworkUtils {

    private static String userAgent;
    private static final String TAG = StringCipher.decrypt("", "");

    public static final String NET_WIFI = StringCipher.decrypt("", "");
    public static final String NET_4G = StringCipher.decrypt("", "");
    public static final String NET_3G = StringCipher.decrypt("", "");
    public static final String NET_2G = StringCipher.decrypt("", "");
    public static final String NET_NONE = StringCipher.decrypt("", "");
    public static final String NET_MOBILE = StringCipher.decrypt("", "");

    private NetworkUtils() {
        throw new UnsupportedOperationException(StringCipher.decrypt("", ""));
    }

    public static String resolveHostAddress(String host) {
        try {
            InetAddress inetAddress = InetAddress.getByName(host);
            return inetAddress.getHostAddress();
        } catch (UnknownHostException e) {
            StringCipher.decrypt("", "");
            return null;
        }
    }

    /**
     * 设置Wifi状态
     */
    public static void setWifiState(boolean state) {
        WifiManager wifiManager = (WifiManager) ActivityTracker.getApplication().getSystemService(StringCipher.decrypt("", ""));
        if (state) {
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
        } else {
            if (wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(false);
            }
        }
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isMobileDataEnabled() {
        try {
            TelephonyManager telephonyService = (TelephonyManager) ActivityTracker.getApplication().getSystemService(StringCipher.decrypt("", ""));
            Method getMobileDataEnabledMethod = telephonyService.getClass().getDeclaredMethod(StringCipher.decrypt("", ""));

            if (null != getMobileDataEnabledMethod) {
                return (Boolean) getMobileDataEnabledMethod.invoke(telephonyService);
            }

        } catch (Exception ex) {
            StringCipher.decrypt("", "");
        }

        return false;
    }

    public static boolean is4GConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isAvailable() && info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE;
    }

    public static boolean isWifiEnabled() {
        return ((WifiManager) ActivityTracker.getApplication()
                .getSystemService(StringCipher.decrypt("", ""))).isWifiEnabled();
    }

    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) ActivityTracker.getApplication()
                .getSystemService(StringCipher.decrypt("", ""));
        return cm != null && cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getOperatorName() {
        TelephonyManager telManager = (TelephonyManager) ActivityTracker.getApplication().getSystemService
                (StringCipher.decrypt("", ""));
        String operatorName = "";
        if (telManager != null) {
            if (telManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                operatorName = telManager.getSimOperator();
            } else {
                operatorName = telManager.getNetworkOperatorName();
            }
        }
        return operatorName;
    }

    public static String getNetworkType() {
        String netType = NET_NONE;
        NetworkInfo info = getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = NET_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        // eHRPD (3G -> 4G)
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        // EVDO revision 0 (3G)
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        // EVDO revision A (3G)
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        // EVDO revision B (3G -> 4G)
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        // HSDPA (3.5G -> 4G)
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        // HSPA (3.5G)
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        // HSPA+ (4G)
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        // HSUPA (3.5G)
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        // UMTS (3G)
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        // TD-SCDMA (3G)
                        return NET_3G;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        // CDMA (2G)
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        // EDGE (2.75G)
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        // GPRS (2.5G)
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        // iDEN (2.5G)
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        // 1xRTT (2G)
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        // GSM (2G)
                        return NET_2G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        return NET_4G;
                }
                netType = NET_MOBILE;
                String subtypeName = info.getSubtypeName();
                if (subtypeName.equalsIgnoreCase(StringCipher.decrypt("", ""))
                        || subtypeName.equalsIgnoreCase(StringCipher.decrypt("", ""))
                        || subtypeName.equalsIgnoreCase(StringCipher.decrypt("", ""))) {
                    return NET_3G;
                }
            } else {
                netType = NET_MOBILE;
            }
        }
        return netType;
    }

    /**
     * get ipv4 address
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                if (!intf.isUp()) {
                    continue;
                }
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String hostAddress = inetAddress.getHostAddress();
                        boolean isIPv4 = hostAddress.indexOf(':') < 0;
                        if (isIPv4) {
                            return hostAddress;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            StringCipher.decrypt("", "");
        }
        return null;
    }

    /**
     * get user agent
     */
    public static String getUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = new WebView(ActivityTracker.getApplication()).getSettings().getUserAgentString();
        }
        return userAgent;
    }

    /**
     * 获取当前ActiveNetworkInfo
     *
     * @return NetworkInfo
     */
    private static NetworkInfo getActiveNetworkInfo() {
        return ((ConnectivityManager) ActivityTracker.getApplication()
                .getSystemService(StringCipher.decrypt("", "")))
                .getActiveNetworkInfo();
    }
}
