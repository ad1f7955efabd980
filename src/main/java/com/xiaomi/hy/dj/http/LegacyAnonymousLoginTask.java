/*
 * Runs an anonymous login request over the shared connection and reports the outcome on the main
 * thread. run builds the request from the stored fields and sends it to the address
 * ServiceResolver gives for serviceName. It then posts a success, null-response or exception task,
 * followed by a finish task. Without a connection or an address it posts only ErrorNotifyTask. The
 * main handler runs posts in order, so the finish task follows the outcome task.
 */
package com.xiaomi.hy.dj.http;

import android.os.Handler;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;
import com.mi.milink.sdk.aidl.PacketData;
import com.xiaomi.gamecenter.sdk.pbformat.JsonFormat;
import com.xiaomi.hy.dj.milink.ConnectionManager;
import com.xiaomi.hy.dj.milink.ServiceResolver;
import com.xiaomi.hy.dj.log.Logger;
import com.xiaomi.hy.dj.pb.AnonymousLogin;

final class LegacyAnonymousLoginTask implements Runnable {
    final String channel;
    final String devAppId;
    final String deviceNo;
    final String serviceName;
    final RequestCallback callback;

    LegacyAnonymousLoginTask(String channel, String devAppId, String deviceNo, String serviceName, RequestCallback requestCallback) {
        this.channel = channel;
        this.devAppId = devAppId;
        this.deviceNo = deviceNo;
        this.serviceName = serviceName;
        this.callback = requestCallback;
    }

    @Override
    public final void run() {
        AnonymousLogin.AnonymousLoginReq.Builder builder = AnonymousLogin.AnonymousLoginReq.newBuilder();
        builder.setChannel(this.channel);
        // Parsed outside the try, so a non-numeric devAppId throws NumberFormatException out of
        // run, and no callback task is posted.
        builder.setDevAppId(Long.parseLong(this.devAppId));
        Runnable endTask;
        Handler handler;
        builder.setDeviceNo(this.deviceNo);
        // An empty resolved name counts as unavailable, the same as a dropped connection; the name
        // is resolved a second time for the send.
        if (ConnectionManager.getInstance().isConnected() && !TextUtils.isEmpty(ServiceResolver.resolve(this.serviceName))) {
            try {
                PacketData packetData = ConnectionManager.getInstance().send(ServiceResolver.resolve(this.serviceName), builder.build());
                String json;
                if (packetData != null) {
                    AnonymousLogin.AnonymousLoginRsp response = AnonymousLogin.AnonymousLoginRsp.parseFrom(packetData.getData());
                    json = new JsonFormat().printToString(response);
                    Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + json);
                    RequestHelper.mainHandler.post(new AnonymousLoginSuccessTask(this, json));
                } else {
                    RequestHelper.mainHandler.post(new AnonymousNullResponseTask(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
                RequestHelper.mainHandler.post(new AnonymousExceptionTask(this));
            }
            // Reached after every outcome of the try, exceptions included, so the finish task is
            // queued behind whichever outcome task was posted.
            handler = RequestHelper.mainHandler;
            endTask = new AnonymousLoginFinishTask(this);
        } else {
            handler = RequestHelper.mainHandler;
            endTask = new ErrorNotifyTask(this);
        }
        handler.post(endTask);
    }
}
