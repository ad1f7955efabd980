// Stand-in for Alibaba's closed UMID SDK, which is not here: there is no UMID token, and nothing to start.
package com.alipay.apmobilesecuritysdk.otherid;

import android.content.Context;

public class UmidSdkWrapper {
    public static String getSecurityToken(Context context) {
        return "";
    }

    public static void startUmidTaskSync(Context context, int mode) {
    }
}
