// Stand-in for the Mimo ad SDK's start-up: no ad server is reached; it starts when it is given an app id.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {
    public static void init(Context context, String appId, String appKey, String appToken, IMimoSdkListener listener) {
        Log.i("StandIn", "MimoSdk.init appId='" + appId + "'");
        if (appId == null || appId.isEmpty()) {
            listener.onSdkInitFailed();
        } else {
            listener.onSdkInitSuccess();
        }
    }
}
