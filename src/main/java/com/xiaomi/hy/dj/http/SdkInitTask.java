/*
 * Sends an SDK initialization request and delivers the result through a RequestCallback. run first
 * fills a LoginProto.SdkInitReq from the constructor's fields, device identifiers and installed
 * package versions. When ExtraConfig.isMilink() is true, it sends the request over the shared
 * connection and posts outcome tasks to RequestHelper.mainHandler, ending with SdkInitFinishTask.
 * Otherwise it signs the request into a query and hands that query, with the callback, to
 * RequestHelper.sendRequest for URLConfig.LOGIN_URL_INIT. The two paths never both run, because
 * the connection path returns.
 */
package com.xiaomi.hy.dj.http;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;
import com.mi.milink.sdk.aidl.PacketData;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.pbformat.JsonFormat;
import com.xiaomi.gamecenter.sdk.utils.Client;
import com.xiaomi.gamecenter.sdk.utils.MiGameDeviceID;
import com.xiaomi.hy.dj.ExtraConfig;
import com.xiaomi.hy.dj.config.URLConfig;
import com.xiaomi.hy.dj.milink.ConnectionManager;
import com.xiaomi.hy.dj.log.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.xiaomi.gamecenter.milink.msg.LoginProto;

final class SdkInitTask implements Runnable {
    final Context context;
    final String channel;
    final String devAppId;
    final String appKey;
    final String packageName;
    final String imei;
    final String imsi;
    final String sdkVersion;
    final String ua;
    final String firstChannel;
    final String currentChannel;
    final String imeiMd5;
    final RequestCallback callback;

    SdkInitTask(Context context, String channel, String devAppId, String appKey, String packageName, String imei, String imsi, String sdkVersion, String ua, String firstChannel, String currentChannel, String imeiMd5, RequestCallback requestCallback) {
        this.context = context;
        this.channel = channel;
        this.devAppId = devAppId;
        this.appKey = appKey;
        this.packageName = packageName;
        this.imei = imei;
        this.imsi = imsi;
        this.sdkVersion = sdkVersion;
        this.ua = ua;
        this.firstChannel = firstChannel;
        this.currentChannel = currentChannel;
        this.imeiMd5 = imeiMd5;
        this.callback = requestCallback;
    }

    @Override
    public final void run() {
        // Stores a package version code in the static MiAppInfo.sServiceVerCode as a side effect,
        // before any request is built.
        MiAppInfo.sServiceVerCode = RequestHelper.getVersionCode(this.context, StringDecoder.decode(""));
        LoginProto.SdkInitReq.Builder builder = LoginProto.SdkInitReq.newBuilder();
        // These four are set unconditionally; each field after them is set only when non-null and
        // non-empty, and is left absent from the request otherwise.
        builder.setChannel(this.channel);
        builder.setDevAppId(this.devAppId);
        builder.setAppKey(this.appKey);
        builder.setPackageName(this.packageName);
        if (!TextUtils.isEmpty(this.imei)) {
            builder.setImei(this.imei);
        }
        if (!TextUtils.isEmpty(this.imsi)) {
            builder.setImsi(this.imsi);
        }
        if (!TextUtils.isEmpty(this.sdkVersion)) {
            builder.setSdkVersion(this.sdkVersion);
        }
        if (!TextUtils.isEmpty(this.ua)) {
            builder.setUa(this.ua);
        }
        if (!TextUtils.isEmpty(this.firstChannel)) {
            builder.setFirstChannel(this.firstChannel);
        }
        if (!TextUtils.isEmpty(this.currentChannel)) {
            builder.setCurrentChannel(this.currentChannel);
        }
        if (!TextUtils.isEmpty(this.imeiMd5)) {
            builder.setImeiMd5(this.imeiMd5);
        }
        if (!TextUtils.isEmpty(Client.OAID)) {
            builder.setOaid(Client.OAID);
        }
        String versionName = RequestHelper.getVersionName(this.context, StringDecoder.decode(""));
        if (!TextUtils.isEmpty(versionName)) {
            // The version is stored with a prefix; when the lookup yields null or an empty string,
            // the field is left unset.
            builder.setExtraSDKVersion(StringDecoder.decode("") + versionName);
        }
        builder.setMiGameDeviceID(MiGameDeviceID.getGameDeviceID(this.context));
        // Unlike the guard above, String.valueOf turns a null version name into the text "null",
        // so this field is always set.
        builder.setSafeCenterVer(String.valueOf(RequestHelper.getVersionName(this.context, StringDecoder.decode(""))));
        PacketData packetData = null;
        Runnable sdkInitExceptionTask;
        Handler handler;
        if (ExtraConfig.isMilink()) {
            String command = StringDecoder.decode("");
            // An empty command is treated like a missing connection and reported through
            // SdkInitNotMilinkTask without sending anything.
            if (ConnectionManager.getInstance().isConnected() && !TextUtils.isEmpty(command)) {
                try {
                    packetData = ConnectionManager.getInstance().send(command, builder.build());
                    String json;
                    if (packetData != null) {
                        LoginProto.SdkInitRsp response = LoginProto.SdkInitRsp.parseFrom(packetData.getData());
                        json = new JsonFormat().printToString(response);
                        Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + json);
                        JSONObject jsonObject = new JSONObject(json);
                        // The parsed response goes to RequestHelper.handleLoginResponse on this
                        // thread before the success task is queued for the main thread.
                        RequestHelper.handleLoginResponse(jsonObject, null);
                        jsonObject.optString(StringDecoder.decode(""));
                        RequestHelper.mainHandler.post(new SdkInitSuccessTask(this, json));
                    } else {
                        RequestHelper.mainHandler.post(new SdkInitNullResponseTask(this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    RequestHelper.mainHandler.post(new SdkInitExceptionTask(this));
                }
                // Reached after a success, a null reply or an exception alike, so
                // SdkInitFinishTask is queued behind whichever outcome task was posted.
                handler = RequestHelper.mainHandler;
                sdkInitExceptionTask = new SdkInitFinishTask(this);
            } else {
                handler = RequestHelper.mainHandler;
                sdkInitExceptionTask = new SdkInitNotMilinkTask(this);
            }
            handler.post(sdkInitExceptionTask);
            return;
        }
        // Reached only when the connection path was skipped, so packetData is still null and this
        // branch always runs.
        if (packetData == null) {
            try {
                String query = RequestHelper.buildSignedQuery(builder.build(), this.appKey, this.devAppId);
                // A null query reports a null-response error and skips the request entirely.
                if (query == null) {
                    RequestHelper.mainHandler.post(new SdkInitNullResponseTask(this));
                    return;
                }
                // The callback goes straight to sendRequest, so this path posts no SdkInit task;
                // results arrive however sendRequest delivers them.
                RequestHelper.sendRequest(this.callback, URLConfig.LOGIN_URL_INIT, query.getBytes(StringDecoder.decode("")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
