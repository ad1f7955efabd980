/*
 * Sends a parameter map on a worker thread started by RequestHelper.postParams, preferring the
 * MiLink channel and falling back to plain HTTP. When MiLink is enabled, connected and the URL
 * resolves to a service, the map goes through ConnectionManager.sendHttp; an IOException there
 * posts MilinkErrorTask and ends the run. A non-null reply posts MilinkSuccessTask with its body
 * on the main thread; otherwise RequestHelper.sendParams performs the HTTP POST and posts its own
 * callbacks.
 */
package com.xiaomi.hy.dj.http;

import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;
import com.xiaomi.hy.dj.ExtraConfig;
import com.xiaomi.hy.dj.milink.ConnectionManager;
import com.xiaomi.hy.dj.milink.ServiceResolver;
import com.xiaomi.hy.dj.log.Logger;
import com.xiaomi.hy.dj.pb.HttpTransfer;

import java.io.IOException;
import java.util.Map;

final class MilinkHttpTask implements Runnable {
    final RequestCallback callback;
    final String url;
    final Map params;

    MilinkHttpTask(String url, Map params, RequestCallback callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    public final void run() {

        boolean enableMilink = ExtraConfig.isMilink();
        HttpTransfer.ResponseInfo response = null;
        if (enableMilink && ConnectionManager.getInstance().isConnected() &&
                !TextUtils.isEmpty(ServiceResolver.resolve(url))) {

            try {
                response = ConnectionManager.getInstance().sendHttp(url, null, params);
            } catch (IOException e) {
                e.printStackTrace();
                //失败

                RequestHelper.mainHandler.post(new MilinkErrorTask(this));
                return;
            }
        }

        if (response != null) {
            String body = response.getBody();
            Logger.error(StringDecoder.decode(""), body);
            RequestHelper.mainHandler.post(new MilinkSuccessTask(this, body));
        } else {
            // Also reached when sendHttp returns null, not only when MiLink is skipped, so the
            // HTTP request runs on this same worker thread.
            RequestHelper.sendParams(params, callback, url);
        }
    }
}
