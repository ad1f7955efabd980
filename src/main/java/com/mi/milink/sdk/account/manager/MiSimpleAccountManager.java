package com.mi.milink.sdk.account.manager;

import static com.mi.milink.sdk.event.MiLinkEvent.ClientActionEvent.EventType.ClientRequestCheckConnection;
import static com.mi.milink.sdk.event.MiLinkEvent.ClientActionEvent.EventType.ClientRequestLogin;
import static com.mi.milink.sdk.event.MiLinkEvent.ClientActionEvent.EventType.ClientRequestLogoff;

import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.mi.milink.sdk.account.AnonymousAccount;
import com.mi.milink.sdk.account.IAccount;
import com.mi.milink.sdk.account.MiAccount;
import com.mi.milink.sdk.base.os.timer.AlarmClockService;
import com.mi.milink.sdk.config.HeartBeatManager;
import com.mi.milink.sdk.debug.MiLinkLog;
import com.mi.milink.sdk.event.MiLinkEvent.ClientActionEvent;

import org.greenrobot.eventbus.EventBus;

public class MiSimpleAccountManager {

    private String TAG = MiSimpleAccountManager.class.getSimpleName();
    public static final int ACCOUNT_TYPE_STANDARD = 0; //标准登录
    public static final int ACCOUNT_TYPE_ANONYMOUS = 1; //匿名/游客登录
    public static final int ACCOUNT_TYPE_CHANNEL = 2; //用户渠道登录
    private int mCurrentAccountType = ACCOUNT_TYPE_STANDARD; //可以选择的账号类型。账号，匿名账号
    private boolean mAllowAnonymousMode = false; //是否使用匿名操作模式。默认不使用
    private boolean mIsLogining = false; //是否回话请求中
    private volatile String mMiPush_RegId = null; //setMipushRegId
    private boolean mIsUploadRegIdToServer = false; //hasUploadRegIdToServer
    public static boolean hasInit = false;
    private boolean mPassportInit = false;

    int appId;
    private EventBus channelEventBus;
    private IAccount mCurrentAccount;

    public MiSimpleAccountManager(EventBus bus, int appId) {
        MiLinkLog.v(TAG, StringCipher.decrypt("", ""));
        this.channelEventBus = bus;
        this.appId = appId;
        this.mCurrentAccount = MiAccount.getInstance();
        hasInit = true;
    }

    /**
     * 切换帐号模式
     * <p>
     * 0,标准登录帐号。
     * 1,匿名帐号。
     * 2.用户渠道登录
     *
     * @param accountMode 帐号类型
     */
    private void switchAccountTypeMode(int accountMode) {
        MiLinkLog.d(TAG, StringCipher.decrypt("", "") +accountMode);
        switch (accountMode) {
            case ACCOUNT_TYPE_ANONYMOUS://匿名模式
                mCurrentAccountType = ACCOUNT_TYPE_ANONYMOUS;
                mCurrentAccount = new AnonymousAccount();
                break;
            case ACCOUNT_TYPE_STANDARD: //正常模式
                mCurrentAccountType = ACCOUNT_TYPE_STANDARD;
                mCurrentAccount = new MiAccount();
                break;
            case ACCOUNT_TYPE_CHANNEL: //用户渠道模式
                mCurrentAccountType = ACCOUNT_TYPE_CHANNEL;
                mCurrentAccount = new AnonymousAccount();
                break;
            default:
                break;
        }

    }


    public boolean milinkHasLogined() {
        return !TextUtils.isEmpty(mCurrentAccount.getB2Token());
    }

    public boolean appHasLogined() {
        return !TextUtils.isEmpty(mCurrentAccount.getServiceToken());
    }

    public IAccount getCurrentAccount() {
        return mCurrentAccount;
    }

    public int getCurrentAccountType() {
        return mCurrentAccountType;
    }

