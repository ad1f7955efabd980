// Stand-in for the Mimo ad SDK's start-up: no ad server is reached. It hands the SDK's own code (com.miui.zeus) the
// application context, and starts when it is given an app id.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.miui.zeus.utils.AppUtils;

public class MimoSdk {
    public static void init(Context context, String appId, String appKey, String appToken, IMimoSdkListener listener) {
        Log.i("StandIn", "MimoSdk.init appId='" + appId + "'");
        AppUtils.init(context);
        if (appId == null || appId.isEmpty()) {
            listener.onSdkInitFailed();
        } else {
            listener.onSdkInitSuccess();
        }
    }
}
