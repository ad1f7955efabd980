package com.xiaomi.hy.dj.support;

import android.content.Context;
import android.text.TextUtils;

import cn.com.wali.basetool.WaliPreference;

import com.fg.smallgame.cube3.StringDecoder;
import com.wali.gamecenter.report.utils.ZSIMInfo;
import com.xiaomi.gamecenter.sdk.GeneralStatInfo;
import com.xiaomi.gamecenter.sdk.utils.VisitorID;
import com.xiaomi.hy.dj.http.RequestHelper;
import com.xiaomi.hy.dj.log.Logger;

public class DeviceRegister {
    private static final String LOG_TAG = StringDecoder.decode("");

    boolean registered = false;
    private final static String FIRST_KEY = StringDecoder.decode("");
    private final static String SECOND_KEY = StringDecoder.decode("");
    private final static int DEFAULT_FIRST_VALUE = 10000;
    private final static int DEFAULT_SECOND_VALUE = 50000;
    private static DeviceRegister instance = null;

    private DeviceRegister() {

    }

    public static DeviceRegister getInstance() {
        if (instance == null) {
            synchronized (DeviceRegister.class) {
                if (instance == null) {
                    instance = new DeviceRegister();
                }
            }
        }
        return instance;
    }

    final void setFirstValue(int firstValue) {
        WaliPreference.getInstance().setInt(FIRST_KEY, firstValue);
    }

    final void setSecondValue(int secondValue) {
        WaliPreference.getInstance().setInt(SECOND_KEY, secondValue);
    }

    public interface RegisterListener {
        void onRegistered();

        void onRegisterFailed();
    }

    public void register(final Context context, final String appid, final String key, final RegisterListener l) {
        final String deviceId = FileUtils.readChannelId(context);
        final String imei = GeneralStatInfo.getImeiSha1();
        String imsi = GeneralStatInfo.getImsi();
        try {
            imsi = TextUtils.isEmpty(imsi) ? ZSIMInfo.getIMSI(context) : imsi;
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        final String imeiMd5 = GeneralStatInfo.getImeiMd5();
        String imeiOrUnionId = GeneralStatInfo.getImeiSha1();
        imeiOrUnionId = TextUtils.isEmpty(imeiOrUnionId) ? GeneralStatInfo.getUnionId() : imeiOrUnionId;
        imeiOrUnionId = TextUtils.isEmpty(imeiOrUnionId) ? VisitorID.getInstance().getID(true) : imeiOrUnionId;
        String ua = GeneralStatInfo.getUa();
        final String staffId = DeviceIdStore.getOrCreateId(context);
        String cpTag = StringDecoder.decode("");
        RequestHelper.startRequest(context, appid, key, context.getPackageName(), imeiOrUnionId, deviceId, imei, imsi, cpTag, ua
                , deviceId, imeiMd5, staffId, new RegisterCallback(this, l));
    }

    public boolean isRegistered() {
        return registered;
    }

    public int getFirstValue() {
        WaliPreference sp = WaliPreference.getInstance();
        if (sp != null) {
            return sp.getInt(FIRST_KEY, DEFAULT_FIRST_VALUE);
        } else {
            return DEFAULT_FIRST_VALUE;
        }
    }

    public int getSecondValue() {
        WaliPreference sp = WaliPreference.getInstance();
        if (sp != null) {
            return sp.getInt(SECOND_KEY, DEFAULT_SECOND_VALUE);
        } else {
            return DEFAULT_SECOND_VALUE;
        }
    }
}
