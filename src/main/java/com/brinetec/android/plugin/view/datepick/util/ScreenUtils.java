package com.brinetec.android.plugin.view.datepick.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.fg.smallgame.cube3.StringCipher;

public final class ScreenUtils
{

    public static DisplayMetrics get(Context context)
    {

        DisplayMetrics metrics = displayMetrics;
        if (metrics != null)
        {
            return metrics;
        }
        DisplayMetrics result = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringCipher.decrypt("EAEBVwEp", "gho3n^tyuk*8"))).getDefaultDisplay().getMetrics(result);
        return result;
    }

    public static void toggleFullScreen(Activity activity)
    {

        Window window = activity.getWindow();
        if (fullScreen)
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullScreen = false;
        }
        else
        {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullScreen = true;
        }
    }

    public static boolean isFullScreen()
    {

        return fullScreen;
    }

    public static int getScreenWidth(Context context)
    {

        return get(context).widthPixels;
    }

    public static void keepScreenOn(Activity activity)
    {

        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static int getScreenHeight(Context context)
    {

        return get(context).heightPixels;
    }

    public static float getScreenDensity(Context context)
    {

        return get(context).density;
    }

    public static int getScreenDensityDpi(Context context)
    {

        return get(context).densityDpi;
    }

    private static DisplayMetrics displayMetrics;

    private static boolean fullScreen;

}
