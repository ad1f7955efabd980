// Stand-in for the factory of Alipay's risk-server clients: the server cannot be reached from here, so the client it
// makes gets no answer and takes no log.
package com.alipay.security.mobile.module.http;

import android.content.Context;
import android.util.Log;

import com.alipay.security.mobile.module.http.model.RemoteRequest;
import com.alipay.security.mobile.module.http.model.RemoteResponse;
import com.alipay.security.mobile.module.http.v2.HttpClient;

public class HttpClientFactory {
    public static HttpClient create(Context context, String environment) {
        return new HttpClient() {
            @Override
            public RemoteResponse send(RemoteRequest request) {
                Log.i("StandIn", "risk server (" + environment + ") asked to register " + request.wsid);
                return null;
            }

            @Override
            public boolean uploadLog(String log) {
                return false;
            }
        };
    }
}
