/*
 * Keeps one shared map of device and app entries. The map is built on first use by merging the
 * four collectors and is reused until clearCache sets it back to null. getInfo loads the map if
 * needed and merges in the collectExtras entries on every call. buildToken calls getInfo, keeps
 * the values under tokenKeys, and hashes their sorted join with HashUtils.hashHex. Each public
 * method locks on InfoCache.class, so a load never interleaves with a read or a clear.
 */
package com.alipay.apmobilesecuritysdk.collector;

import android.content.Context;

import com.alipay.security.mobile.module.util.crypto.HashUtils;
import com.fg.smallgame.cube3.StringCipher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class InfoCache {
    /**
     * Null until the first getInfo. Once loaded it is a TreeMap, and getInfo returns this same map
     * rather than a copy, so all callers share it.
     */
    private static Map<String, String> cache;
    /**
     * Only values under these keys enter the token; a key missing from the cache is skipped rather
     * than hashed as empty.
     */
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
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = map.get(key);
            if (value == null) {
                value = "";
            }
            // No separator comes before the first entry, and a null value is written as empty. So
            // {b=2, a=null} yields a, the key separator, nothing, the entry separator, b, the key
            // separator, 2.
            stringBuffer.append((i == 0 ? "" : StringCipher.decrypt("", "")) + key + StringCipher.decrypt("", "") + value);
        }
        return stringBuffer.toString();
    }

    public static synchronized Map<String, String> getInfo(Context context, Map<String, String> map) {
        synchronized (InfoCache.class) {
            if (cache == null) {
                // The first call's params fix the cached values; later calls with a different map
                // do not rebuild it until clearCache.
                loadInfo(context, map);
            }
            // Runs even when the map is already cached, so on each call the extras overwrite any
            // entries with the same key.
            cache.putAll(SystemInfoCollector.collectExtras());
            return cache;
        }
    }

    public static synchronized void clearCache() {
        synchronized (InfoCache.class) {
            cache = null;
        }
    }

    // hash over the cached values of the token keys only
    public static synchronized String buildToken(Context context, Map<String, String> map) {
        synchronized (InfoCache.class) {
            getInfo(context, map);
            Map<String, String> treeMap = new TreeMap<>();
            for (String key : tokenKeys) {
                if (cache.containsKey(key)) {
                    treeMap.put(key, cache.get(key));
                }
            }
            return HashUtils.hashHex(joinSorted(treeMap));
        }
    }

    private static synchronized void loadInfo(Context context, Map<String, String> map) {
        synchronized (InfoCache.class) {
            cache = new TreeMap<>();
            // Later collectors overwrite earlier ones on a shared key, so this order decides which
            // value wins.
            cache.putAll(ParamCollector.collectParams(context, map));
            cache.putAll(SystemInfoCollector.collectDeviceInfo(context));
            cache.putAll(ProfileCollector.collectProfile(context));
            cache.putAll(AppInfoCollector.collectAppInfo(context, map));
        }
    }
}
