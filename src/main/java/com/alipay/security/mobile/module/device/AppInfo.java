/*
 * Gives the running app's version name from the package manager and never returns null.
 */
package com.alipay.security.mobile.module.device;

import android.content.Context;

public final class AppInfo {
    private static final AppInfo instance = new AppInfo();

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        return instance;
    }

    /** The app's version name; "" when it has none. */
    public static String getAppInfo(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (Exception e) {
            return "";
        }
    }
}
