package com.xiaomi.analytics.system;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.fg.smallgame.cube3.StringDecoder;
import com.miui.zeus.utils.DeviceUtils;

// Each flag is a static boolean field read by reflection; false when it cannot be read
public class SystemFlags
{
  private static final String TAG = StringDecoder.decode("");
  
  public SystemFlags() {}
  
  public static boolean isSecondBuildFlagSet()
  {
    try
    {
      return (Boolean) Class.forName(StringDecoder.decode("")).getField(StringDecoder.decode("")).get(null);
    }
    catch (Exception e) {}
    return false;
  }
  
  public static boolean isThirdBuildFlagSet()
  {
    try
    {
      return (Boolean) Class.forName(StringDecoder.decode("")).getField(StringDecoder.decode("")).get(null);
    }
    catch (Exception e) {}
    return false;
  }
  
  public static boolean isFirstBuildFlagSet()
  {
    try
    {
      return (Boolean) Class.forName(StringDecoder.decode("")).getField(StringDecoder.decode("")).get(null);
    }
    catch (Exception e) {}
    return false;
  }
  
  public static boolean isFourthBuildFlagSet()
  {
    try
    {
      return (Boolean) Class.forName(StringDecoder.decode("")).getField(StringDecoder.decode("")).get(null);
    }
    catch (Exception e) {}
    return false;
  }
  
  public static boolean isFifthBuildFlagSet()
  {
    try
    {
      return (Boolean) Class.forName(StringDecoder.decode("")).getField(StringDecoder.decode("")).get(null);
    }
    catch (Exception e) {}
    return false;
  }
  
  // A global (international) build: the ad SDK's own check of the same.
  public static boolean isGlobalBuild()
  {
    return DeviceUtils.isInternational();
  }

  // An alpha build takes every update, not only releases: the ROM's first build flag.
  public static boolean isAlphaBuild()
  {
    return isFirstBuildFlagSet();
  }

  // Reads a global setting; treated as enabled below API 17 or when it cannot be read
  @TargetApi(17)
  public static boolean isSettingEnabled(Context context)
  {
    try
    {
      if (Build.VERSION.SDK_INT < 17) {
        return true;
      }
      boolean enabled = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) != 0;
      if (!enabled) {
        Logger.info(TAG, StringDecoder.decode("") + "false");
      }
      return enabled;
    }
    catch (Exception e)
    {
      Logger.debug(TAG, StringDecoder.decode(""), e);
      return true;
    }
  }
  
  public static boolean logDisabledReason(Context context, String tag)
  {
    if (isFifthBuildFlagSet()) {
      Logger.info(tag, StringDecoder.decode(""));
      return true;
    }
    if (isSettingEnabled(context)) {
      return false;
    }
    Logger.info(tag, StringDecoder.decode(""));
    return true;
  }
}
