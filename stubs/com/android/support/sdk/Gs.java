// Stand-in for the ad SDK's start-up: it only notes what it was asked.
package com.android.support.sdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class Gs {
    public static void initSDK(Application application) {
        Log.i("StandIn", "Gs.initSDK");
    }

    public static void init(Activity activity) {
        Log.i("StandIn", "Gs.init " + activity.getClass().getSimpleName());
    }
}
