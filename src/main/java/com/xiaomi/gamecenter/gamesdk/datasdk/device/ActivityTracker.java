package com.xiaomi.gamecenter.gamesdk.datasdk.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.fg.smallgame.cube3.StringCipher;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public final class ActivityTracker {
    static List<Activity> activities = new LinkedList<>();
    static WeakReference<Activity> currentActivity;
    static int startedCount;

    static ForegroundListener listener;
    @SuppressLint("StaticFieldLeak")
    private static Application application;

    private ActivityTracker() {
        throw new UnsupportedOperationException(StringCipher.decrypt("", ""));
    }

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    public static Application getApplication() {
        if (application == null) {
            throw new NullPointerException(StringCipher.decrypt("", ""));
        }

        return application;
    }

    public static void init(@NonNull final Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public static void setListener(ForegroundListener listener) {
        ActivityTracker.listener = listener;
    }

    static void setCurrentActivity(Activity activity) {
        if (currentActivity == null || !activity.equals(currentActivity.get())) {
            currentActivity = new WeakReference<>(activity);
        }
    }

    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
            setCurrentActivity(activity);
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            setCurrentActivity(activity);
            startedCount++;
            if (startedCount == 1 && listener != null) {
                listener.onForeground();
            }
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            setCurrentActivity(activity);
        }

        @Override
        public final void onActivityPaused(Activity activity) {
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            startedCount--;
            if (startedCount == 0 && listener != null) {
                listener.onBackground();
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    };
}
