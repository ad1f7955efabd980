package com.xiaomi.gamecenter.sdk.anti;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The game's main activity, as the payment SDK was handed it. */
public class MainActivityHolder {
    /**
     * Weak, so holding it never keeps a finished activity alive, and get() may return null.
     */
    private static WeakReference<Activity> activity = new WeakReference<>(null);

    public static void set(Activity main) {
        activity = new WeakReference<>(main);
    }

    public static Activity get() {
        return activity.get();
    }
}
