package com.alipay.apmobilesecuritysdk.collector2;

import android.content.Context;

import com.alipay.security.mobile.module.util.crypto.HashUtils;
import com.fg.smallgame.cube3.StringCipher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class InfoCache {
    private static Map<String, String> cache;
    private static final String[] tokenKeys = new String[]{StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
            StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
            StringCipher.decrypt("", "")};

    // joins the entries in sorted key order
    private static String joinSorted(Map<String, String> map) {
        StringBuffer stringBuffer = new StringBuffer();
        List arrayList = new ArrayList(map.keySet());
        Collections.sort(arrayList);
        for (int i = 0; i < arrayList.size(); i++) {
            String str = (String) arrayList.get(i);
            String str2 = (String) map.get(str);
            if (str2 == null) {
                str2 = "";
            }
            stringBuffer.append((i == 0 ? "" : StringCipher.decrypt("", "")) + str + StringCipher.decrypt("", "") + str2);
        }
        return stringBuffer.toString();
    }

    public static synchronized Map<String, String> getInfo(Context context, Map<String, String> map) {
        Map<String, String> map2;
        synchronized (InfoCache.class) {
            if (cache == null) {
                loadInfo(context, map);
            }
            cache.putAll(SystemInfoCollector.collectExtras());
            map2 = cache;
        }
        return map2;
    }

    public static synchronized void clearCache() {
        synchronized (InfoCache.class) {
            cache = null;
        }
    }

    // hash over the cached values of the token keys only
    public static synchronized String buildToken(Context context, Map<String, String> map) {
        String md5Hex;
        synchronized (InfoCache.class) {
            getInfo(context, map);
            Map treeMap = new TreeMap();
            for (Object obj : tokenKeys) {
                if (cache.containsKey(obj)) {
                    treeMap.put(obj, cache.get(obj));
                }
            }
            md5Hex = HashUtils.hashHex(joinSorted(treeMap));
        }
        return md5Hex;
    }

    private static synchronized void loadInfo(Context context, Map<String, String> map) {
        synchronized (InfoCache.class) {
            cache = new TreeMap();
            cache.putAll(ParamCollector.collectParams(context, map));
            cache.putAll(SystemInfoCollector.collectDeviceInfo(context));
            cache.putAll(ProfileCollector.collectProfile(context));
            cache.putAll(AppInfoCollector.collectAppInfo(context, map));
        }
    }
}
