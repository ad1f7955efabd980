// Stand-in for the Mimo ad SDK's configuration: this build is not the plugin-loading SDK, and has no plugin update.
package com.xiaomi.ad.common;

public class MimoSdkConfig {
    public static boolean IS_SDK = false;

    public static Object getPlugUpdateInfo() {
        return null;
    }
}
