/*
 * A lazily created singleton that starts an anonymous login. login gathers the channel id, hashed
 * device identifiers, the IMSI, a device id chosen through fallbacks, the user agent and a locally
 * stored id, reports stat code 2043, and passes everything to RequestHelper.startAnonymousLogin
 * with a TokenResponseHandler wrapping the callback. loginDelayed posts a DelayedLoginTask through
 * a shared static Handler. LoginCallback receives the session, error and anti-addiction outcomes.
 */
package com.xiaomi.hy.dj.support;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;
import com.wali.gamecenter.report.utils.ZSIMInfo;
import com.xiaomi.gamecenter.sdk.GeneralStatInfo;
import com.xiaomi.gamecenter.sdk.utils.VisitorID;
import com.xiaomi.hy.dj.config.URLConfig;
import com.xiaomi.hy.dj.http.RequestHelper;
import com.xiaomi.hy.dj.log.Logger;
import com.xiaomi.hy.dj.stat.StatReporter;

public class LoginManager {
    private static final String TAG = StringDecoder.decode("");
    private static final int VERSION = 1;
    private static LoginManager instance;
    /**
     * Created when the class initializes, so it is bound to the Looper of the thread that first
     * loads LoginManager.
     */
    private static Handler handler = new Handler();

    private LoginManager() {
    }

    /**
     * The lock is taken only while no instance exists yet. The second check stops two threads that
     * both saw null from creating two managers.
     */
    public static LoginManager getInstance() {
        if(instance == null){
            synchronized (LoginManager.class){
                if(instance == null)
                    instance = new LoginManager();
            }
        }
        return instance;
    }

    final void login(Context context, String sdkVersion, final LoginManager.LoginCallback loginCallback) {
        String hycenter = FileUtils.readChannelId(context);
        String cn = GeneralStatInfo.getImeiSha1();
        String imsi = GeneralStatInfo.getImsi();
        try{
            // The IMSI is read from ZSIMInfo only when the stat source gives none, and a failure
            // there is swallowed so login goes ahead with whatever value was read.
            if (TextUtils.isEmpty(imsi)){
                imsi = ZSIMInfo.getIMSI(context);
            }
        }catch (Exception e){
            //do nothing.
        }
        String ind = GeneralStatInfo.getImeiMd5();
        String device_id = GeneralStatInfo.getImeiSha1();
        // Device id fallback order: IMEI SHA-1, then union id, then the visitor id.
        if(TextUtils.isEmpty(device_id)){
            device_id = GeneralStatInfo.getUnionId();
        }
        if(TextUtils.isEmpty(device_id)){
            device_id = VisitorID.getInstance().getID(true);
        }

        // cpv is sent with the same value as the channel id.
        String cpv = hycenter;
        String ua = GeneralStatInfo.getUa();
        String ui = DeviceIdStore.getOrCreateId(context);
        String readAppUnionId = StringDecoder.decode("");

        StatReporter.getInstance().reportCode(2043);
        RequestHelper.startAnonymousLogin(URLConfig.LOGIN_URL_ANONYMOUS, sdkVersion,
                device_id, hycenter, cn, imsi, readAppUnionId,ua, cpv, ind,ui,
                new TokenResponseHandler(this, context, loginCallback));
    }

    public void loginDelayed(final Context context, final String sdkVersion, final String channel, final LoginCallback loginCallback) {
        Logger.debug(TAG, StringDecoder.decode(""));
        // The channel argument is not passed on to the task. The 1 ms delay still defers login
        // until after the current message on the handler's thread.
        handler.postDelayed(new DelayedLoginTask(this, context, sdkVersion, loginCallback), 1);
    }

    public interface LoginCallback {
        public void onComplete(String sessionId, String uid, String username);
        public void onError(String message);
        public void onAntiAddicton(int code ,String message,String promot);
    }

}
