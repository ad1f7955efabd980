package com.xiaomi.ad.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.fg.smallgame.cube3.StringCipher;

// Forwards each call to the activity's class as loaded by the given class loader.
public class ReflectiveActivityDelegate implements ActivityLifecycle {
    private static final String TAG = StringCipher.decrypt("", "");
    private Activity activity;
    private ClassLoader classLoader;

    public ReflectiveActivityDelegate(Activity activity, ClassLoader classLoader) throws IllegalArgumentException {
        if (activity == null || classLoader == null) {
            throw new IllegalArgumentException(StringCipher.decrypt("", ""));
        }
        this.activity = activity;
        this.classLoader = classLoader;
    }

    @Override
    public void forwardFirst() throws Exception {
        classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod(StringCipher.decrypt("", "")).invoke(activity);
    }

    @Override
    public void forwardCodesAndIntent(int firstCode, int secondCode, Intent intent) throws Exception {
        classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod(StringCipher.decrypt("", ""), int.class, int.class, Intent.class).invoke(activity, firstCode, secondCode, intent);
    }

    @Override
    public void forwardActivity(Activity activity) throws Exception {
        classLoader.loadClass(this.activity.getClass().getCanonicalName()).getMethod(StringCipher.decrypt("", ""), Activity.class).invoke(this.activity, activity);
    }

    @Override
    public void forwardIntent(Intent intent) throws Exception {
        classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod(StringCipher.decrypt("", ""), Intent.class).invoke(activity, intent);
    }

    @Override
    public void forwardFirstBundle(Bundle bundle) throws Exception {
        classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod(StringCipher.decrypt("", ""), Bundle.class).invoke(activity, bundle);
    }

    @Override
    public void forwardLayoutParams(WindowManager.LayoutParams params) throws Exception {
        classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod(StringCipher.decrypt("", ""), WindowManager.LayoutParams.class).invoke(activity, params);
    }

    @Override
    public void forwardFlag(boolean flag) throws Exception {
        classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod(StringCipher.decrypt("", ""), Boolean.TYPE).invoke(activity, flag);
    }

    @Override
    public boolean forwardKeyEvent(int keyCode, KeyEvent event) throws Exception {
        return ((Boolean) classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod(StringCipher.decrypt("", ""), Integer.TYPE, KeyEvent.class).invoke(activity, keyCode, event)).booleanValue();
    }

    @Override
    public boolean forwardMotionEvent(MotionEvent event) throws Exception {
        return ((Boolean) classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod(StringCipher.decrypt("", ""), MotionEvent.class).invoke(activity, event)).booleanValue();
    }

    @Override
    public void forwardSecond() throws Exception {
        classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod(StringCipher.decrypt("", "")).invoke(activity);
    }

    @Override
    public void forwardSecondBundle(Bundle bundle) throws Exception {
        classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod(StringCipher.decrypt("", ""), Bundle.class).invoke(activity, bundle);
    }

    @Override
    public void forwardThird() throws Exception {
        classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod(StringCipher.decrypt("", "")).invoke(activity);
    }

    @Override
    public void forwardThirdBundle(Bundle bundle) throws Exception {
        classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod(StringCipher.decrypt("", ""), Bundle.class).invoke(activity, bundle);
    }

    @Override
    public void forwardFourth() throws Exception {
        classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod(StringCipher.decrypt("", "")).invoke(activity);
    }

    @Override
    public void forwardFifth() throws Exception {
        classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod(StringCipher.decrypt("", "")).invoke(activity);
    }

    @Override
    public void forwardSixth() throws Exception {
        classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod(StringCipher.decrypt("", "")).invoke(activity);
    }

    @Override
    public void forwardSeventh() throws Exception {
        classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod(StringCipher.decrypt("", "")).invoke(activity);
    }

    @Override
    public void forwardEighth() throws Exception {
        classLoader.loadClass(activity.getClass().getCanonicalName()).getMethod(StringCipher.decrypt("", "")).invoke(activity);
    }
}
