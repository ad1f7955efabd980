/*
 * Wraps shared preferences for several small settings: a cache duration, a flag, timestamps under
 * a decoded prefix, assorted string values and a generated per-install id. Setters write through
 * PrefsHelper.writeString, and getOrCreateUuid writes the id directly through an editor.
 * getOrCreateUuid keeps the id in a static field after its first read or generation.
 * TokenCache.isCacheValid combines getCacheDuration with readLongValue to decide whether a stored
 * timestamp is still fresh.
 */
package com.alipay.apmobilesecuritysdk.token;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.security.mobile.module.prefs.PrefsHelper;
import com.alipay.security.mobile.module.util.CommonUtils;
import com.alipay.security.mobile.module.util.crypto.HashUtils;
import com.fg.smallgame.cube3.StringCipher;

import java.util.UUID;

public class UuidPrefs {
    /**
     * Process-wide copy of the id; once it is non-blank, getOrCreateUuid returns it without
     * reading preferences again.
     */
    private static String cachedUuid = "";    
    
    /**
     * Returns 86400000 ms (24 h) unless the stored string is non-blank and parses as a long: "abc"
     * keeps the default, while "3600000" gives one hour. A negative stored number is returned as
     * is, and isCacheValid then keeps its own 24 h default.
     */
    public static long getCacheDuration(Context context){
        long duration = 86400000L;
        String key = StringCipher.decode("", "");
        String cachedDuration = PrefsHelper.readString(context,
                StringCipher.decode("", ""), key);
        if (CommonUtils.isNotBlank(cachedDuration)) {
            try {
                duration = Long.parseLong(cachedDuration);
            } catch (Exception e) {
            }
        }
        return duration;
    }

    public static void putValue(Context context, String value) {
        putString(context, StringCipher.decode("", ""), value);
    }

    /**
     * Stores the number as its decimal string, for example 1500 becomes "1500", under a decoded
     * prefix plus key; readLongValue parses such strings back.
     */
    public static void putLong(Context context, String key, long value) {
        PrefsHelper.writeString(context,
                StringCipher.decode("", ""),
                StringCipher.decode("", "") + key,
                String.valueOf(value));
    }

    private static void putString(Context context, String key, String value) {
        PrefsHelper
                .writeString(context, StringCipher.decode("", ""), key,
                        value);
    }

    public static void putFlag(Context context, boolean flag) {
        // Writes one of two decoded values chosen by flag; isFlagSet later compares the stored
        // string with a decoded marker.
        putString(context, StringCipher.decode("", ""), StringCipher.decode(flag ? "" : "", ""));
    }

    public static String readValueB(Context context) {
        String key = StringCipher.decode("", "");
        return PrefsHelper.readString(context,
                        StringCipher.decode("", ""), key);
    }

    public static void writeValueB(Context context, String value) {
        putString(context, StringCipher.decode("", ""), value);
    }

    public static void writeValueC(Context context, String value) {
        putString(context, StringCipher.decode("", ""), value);
    }

    public static boolean isFlagSet(Context context) {
        String key = StringCipher.decode("", "");
        String flag =
                PrefsHelper.readString(context,
                        StringCipher.decode("", ""), key);
        // A missing entry (null) gives false rather than an exception.
        return flag != null && StringCipher.decode("", "").equals(flag);
    }

    public static String readValueD(Context context) {
        String key = StringCipher.decode("", "");
        return PrefsHelper.readString(context, StringCipher.decode("", ""),
                key);
    }

    public static void writeValueD(Context context, String value) {
        putString(context, StringCipher.decode("", ""), value);
    }

    public static String readValueE(Context context) {
        String key = StringCipher.decode("", "");
        return PrefsHelper.readString(context, StringCipher.decode("", ""),
                key);
    }

    public static void writeValueE(Context context, String value) {
        putString(context, StringCipher.decode("", ""),
                value);
    }

    /**
     * Synchronizing on the class keeps two threads from each generating and saving a different id.
     * When nothing is stored, the id becomes the hex hash of a random UUID and is committed at
     * once, so later processes read the same value; a null hash is not written.
     */
    public static String getOrCreateUuid(Context context) {
        synchronized (UuidPrefs.class) {
            if (CommonUtils.isBlank(cachedUuid)) {
                cachedUuid =
                        PrefsHelper.readString(context,
                                StringCipher.decode("", ""),
                                StringCipher.decode("", ""), "");
                if (CommonUtils.isBlank(cachedUuid)) {
                    // nothing stored yet: generate a new id and persist it
                    cachedUuid = HashUtils.hashHex(UUID.randomUUID().toString());
                    if (cachedUuid != null) {
                        SharedPreferences.Editor editor = context.getSharedPreferences(StringCipher.decode("", ""), 0).edit();
                        if (editor != null) {
                            editor.putString(StringCipher.decode("", ""), cachedUuid);
                            editor.commit();
                        }
                    }
                }
            }
            return cachedUuid;
        }
    }

    public static void writeValueF(Context context, String value) {
        putString(context, StringCipher.decode("", ""), value);
    }

    public static void writeValueG(Context context, String value) {
         putString(context, StringCipher.decode("", ""), value);
    }

    /**
     * Returns 0 when the entry is missing or blank, or when it does not parse, since every error
     * is swallowed. isCacheValid therefore treats a missing timestamp as a very old one.
     */
    public static long readLongValue(Context context, String key) {
        long time = 0L;
        try {
            String value =
                    PrefsHelper.readString(context,
                            StringCipher.decode("", ""),
                            StringCipher.decode("", "") + key);
            if (!CommonUtils.isBlank(value)) {
                time = Long.parseLong(value);
            }
        } catch (Throwable th) {
        }
        return time;
    }
}
