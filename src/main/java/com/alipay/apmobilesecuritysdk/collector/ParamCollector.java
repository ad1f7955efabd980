/*
 * Copies selected caller params into a new map under their output keys. Each value defaults to
 * empty through mapValueOrDefault when missing. Two fixed empty entries are added, along with the
 * UUID from UuidPrefs.getOrCreateUuid.
 */
package com.alipay.apmobilesecuritysdk.collector;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.token.UuidPrefs;
import com.alipay.security.mobile.module.util.CommonUtils;
import com.fg.smallgame.cube3.StringCipher;

import java.util.HashMap;
import java.util.Map;

public final class ParamCollector {
    public static synchronized Map<String, String> collectParams(Context context, Map<String, String> params) {
        Map<String, String> hashMap = new HashMap<>();
        String value = CommonUtils.mapValueOrDefault(params, StringCipher.decrypt("", ""), "");
        String value1 = CommonUtils.mapValueOrDefault(params, StringCipher.decrypt("", ""), "");
        String value2 = CommonUtils.mapValueOrDefault(params, StringCipher.decrypt("", ""), "");
        String value3 = CommonUtils.mapValueOrDefault(params, StringCipher.decrypt("", ""), "");
        String value4 = CommonUtils.mapValueOrDefault(params, StringCipher.decrypt("", ""), "");
        String value5 = CommonUtils.mapValueOrDefault(params, StringCipher.decrypt("", ""), "");
        // This value comes from UuidPrefs using the context, not from params, so it is the one
        // entry here that does not depend on the caller's map.
        String uuid = UuidPrefs.getOrCreateUuid(context);
        String value7 = CommonUtils.mapValueOrDefault(params, StringCipher.decrypt("", ""), "");
        hashMap.put(StringCipher.decrypt("", ""), value);
        hashMap.put(StringCipher.decrypt("", ""), value1);
        hashMap.put(StringCipher.decrypt("", ""), "");
        hashMap.put(StringCipher.decrypt("", ""), uuid);
        hashMap.put(StringCipher.decrypt("", ""), value2);
        hashMap.put(StringCipher.decrypt("", ""), value5);
        hashMap.put(StringCipher.decrypt("", ""), "");
        hashMap.put(StringCipher.decrypt("", ""), value3);
        hashMap.put(StringCipher.decrypt("", ""), value4);
        // Unlike the other params, this one is added only when not blank, so a missing or blank
        // param leaves its key out entirely instead of storing an empty string.
        if (CommonUtils.isNotBlank(value7)) {
            hashMap.put(StringCipher.decrypt("", ""), value7);
        }
        return hashMap;
    }
}
