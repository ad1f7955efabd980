/*
 * Performs an anonymous login on a worker thread started by RequestHelper.startAnonymousLogin,
 * choosing the transport with ExtraConfig.isMilink(). On MiLink it builds an AnonymousLoginV3
 * protobuf request, sends it through ConnectionManager, renders the reply as JSON, may save it
 * through TokenManager, and posts LoginSuccessTask, LoginErrorTask or LoginExceptionTask followed
 * by LoginFinishTask. Otherwise it builds an encrypted, signed query with
 * RequestHelper.buildQueryString and hands it to RequestHelper.sendRequest, which posts its own
 * outcome and finish tasks. All callbacks reach the stored RequestCallback through
 * RequestHelper.mainHandler, so they run on the main thread.
 */
package com.xiaomi.hy.dj.http;

import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;
import com.mi.milink.sdk.aidl.PacketData;
import com.xiaomi.gamecenter.sdk.pbformat.JsonFormat;
import com.xiaomi.hy.dj.ExtraConfig;
import com.xiaomi.hy.dj.milink.ConnectionManager;
import com.xiaomi.hy.dj.milink.ServiceResolver;
import com.xiaomi.hy.dj.log.Logger;
import com.xiaomi.hy.dj.model.TokenManager;
import com.xiaomi.hy.dj.pb.AnonymousLoginV3;
import com.xiaomi.hy.dj.support.DeviceInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * Holds the login fields as finals; the posted error tasks read callback from this instance rather
 * than holding their own copy.
 */
final class AnonymousLoginTask implements Runnable {
    final RequestCallback callback;
    final String appId;
    final String channel;
    final String currentChannel;
    final String deviceNo;
    final String firstChannel;
    final String imei;
    final String imeiMd5;
    final String imsi;
    final String sdkVersion;
    final String ua;
    final String url;

    AnonymousLoginTask(String channel, String appId, String deviceNo, String imei, String imsi, String sdkVersion, String ua, String firstChannel, String currentChannel, String imeiMd5, String url, RequestCallback callback) {
        this.channel = channel;
        this.appId = appId;
        this.deviceNo = deviceNo;
        this.imei = imei;
        this.imsi = imsi;
        this.sdkVersion = sdkVersion;
        this.ua = ua;
        this.firstChannel = firstChannel;
        this.currentChannel = currentChannel;
        this.imeiMd5 = imeiMd5;
        this.url = url;
        this.callback = callback;
    }

    public final void run() {
        PacketData respPacket = null;
        if (ExtraConfig.isMilink()) {
            AnonymousLoginV3.AnonymousLoginV3Req.Builder request = AnonymousLoginV3.AnonymousLoginV3Req.newBuilder();
            request.setChannel(this.channel);
            // appId must hold a decimal long; this parse sits outside the try below, so its
            // NumberFormatException is not turned into any callback.
            request.setDevAppId(Long.parseLong(this.appId));
            request.setDeviceNo(this.deviceNo);
            // Optional fields are set only when non-empty because protobuf setters reject null;
            // channel and deviceNo above are set unconditionally and so must not be null.
            if (!TextUtils.isEmpty(this.imei)) {
                request.setImei(this.imei);
            }
            if (!TextUtils.isEmpty(this.imsi)) {
                request.setImsi(this.imsi);
            }
            if (!TextUtils.isEmpty(this.sdkVersion)) {
                request.setSdkVersion(this.sdkVersion);
            }
            if (!TextUtils.isEmpty(this.ua)) {
                request.setUa(this.ua);
            }
            if (!TextUtils.isEmpty(this.firstChannel)) {
                request.setFirstChannel(this.firstChannel);
            }
            if (!TextUtils.isEmpty(this.currentChannel)) {
                request.setCurrentChannel(this.currentChannel);
            }
            if (!TextUtils.isEmpty(this.imeiMd5)) {
                request.setImeiMd5(this.imeiMd5);
            }
            // Needs a live connection and a resolvable service name; otherwise only
            // LoginSessionErrorTask is posted, and no finish task follows on this branch.
            if (ConnectionManager.getInstance().isConnected() && !TextUtils.isEmpty(ServiceResolver.resolve(this.url))) {
                try {
                    respPacket = ConnectionManager.getInstance().sendPacket(ServiceResolver.resolve(this.url), request.build());
                    if (respPacket != null) {
                        AnonymousLoginV3.AnonymousLoginV3Rsp response = AnonymousLoginV3.AnonymousLoginV3Rsp.parseFrom(respPacket.getData());
                        // JsonFormat renders the protobuf reply as JSON text, which is both logged
                        // and handed to the success task.
                        String responseJson = new JsonFormat().printToString(response);
                        Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + responseJson);
                        // The token is persisted only when a decoded field of the reply matches a
                        // decoded value; the success task is posted either way.
                        if (TextUtils.equals(new JSONObject(responseJson).optString(StringDecoder.decode("")), StringDecoder.decode(""))) {
                            TokenManager.getInstance().save2File(RequestHelper.appContext, responseJson, null);
                        }
                        RequestHelper.mainHandler.post(new LoginSuccessTask(this, responseJson));
                    } else {
                        // A null packet counts as an error, and the finish task below is still
                        // posted after it.
                        RequestHelper.mainHandler.post(new LoginErrorTask(this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    RequestHelper.mainHandler.post(new LoginExceptionTask(this));
                }
                // Posted after the success, error or exception task, so onFinish arrives last on
                // the main thread.
                RequestHelper.mainHandler.post(new LoginFinishTask(this));
            } else {
                RequestHelper.mainHandler.post(new LoginSessionErrorTask(this));
            }
            // Returning here keeps a MiLink attempt from falling through to the HTTP path.
            return;
        }
        if (respPacket == null) {
            try {
                // The HTTP path sends a null secret and null signed content, and the imsi position
                // receives DeviceInfo.getOaid() rather than this.imsi.
                String query = RequestHelper.buildQueryString(this.appId, null, null, this.deviceNo, this.channel, this.imei, DeviceInfo.getOaid(), this.sdkVersion, this.ua, this.currentChannel, this.imeiMd5, this.firstChannel);
                // buildQueryString returns null only when its formatted text is empty.
                if (query == null) {
                    RequestHelper.mainHandler.post(new LoginErrorTask(this));
                    return;
                }
                // Encoded with a decoded charset name; if that name is unsupported, the catch only
                // prints the exception and no callback is posted.
                RequestHelper.sendRequest(this.callback, this.url, query.getBytes(StringDecoder.decode("")));
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }
        }
    }
}
