package com.fg.smallgame.cube3;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.gs.mi.GsAd;
import com.android.support.sdk.Gs;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.xiaomi.hy.dj.HyDJ;

public class AdManager {
    private static volatile AdManager instance;
    private static final String mimoSlotId = StringCipher.decrypt("", "");
    private static final String mimoAppKey = StringCipher.decrypt("", "");
    private static final String mimoAppId = AppConfig.mimoAppId;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    Activity activity;
    LinearLayout bannerContainer;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized = false;
    long lastBannerTime = 0;

    Runnable bannerLoopTask = new BannerLoopTask(this);

    long lastInsertTime = 0;

    Runnable insertLoopTask = new InsertLoopTask(this);
    private long lastShownTime = 0;

    private AdManager() {
    }

    /**
     * 获取单例实例
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public final void initWithActivity(Activity activity) {
        try {
            this.activity = activity;
            if (initialized) return;
            initialized = true;
            WindowManager windowManager = (WindowManager) this.activity.getSystemService(StringCipher.decrypt("", ""));
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.heightPixels : displayMetrics.widthPixels;
            LinearLayout linearLayout = new LinearLayout(this.activity);
            FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setGravity(Gravity.CENTER);
            rootParams.gravity = Gravity.BOTTOM;
            this.activity.addContentView(linearLayout, rootParams);
            bannerContainer = new LinearLayout(this.activity);
            LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.addView(bannerContainer, bannerParams);
            Gs.init(this.activity);
            GsAd.initData(this.activity);
            HyDJ.getInstance().onMainActivityCreate(this.activity);
            mainHandler.removeCallbacks(bannerLoopTask);
            mainHandler.postDelayed(bannerLoopTask, 3000);
        } catch (Throwable e) {
            initialized = false;
            final String tag1 = StringCipher.decrypt("", "");
            Log.e(tag1, Log.getStackTraceString(e));
        }
    }

    public final void initSdks(Application application) {
        try {
            Gs.initSDK(application);
            GsAd.init(application, AppConfig.gsAppId, UnityPlayerActivity.class);
            MimoSdk.init(application, mimoAppId, mimoSlotId, mimoAppKey, new MimoInitListener(this));
            HyDJ.init(application, AppConfig.hyAppId, AppConfig.hyAppKey, new HyInitCallback(this));
        } catch (Throwable e) {
            Log.getStackTraceString(e);
        }
    }

    public final void showInsert() {
        if (!GsAd.isValueUser() && System.currentTimeMillis() - lastInsertTime <= 60000L) return;
        GsAd.displayInsert(activity, new InsertCallback(this), "");
    }
}
