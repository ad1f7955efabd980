package com.mi.mobilead.proxy;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;

import com.android.gs.mi.core.strings.codec.StringDecoder;
import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.mimo.sdk.activityProxy.FullScreenProxyActivity;

import java.lang.reflect.Field;

public class ScreenProxyActivity extends FullScreenProxyActivity
{

    @Override
    public ApplicationInfo getApplicationInfo()
    {
        ApplicationInfo appInfo = super.getApplicationInfo();
        appInfo.targetSdkVersion = Build.VERSION_CODES.LOLLIPOP;
        return appInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        if (hasFocus)
        {
            super.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        onWindowFocusChanged(true);
    }

    @Override
    protected void onPause()
    {
        // Marks the super call as done through reflection instead of calling super.onPause()
        try
        {
            Field calledField = Activity.class.getDeclaredField(StringDecoder.decode(StringCipher.decrypt("", ""), StringCipher.decrypt("", "")));
            calledField.setAccessible(true);
            calledField.set(this, true);
        }
        catch (Throwable ignored)
        {

        }
    }

    @Override
    protected void onDestroy()
    {
        // Marks the super call as done through reflection instead of calling super.onDestroy()
        try
        {
            Field calledField = Activity.class.getDeclaredField(StringDecoder.decode(StringCipher.decrypt("", ""), StringCipher.decrypt("", "")));
            calledField.setAccessible(true);
            calledField.set(this, true);
        }
        catch (Throwable ignored)
        {

        }
    }
}
