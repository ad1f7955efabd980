package com.xiaomi.analytics.system;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.fg.smallgame.cube3.StringDecoder;

// Each flag is a static boolean field read by reflection; false when it cannot be read
public class SystemFlags
{
  private static final String TAG = StringDecoder.decode("");
  
  public SystemFlags() {}
  
  public static boolean isSecondBuildFlagSet()
  {
    try
    {
      boolean bool = ((Boolean)Class.forName(StringDecoder.decode("")).getField(StringDecoder.decode("")).get(null)).booleanValue();
      return bool;
    }
    catch (Exception e) {}
    return false;
  }
  
  public static boolean isThirdBuildFlagSet()
  {
    try
    {
      boolean bool = ((Boolean)Class.forName(StringDecoder.decode("")).getField(StringDecoder.decode("")).get(null)).booleanValue();
      return bool;
    }
    catch (Exception e) {}
    return false;
  }
  
  public static boolean isFirstBuildFlagSet()
  {
    try
    {
      boolean bool = ((Boolean)Class.forName(StringDecoder.decode("")).getField(StringDecoder.decode("")).get(null)).booleanValue();
      return bool;
    }
    catch (Exception e) {}
    return false;
  }
  
  public static boolean isFourthBuildFlagSet()
  {
    try
    {
      boolean bool = ((Boolean)Class.forName(StringDecoder.decode("")).getField(StringDecoder.decode("")).get(null)).booleanValue();
      return bool;
    }
    catch (Exception e) {}
    return false;
  }
  
  public static boolean isFifthBuildFlagSet()
  {
    try
    {
      boolean bool = ((Boolean)Class.forName(StringDecoder.decode("")).getField(StringDecoder.decode("")).get(null)).booleanValue();
      return bool;
    }
    catch (Exception e) {}
    return false;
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
