/*
 * Runs SDK start-up and the guest login through one static instance. init stores the game's
 * callback, sets up the helper singletons, and copies the OAID and visitor id into Client. It then
 * starts device registration, and the reply to it, or any exception during setup, goes to
 * onInitDone. The login needs both that answer and a main activity, so whichever of onInitDone and
 * onMainActivityCreate comes second calls startLogin. The loginStarted flag then keeps the login
 * to one start per process.
 */
package com.xiaomi.hy.dj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import cn.com.wali.basetool.WaliPreference;

import com.xiaomi.gamecenter.sdk.GeneralStatInfo;
import com.xiaomi.gamecenter.sdk.anti.MainActivityHolder;
import com.xiaomi.gamecenter.sdk.utils.Client;
import com.xiaomi.gamecenter.sdk.utils.VisitorID;
import com.xiaomi.hy.dj.http.RequestHelper;
import com.xiaomi.hy.dj.log.Logger;
import com.xiaomi.hy.dj.stat.StatInitializer;
import com.xiaomi.hy.dj.stat.StatReporter;
import com.xiaomi.hy.dj.support.DeviceInfo;
import com.xiaomi.hy.dj.support.DeviceRegister;
import com.xiaomi.hy.dj.support.FileUtils;
import com.xiaomi.hy.dj.support.LoginManager;

/**
 * The payment SDK's entry: {@link #init} registers the device (SDK init), and the main activity's creation starts the
 * guest login once that registration has answered. The callbacks come on the main thread.
 */
public class HyDJ {
    private static final String TAG = "HyDJ";
    private static final HyDJ instance = new HyDJ();
    private Context context;
    private String appId;
    private InitCallback initCallback;
    private boolean initDone;
    private Activity loginActivity;
    private boolean loginStarted;

    public static HyDJ getInstance() {
        return instance;
    }

    public static void init(Application app, String appId, String appKey, InitCallback callback) {
        instance.start(app, appId, appKey, callback);
    }

    private void start(Application app, String appId, String appKey, InitCallback callback) {
        // Set before the try, so a setup exception still reaches the game through onInitDone.
        initCallback = callback;
        try {
            context = app.getApplicationContext();
            this.appId = appId;
            RequestHelper.init(context);
            WaliPreference.init(context);
            VisitorID.init(context);
            GeneralStatInfo.init(context);
            DeviceInfo.init(context);
            Client.OAID = DeviceInfo.getOaid();
            // VisitorID.init above must come first, or getInstance returns null here; true creates
            // the id on first launch.
            Client.UDID = VisitorID.getInstance().getID(true);
            StatReporter.init(context, appId);
            StatInitializer.initPluginStat(context);
            DeviceRegister.getInstance().register(context, appId, appKey, new DeviceRegister.RegisterListener() {
                @Override
                public void onRegistered() {
                    onInitDone(true, null);
                }

                @Override
                public void onRegisterFailed() {
                    onInitDone(false, "device registration failed");
                }
            });
        } catch (Throwable e) {
            // A setup failure is answered like a failed registration and still lets the login
            // proceed.
            onInitDone(false, String.valueOf(e));
        }
    }

    /** Tells the game once; a guest login waits for this answer (the registration only brings settings). */
    private void onInitDone(boolean completed, String message) {
        InitCallback callback = initCallback;
        // Clearing the callback before calling it makes the answer one-shot: any later answer
        // finds null and returns early.
        initCallback = null;
        if (callback == null) {
            return;
        }
        // Set whether init succeeded or failed, since the login waits only for an answer.
        initDone = true;
        if (completed) {
            callback.onInitCompleted();
        } else {
            callback.onInitFail(message);
        }
        startLogin();
    }

    public void onMainActivityCreate(Activity activity) {
        try {
            loginActivity = activity;
            MainActivityHolder.set(activity);
            // Before init has answered, the activity is only kept, and onInitDone starts the login
            // later.
            if (initDone) {
                startLogin();
            }
        } catch (Throwable e) {
            Logger.printStackTrace(e);
        }
    }

    private void startLogin() {
        final Activity activity = loginActivity;
        // Nothing to do until an activity has been given, or once the login has already started.
        if (activity == null || loginStarted) {
            return;
        }
        loginStarted = true;
        // The activity is dropped once handed to the login, so the singleton does not keep it.
        loginActivity = null;
        LoginManager.getInstance().loginDelayed(activity, appId, FileUtils.readChannelId(context), new LoginManager.LoginCallback() {
            @Override
            public void onComplete(String sessionId, String uid, String username) {
                Logger.debug(TAG, "guest login done: " + uid);
            }

            @Override
            public void onError(String message) {
                Logger.debug(TAG, "guest login failed: " + message);
            }

            @Override
            public void onAntiAddicton(int code, String message, String prompt) {
                // The message is toasted on the activity captured when this login started.
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
