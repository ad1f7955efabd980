package com.miui.zeus.utils.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

public final class NetworkUtils {
    public static final int CONNECT_TIMEOUT_MS = 5000;
    public static final int MAX_RETRIES = 5;
    public static final int READ_TIMEOUT_MS = 20000;
    private static String TAG = StringCipher.decrypt("", "");
    public static final int NONE_TYPE = 0;
    public static final int WIFI_TYPE = -1;

    private NetworkUtils() {
    }

    private static NetworkType mapNetworkType(int i) {
        if (i != WIFI_TYPE) {
            switch (i) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    return NetworkType.MN2G;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    return NetworkType.MN3G;
                case 13:
                    return NetworkType.MN4G;
                default:
                    return NetworkType.NONE;
            }
        }
        return NetworkType.WIFI;
    }

    public static String getLocalIpAddress() {
        try {
            Iterator it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (it.hasNext()) {
                Iterator it2 = Collections.list(((NetworkInterface) it.next()).getInetAddresses()).iterator();
                while (it2.hasNext()) {
                    InetAddress inetAddress = (InetAddress) it2.next();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, StringCipher.decrypt("", ""), e);
        }
        return null;
    }

    public static boolean is4gConnected(Context context) {
        return NetworkType.MN4G.equals(currentNetworkType(context));
    }

    public static boolean isNetworkAvailable(Context context) {
        return currentNetworkType(context) != NetworkType.NONE;
    }

    public static boolean isNetworkSuitable(Context context, int i) {
        NetworkType currentNetworkType = currentNetworkType(context);
        if (currentNetworkType == NetworkType.NONE) {
            return false;
        }
        if (currentNetworkType == NetworkType.WIFI) {
            return NetworkPolicy.isAllowedOnWifi(i);
        }
        if (currentNetworkType == NetworkType.MN2G) {
            return NetworkPolicy.isAllowedOn2g(i);
        }
        if (currentNetworkType == NetworkType.MN3G) {
            return NetworkPolicy.isAllowedOn3g(i);
        }
        return currentNetworkType == NetworkType.MN4G ? NetworkPolicy.isAllowedOn4g(i) : false;
    }

    public static boolean isWifiConnected(Context context) {
        return NetworkType.WIFI.equals(currentNetworkType(context));
    }

    public static String getNetworkTypeName(Context context) {
        return currentNetworkType(context).name();
    }

    public static String getImsiPrefix(Context context) {
        try {
            String subscriberId = ((TelephonyManager) context.getSystemService(StringCipher.decrypt("", ""))).getSubscriberId();
            if (!TextUtils.isEmpty(subscriberId) && subscriberId.length() >= 5) {
                return subscriberId.substring(0, 5);
            }
            return null;
        } catch (Exception e) {
            Logger.error(TAG, StringCipher.decrypt("", ""), e);
            return null;
        }
    }

    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringCipher.decrypt("", ""));
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (!connectivityManager.isActiveNetworkMetered()) {
                        return WIFI_TYPE;
                    }
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return WIFI_TYPE;
                }
                return ((TelephonyManager) context.getSystemService(StringCipher.decrypt("", ""))).getNetworkType();
            }
            return 0;
        } catch (Exception e) {
            Logger.error(TAG, StringCipher.decrypt("", ""), e);
            return 0;
        }
    }

    private static NetworkType currentNetworkType(Context context) {
        return mapNetworkType(getNetworkType(context));
    }
}
