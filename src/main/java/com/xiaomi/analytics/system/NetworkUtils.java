package com.xiaomi.analytics.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.fg.smallgame.cube3.StringDecoder;

public class NetworkUtils
{
  private static final int JELLY_BEAN = 16;
  private static final int JELLY_BEAN_MR1 = 17;
  private static final int JELLY_BEAN_MR2 = 18;
  private static final int KITKAT = 19;
  private static String TAG = StringDecoder.decode("");
  
  public NetworkUtils() {}
  
  // Maps a TelephonyManager network type to its generation
  private static NetworkType mapNetworkType(int telephonyType)
  {
    switch (telephonyType)
    {
    case TelephonyManager.NETWORK_TYPE_GPRS: 
    case TelephonyManager.NETWORK_TYPE_EDGE: 
    case TelephonyManager.NETWORK_TYPE_CDMA: 
    case TelephonyManager.NETWORK_TYPE_1xRTT: 
    case TelephonyManager.NETWORK_TYPE_IDEN: 
    case TelephonyManager.NETWORK_TYPE_GSM: 
      return NetworkType.MOBILE_2G;
    case TelephonyManager.NETWORK_TYPE_UMTS: 
    case TelephonyManager.NETWORK_TYPE_EVDO_0: 
    case TelephonyManager.NETWORK_TYPE_EVDO_A: 
    case TelephonyManager.NETWORK_TYPE_HSDPA: 
    case TelephonyManager.NETWORK_TYPE_HSUPA: 
    case TelephonyManager.NETWORK_TYPE_HSPA: 
    case TelephonyManager.NETWORK_TYPE_EVDO_B: 
    case TelephonyManager.NETWORK_TYPE_EHRPD: 
    case TelephonyManager.NETWORK_TYPE_HSPAP: 
    case TelephonyManager.NETWORK_TYPE_TD_SCDMA: 
      return NetworkType.MOBILE_3G;
    case TelephonyManager.NETWORK_TYPE_LTE: 
    case TelephonyManager.NETWORK_TYPE_IWLAN: 
    case 19: 
      return NetworkType.MOBILE_4G;
    default: 
      return NetworkType.NONE;
    }
  }
  
  public static int getNetworkTypeCode(Context context)
  {
    NetworkType networkType = getNetworkType(context);
    switch (networkType)
    {
    case MOBILE_2G: 
      return 1;
    case MOBILE_3G: 
      return 2;
    case MOBILE_4G: 
      return 3;
    case WIFI: 
      return 10;
    default: 
      return 0;
    }
  }
  
  public static NetworkType getNetworkType(Context context)
  {
    try
    {
      ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
        // An unmetered connection (or TYPE_WIFI before API 16) counts as Wi-Fi
        if (Build.VERSION.SDK_INT >= JELLY_BEAN) {
          if (!connectivityManager.isActiveNetworkMetered()) {
            return NetworkType.WIFI;
          }
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
          return NetworkType.WIFI;
        }
        return mapNetworkType(((TelephonyManager) context.getSystemService(StringDecoder.decode(""))).getNetworkType());
      }
      return NetworkType.NONE;
    }
    catch (Exception e)
    {
      Logger.debug(TAG, StringDecoder.decode(""), e);
      return NetworkType.NONE;
    }
  }
}
