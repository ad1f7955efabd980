/*
 * Holds the current token ids and a map of extra string entries in static fields shared by the
 * whole process. Loaded records are copied in with applyRecord (three ids) or applyExtendedRecord
 * (five ids), single ids can be set and read one at a time, and toRecord packs all five back into
 * a DeviceRecord. Every method is synchronized on the class, so reads and updates of the fields
 * are serialized. clearAll resets the map and all five ids to "".
 */
package com.alipay.apmobilesecuritysdk.token;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.common.DebugLog;
import com.alipay.security.mobile.module.util.CommonUtils;
import com.fg.smallgame.cube3.StringCipher;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache of the current token ids and of prefixed key/value entries.
 */
public final class TokenCache {
	
	
    /**
     * The ids start as "" so the getters return "" before any record is applied.
     */
    private static String primaryId = "";
    private static String secondaryId = "";
    private static String tertiaryId = "";
    private static String extraId1 = "";
    private static String extraId2 = "";

    /**
     * Keys in this map carry a decoded prefix that putPrefixedValue and getPrefixedValue add, so
     * callers pass the bare key.
     */
    private static Map<String, String> entries = new HashMap<String, String>();

    /**
     * Returns "" both when the key is absent and when the stored value is null or blank.
     */
    public static synchronized String getPrefixedValue(String key) {
        String prefixedKey = StringCipher.decode("", "") + key;
        if (entries.containsKey(prefixedKey)) {
            String value = entries.get(prefixedKey);
            if (CommonUtils.isNotBlank(value)) {
                return value;
            }
        }
        return "";
    }

    public static synchronized void init() {
    }

    /**
     * Only the three ids a TokenRecord carries are replaced; extraId1 and extraId2 keep whatever
     * they held. A null token changes nothing.
     */
    public static synchronized void applyRecord(TokenRecord token) {
        if (token != null) {
            primaryId = token.getPrimaryId();
            secondaryId = token.getSecondaryId();
            tertiaryId = token.getTertiaryId();
        }
    }

    public static synchronized void applyExtendedRecord(DeviceRecord token) {
        if (token != null) {
    	   primaryId = token.getPrimaryId();
           secondaryId = token.getSecondaryId();
           extraId1 = token.getExtraId1();
           extraId2 = token.getExtraId2();
           tertiaryId = token.getTertiaryId();
        }
    }

    /**
     * Replaces any earlier value for the key; a null value is kept as is and later read back as
     * "".
     */
    public static synchronized void putPrefixedValue(String key, String value) {
        String prefixedKey = StringCipher.decode("", "") + key;
        if (entries.containsKey(prefixedKey)) {
            entries.remove(prefixedKey);
        }
        entries.put(prefixedKey, value);
    }

    /**
     * Tells whether the timestamp that UuidPrefs stores under key lies within the cache window of
     * now. The window defaults to 86400000 ms (24 h) and is replaced by UuidPrefs.getCacheDuration
     * when that value is zero or more. Math.abs treats a stored time in the future like one in the
     * past. A missing timestamp reads as 0, so the gap from now is decades and the result is
     * false; a duration of 0 makes the result false every time.
     */
    public static synchronized boolean isCacheValid(Context context, String key) {
        long cacheTime = 86400000L; // 24小时
        try {
            long duration =
                    UuidPrefs.getCacheDuration(
                            context);
            if (duration >= 0L) {
                cacheTime = duration;
            }
        } catch (Throwable th) {
        }
        boolean valid = false;
        try {
            if (Math.abs(System.currentTimeMillis() - UuidPrefs.readLongValue(context, key)) < cacheTime) {
                valid = true;
            }
        } catch (Throwable th) {
           // Any error while reading the timestamp is logged and the answer stays false.
           DebugLog.logThrowable(th);
        }      
        return valid;
    }   

    public static synchronized String getPrimaryId() {
        return primaryId;
    }

    public static synchronized void setPrimaryId(String id) {
        primaryId = id;
    }

    public static synchronized String getSecondaryId() {
        return secondaryId;
    }

    public static synchronized void setSecondaryId(String id) {
        secondaryId = id;
    }

    public static synchronized String getExtraId1() {
        return extraId1;
    }

    public static synchronized void setTertiaryId(String id) {
        tertiaryId = id;
    }

    public static synchronized String getExtraId2() {
        return extraId2;
    }

    public static synchronized void setExtraId1(String id) {
        extraId1 = id;
    }

    public static synchronized String getTertiaryId() {
        return tertiaryId;
    }

    public static synchronized void setExtraId2(String id) {
        extraId2 = id;
    }

    /**
     * All five current ids go into the new record, including any that are still "".
     */
    public static synchronized DeviceRecord toRecord() {
        return new DeviceRecord(primaryId, secondaryId, tertiaryId, extraId1, extraId2);
    }

    public static synchronized void clearAll() {
        entries.clear();
        primaryId = "";
        secondaryId = "";
        extraId1 = "";
        extraId2 = "";
        tertiaryId = "";
    }
}
