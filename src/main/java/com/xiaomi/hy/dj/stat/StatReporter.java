/*
 * Builds and sends statistics events through the report library: error codes with reportCode, a
 * bid event with reportBidOnce, and step events through reportStep, reportTypedStep and
 * reportDetailed. init must run first, because getInstance returns null until then and every
 * report uses the stored context and app id. Each report carries the app id, the channel id read
 * from the context and device ids from GeneralStatInfo and Client. Code and step reports also
 * carry the user's fuid when a token exists. Every report is logged before it is sent.
 */
package com.xiaomi.hy.dj.stat;

import android.content.Context;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;
import com.wali.gamecenter.report.ReportManager;
import com.wali.gamecenter.report.ReportType;
import com.wali.gamecenter.report.model.Bid522Report;
import com.wali.gamecenter.report.model.XmsdkReport;
import com.wali.gamecenter.report.utils.MD5;
import com.xiaomi.gamecenter.sdk.GeneralStatInfo;
import com.xiaomi.gamecenter.sdk.utils.Client;
import com.xiaomi.hy.dj.log.Logger;
import com.xiaomi.hy.dj.model.ServiceToken;
import com.xiaomi.hy.dj.model.TokenManager;
import com.xiaomi.hy.dj.support.FileUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StatReporter {
    private static final String TAG = StringDecoder.decode("");
    /**
     * Set only by init and null before it; later init calls keep the first instance and its
     * context.
     */
    private static StatReporter instance;
    private Context context;
    /**
     * Static and overwritten on every init call, so a later init changes the app id of the
     * existing instance's reports while the context stays the first one.
     */
    private static String appId;
    /**
     * Package names for which reportBidOnce sends nothing; only the keys are checked.
     */
    private static Map<String, String> ignoredPackages = new HashMap();
    /**
     * Index sent with every reportCode event: the MD5 of a random UUID, replaced by
     * resetSessionId.
     */
    private String sessionId;

    private StatReporter(Context context) {
        this.context = context;
        this.sessionId = MD5.getMD5(UUID.randomUUID().toString().getBytes());
    }


    /**
     * Returns null before init; the order callbacks call reportCode on the result directly.
     */
    public static synchronized StatReporter getInstance() {
        return instance;
    }

    public static synchronized void init(Context context, String appId2) {
        if (instance == null) {
            // The report library is set up with the application context, and only on the first
            // call.
            ReportManager.Init(context.getApplicationContext(), true);
            instance = new StatReporter(context);
        }

        appId = appId2;
    }

    /**
     * Does nothing but log a warning if init has not run; library exceptions are logged, not
     * thrown.
     */
    public static synchronized void setDebugMode(boolean b) {
        if (instance == null) {
            Logger.warn(TAG, StringDecoder.decode(""));
        } else {
            try {
                ReportManager.getInstance().setDebug(b);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }

        }
    }

    /**
     * The index is the session id, so every code sent until resetSessionId shares it; codes 3060
     * and 3063 from the order callbacks arrive here.
     */
    public void reportCode(int code) {
        Logger.warn(TAG, StringDecoder.decode("") + code);


        XmsdkReport report = new XmsdkReport(this.context);
        report.setAppid(appId);
        report.setNum(String.valueOf(code));
        report.setClient(StringDecoder.decode(""));
        report.setCpChannel(FileUtils.readChannelId(this.context));
        report.setCID(FileUtils.readChannelId(this.context));
        report.ver = StringDecoder.decode("");
        report.index = this.sessionId;
        String md5imei = GeneralStatInfo.getImeiMd5();
        report.setMd5imei(md5imei);
        // The user id is set only when TokenManager returns a token.
        ServiceToken token = TokenManager.getInstance().getToken(context, null);
        if (token != null) {
            report.setUid(token.getFuid());
        }
        String imeiSha1 = GeneralStatInfo.getImeiSha1();
        report.imei = imeiSha1;
        if (!TextUtils.isEmpty(Client.UDID)) {
            report.setUdid(Client.UDID);
        }
        if (!TextUtils.isEmpty(Client.OAID)) {
            report.setOaid(Client.OAID);
        }
        String unionId = GeneralStatInfo.getUnionId();
        report.getExt().exname = unionId;
        Logger.warn(TAG, report.toString());
        Logger.warn(TAG, StringDecoder.decode("") + report.imei);
        Logger.warn(TAG, StringDecoder.decode("") + report.getMd5imei());

        report.send();
    }


    public void resetSessionId() {
        this.sessionId = MD5.getMD5(UUID.randomUUID().toString().getBytes());
    }


    /**
     * Sends a new bid report on each call unless the app's package name is a key of
     * ignoredPackages; unlike the other reports, it sets no user id.
     */
    public void reportBidOnce() {
        if (!ignoredPackages.containsKey(this.context.getPackageName())) {
            Bid522Report bid522Report = new Bid522Report(this.context);
            bid522Report.setAppid(appId);
            bid522Report.ver = StringDecoder.decode("");
            String cpChannel = FileUtils.readChannelId(this.context);
            bid522Report.setChannelId(cpChannel);
            bid522Report.setCpChannel(FileUtils.readChannelId(this.context));
            bid522Report.setClient(StringDecoder.decode(""));
            bid522Report.getExt().from = StringDecoder.decode("");
            String md5imei = GeneralStatInfo.getImeiMd5();
            String imeiSha1 = GeneralStatInfo.getImeiSha1();
            bid522Report.imei = imeiSha1;
            // The SHA-1 IMEI is stored both as imei and as the bid IMEI.
            bid522Report.setBidImei(imeiSha1);
            bid522Report.setMd5imei(md5imei);
            if (!TextUtils.isEmpty(Client.UDID)) {
                bid522Report.setUdid(Client.UDID);
            }
            if (!TextUtils.isEmpty(Client.OAID)) {
                bid522Report.setOaid(Client.OAID);
            }
            String unionId = GeneralStatInfo.getUnionId();
            bid522Report.getExt().exname = unionId;
            Logger.warn(TAG, bid522Report.toString());
            Logger.warn(TAG, StringDecoder.decode("") + bid522Report.getBidImei());
            Logger.warn(TAG, StringDecoder.decode("") + bid522Report.getMd5imei());
            bid522Report.send();
        }
    }

    static {
        // Only the keys matter, because reportBidOnce looks them up with containsKey.
        ignoredPackages.put(StringDecoder.decode(""), StringDecoder.decode(""));
        ignoredPackages.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Shortcut that sends a report with no type, step or waste time.
     */
    public void reportStep(String index, int code) {
        reportTypedStep(index, null, code);
    }

    public void reportTypedStep(String index, ReportType type, int code) {
        reportDetailed(index, type, code, null, null);
    }

    /**
     * Uses the caller's index instead of the session id; the type is set only when non-null, and
     * the step and waste time only when non-empty.
     */
    public void reportDetailed(String index, ReportType type, int code, String step, String wasteTime) {
        XmsdkReport report = new XmsdkReport(this.context);
        report.setAppid(appId);
        report.setNum(String.valueOf(code));
        if (type != null) {
            report.setType(type);
        }
        report.setClient(StringDecoder.decode(""));
        report.setCpChannel(FileUtils.readChannelId(this.context));
        report.setCID(FileUtils.readChannelId(this.context));
        if (!TextUtils.isEmpty(step)) {
            report.setStep(step);
        }

        if (!TextUtils.isEmpty(wasteTime)) {
            report.setWasteTime(wasteTime);
        }

        if (!TextUtils.isEmpty(Client.UDID)) {
            report.setUdid(Client.UDID);
        }

        if (!TextUtils.isEmpty(Client.OAID)) {
            report.setOaid(Client.OAID);
        }
        report.ver = StringDecoder.decode("");
        report.index = index;
        String md5imei = GeneralStatInfo.getImeiMd5();
        String imeiSha1 = GeneralStatInfo.getImeiSha1();
        report.imei = imeiSha1;
        report.setMd5imei(md5imei);
        String unionId = GeneralStatInfo.getUnionId();
        report.getExt().exname = unionId;

        // As in reportCode, the fuid is added only when a token exists; the report is still sent
        // without it.
        ServiceToken token = TokenManager.getInstance().getToken(this.context, null);
        if (token != null) {
            report.setUid(token.getFuid());
        }
        Logger.warn(TAG, report.toString());
        Logger.warn(TAG, StringDecoder.decode("") + report.imei);
        Logger.warn(TAG, StringDecoder.decode("") + report.getMd5imei());
        report.send();
    }
}
