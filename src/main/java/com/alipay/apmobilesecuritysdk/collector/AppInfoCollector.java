/*
 * Builds the app-level entries for the info cache: the package name, the result of
 * AppInfo.getAppInfo, two fixed decrypted values, and one value read from the caller's params that
 * defaults to an empty string.
 */
package com.alipay.apmobilesecuritysdk.collector;

import android.content.Context;

import com.alipay.security.mobile.module.device.AppInfo;
import com.alipay.security.mobile.module.util.CommonUtils;
import com.fg.smallgame.cube3.StringCipher;

import java.util.HashMap;
import java.util.Map;

public final class AppInfoCollector {
    public static synchronized Map<String, String> collectAppInfo(Context context, Map<String, String> params) {
        String value = CommonUtils.mapValueOrDefault(params, StringCipher.decrypt("", ""), "");
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(StringCipher.decrypt("", ""), context.getPackageName());
        // The return value of getInstance is discarded, and getAppInfo is then called statically.
        AppInfo.getInstance();
        hashMap.put(StringCipher.decrypt("", ""), AppInfo.getAppInfo(context));
        hashMap.put(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
        hashMap.put(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
        hashMap.put(StringCipher.decrypt("", ""), value);
        return hashMap;
    }
}