    /**
     * 设置匿名操作开关。
     *
     * @param anonymous true为允许匿名模式, false为不匿名
     */
    public void setAnonymousModeSwitch(boolean anonymous) {
        mAllowAnonymousMode = anonymous;
    }

    /**
     * 是否开启匿名模式
     */
    public boolean isAllowAnonymousMode() {
        return mAllowAnonymousMode;
    }

    /**
     * 是否使用匿名模式
     */
    public boolean isAnonymousModeCurrent() {
        return mCurrentAccountType == ACCOUNT_TYPE_ANONYMOUS;
    }

    /**
     * 是否是用户渠道登录模式
     */
    public boolean isChannelModCurrent() {
        return mCurrentAccountType == ACCOUNT_TYPE_CHANNEL;
    }


    /**
     * 初始化成匿名模式
     */
    public void initUseAnonymousMode() {
        MiLinkLog.v(TAG, StringCipher.decrypt("", ""));
        mAllowAnonymousMode = true;
        switchAccountTypeMode(ACCOUNT_TYPE_ANONYMOUS);
        mCurrentAccount.generateServiceTokenAndSSecurity();
        String userId = mCurrentAccount.getUserId();
        String b2 = mCurrentAccount.getB2Token();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(b2)) {
            channelEventBus.post(new ClientActionEvent(ClientRequestLogin));
        } else {
            channelEventBus.post(new ClientActionEvent(ClientRequestCheckConnection));
        }
    }

    /**
     * 初始化成用户渠道登录模式
     */
    public void initUserChannelMode() {
        MiLinkLog.v(TAG, StringCipher.decrypt("", ""));
        mAllowAnonymousMode = false;
        switchAccountTypeMode(ACCOUNT_TYPE_CHANNEL);
        mCurrentAccount.generateServiceTokenAndSSecurity();
        String serviceToken = mCurrentAccount.getUserId();
        String b2 = mCurrentAccount.getB2Token();
        if (TextUtils.isEmpty(serviceToken) || TextUtils.isEmpty(b2)) {
            channelEventBus.post(new ClientActionEvent(ClientRequestLogin));
        } else {
            channelEventBus.post(new ClientActionEvent(ClientRequestCheckConnection));
        }
    }

    // 日志中不输出凭证明文
    private static String maskSecret(String secret) {
        return TextUtils.isEmpty(secret) ? secret : "***";
    }

    /**
     * 登录后调用的方法，当用户登录注册的时候调用，更新设置信息。
     */
    public synchronized void login(String userid, String serviceToken, String sSecurity,
                                   byte[] pFastLoginExtra, boolean passportInit) {
        MiLinkLog.w(TAG, String.format(StringCipher.decrypt("", ""), maskSecret(serviceToken), maskSecret(sSecurity), (pFastLoginExtra != null) ? pFastLoginExtra.length : -1) + StringCipher.decrypt("", "") + passportInit);
        switchAccountTypeMode(ACCOUNT_TYPE_STANDARD);
        if (TextUtils.isEmpty(userid)   || TextUtils.isEmpty(serviceToken) || TextUtils.isEmpty(sSecurity)) {
            MiLinkLog.v(TAG, StringCipher.decrypt("", ""));
            return;
        }
        String userIdLastTime = mCurrentAccount.getUserId();
        if (!TextUtils.isEmpty(userIdLastTime) && !userIdLastTime.equals(userid)) {
            // 不是同个人登录
            channelEventBus.post(new ClientActionEvent(ClientActionEvent.EventType.ClientNotSameUserLogin));
        }
        String serviceToken_current = mCurrentAccount.getServiceToken();
        String sSecurity_current = mCurrentAccount.getSSecurity();
        String b2_current = mCurrentAccount.getB2Token();
        MiLinkLog.d(TAG, StringCipher.decrypt("", "") + maskSecret(b2_current));
        // 同一用户且凭证未变并已有b2Token时只需检查连接, 否则重新登录
        if (!TextUtils.isEmpty(userIdLastTime) && userIdLastTime.equals(userid) && serviceToken_current.equals(serviceToken) && sSecurity_current.equals(sSecurity) && !TextUtils.isEmpty
                (b2_current)) {
            MiLinkLog.d(TAG, StringCipher.decrypt("", ""));
            mCurrentAccount.setFastLoginExtra(pFastLoginExtra);
            // 通知数据改变
            mCurrentAccount.dataChange();
            ClientActionEvent event = new ClientActionEvent(ClientRequestCheckConnection);
            channelEventBus.post(event);
        } else {
            mCurrentAccount.setUserId(userid);
            mCurrentAccount.setServiceToken(serviceToken);
            mCurrentAccount.setSSecurity(sSecurity);
            mCurrentAccount.setFastLoginExtra(pFastLoginExtra);
            if (!mPassportInit) {
                mPassportInit = passportInit;
            }
            // 通知数据改变
            mCurrentAccount.dataChange();
            channelEventBus.post(new ClientActionEvent(ClientRequestLogin));
        }
    }

    public void userLogoff() {
        AlarmClockService.stop();
        channelEventBus.post(new ClientActionEvent(ClientRequestLogoff));
    }

    /**
     * 客户端请求网络退出
     */
    public void logoff() {
        mIsLogining = false;
        mCurrentAccount.logoff();
        HeartBeatManager.getInstance().saveConfig();
        if (mAllowAnonymousMode) {
            int lastMode = mCurrentAccountType;
            switchAccountTypeMode(ACCOUNT_TYPE_ANONYMOUS);
            if (lastMode == ACCOUNT_TYPE_STANDARD) {
                // 退出帐号的时候自动登录，非小米账号登录模式就不需要忧思事件重新登录了
                channelEventBus.post(new ClientActionEvent(ClientRequestLogin));
            }
        }
    }

    public void logoffMiLink() {
        mIsLogining = false;
        mCurrentAccount.logoffMiLink();
    }

    public synchronized boolean isLogining() {
        return mIsLogining;
    }

    public synchronized void setIsLogining(boolean isLogining) {
        mIsLogining = isLogining;
    }

    /**
     * 根据账号类型获取业务加密方式
     */
    public byte getBusinessEncByMode() {
        byte businessEncMode = 0;
        switch (mCurrentAccountType) {
            case ACCOUNT_TYPE_STANDARD:
                businessEncMode = 2;
                break;
            case ACCOUNT_TYPE_ANONYMOUS:
                businessEncMode = 8;
                break;
            case ACCOUNT_TYPE_CHANNEL:
                businessEncMode = 10;
                break;
            default:
                break;
        }

        return businessEncMode;
    }

    public synchronized void setMipushRegId(String tRegId) {
        MiLinkLog.v(TAG, StringCipher.decrypt("", "") + tRegId);
        if (!TextUtils.isEmpty(tRegId) && !tRegId.equals(mMiPush_RegId)) {
            mMiPush_RegId = tRegId;
            mIsUploadRegIdToServer = false;
        }
    }

    public String getMiPushRegId() {
        return mMiPush_RegId;
    }



    public void setHasUploadRegIdToServer(boolean upload) {
        mIsUploadRegIdToServer = upload;
    }

    public boolean hasUploadRegIdToServer() {
        return mIsUploadRegIdToServer;
    }



    public void setPassportInit(boolean init) {
        MiLinkLog.w(TAG,StringCipher.decrypt("", "")+init);
        mPassportInit = init;
    }

    public boolean getPassportInit() {
        MiLinkLog.w(TAG, StringCipher.decrypt("", "")+mPassportInit);
        return mPassportInit;
    }

    public String getUserId() {
        return mCurrentAccount.getUserId();
    }

    public void setUserId(String userId) {
        mCurrentAccount.setUserId(userId);
    }

}
