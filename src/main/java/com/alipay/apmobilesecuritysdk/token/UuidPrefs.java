package com.alipay.apmobilesecuritysdk.token;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.security.mobile.module.prefs.PrefsHelper;
import com.alipay.security.mobile.module.util.CommonUtils2;
import com.alipay.security.mobile.module.util.crypto.HashUtils;
import com.fg.smallgame.cube3.StringCipher;

import java.util.UUID;

public class UuidPrefs {
    private static String cachedUuid = "";    
    
    public static long getCacheDuration(Context context){
        long j = 86400000L;
        String key = StringCipher.decode("", "");
        String cachedDuration = PrefsHelper.readString(context,
                StringCipher.decode("", ""), key);
        if (CommonUtils2.isNotBlank(cachedDuration)) {
            try {
                j = Long.parseLong(cachedDuration);
            } catch (Exception e) {
            }
        }
        return j;
    }

    public static void putValue(Context context, String value2) {
        putString(context, StringCipher.decode("", ""), value2);
    }

    public static void putLong(Context context, String key, long value) {
        PrefsHelper.writeString(context,
                StringCipher.decode("", ""),
                new StringBuilder(StringCipher.decode("", "")).append(key).toString(),
                String.valueOf(value));
    }

    private static void putString(Context context, String key, String value) {
        PrefsHelper
                .writeString(context, StringCipher.decode("", ""), key,
                        value);
    }

    public static void putFlag(Context context, boolean b) {
        putString(context, StringCipher.decode("", ""), StringCipher.decode(b ? "" : "", ""));
    }

    public static String readValueB(Context context) {
        String key = StringCipher.decode("", "");
        String value =
                PrefsHelper.readString(context,
                        StringCipher.decode("", ""), key);
        return value;
    }

    public static void writeValueB(Context context, String value) {
        putString(context, StringCipher.decode("", ""), value);
    }

    public static void writeValueC(Context context, String value) {
        putString(context, StringCipher.decode("", ""), value);
    }

    public static boolean isFlagSet(Context context) {
        String key = StringCipher.decode("", "");
        String isFlagSet =
                PrefsHelper.readString(context,
                        StringCipher.decode("", ""), key);
        return isFlagSet != null && StringCipher.decode("", "").equals(isFlagSet);
    }

    public static String readValueD(Context context) {
        String key = StringCipher.decode("", "");
        return PrefsHelper.readString(context, StringCipher.decode("", ""),
                key);
    }

    public static void writeValueD(Context context, String s) {
        putString(context, StringCipher.decode("", ""), s);
    }

    public static String readValueE(Context context) {
        String key = StringCipher.decode("", "");
        return PrefsHelper.readString(context, StringCipher.decode("", ""),
                key);
    }

    public static void writeValueE(Context context, String s) {
        putString(context, StringCipher.decode("", ""),
                s);
    }

    public static String getOrCreateUuid(Context context) {
        String uuid;
        synchronized (UuidPrefs.class) {
            if (CommonUtils2.isBlank(cachedUuid)) {
                cachedUuid =
                        PrefsHelper.readString(context,
                                StringCipher.decode("", ""),
                                StringCipher.decode("", ""), "");
                if (CommonUtils2.isBlank(cachedUuid)) {
                    // nothing stored yet: generate a new id and persist it
                    cachedUuid = HashUtils.hashHex(UUID.randomUUID().toString());
                    String prefsName = StringCipher.decode("", "");
                    String key = StringCipher.decode("", "");
                    String value = cachedUuid;
                    if (value != null) {
                        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
                        if (editor != null) {
                            editor.putString(key, value);
                            editor.commit();
                        }
                    }
                }
            }
            uuid = cachedUuid;
        }
        return uuid;
    }

    public static void writeValueF(Context context, String str) {
        putString(context, StringCipher.decode("", ""), str);
    }

    public static void writeValueG(Context context, String s) {
         putString(context, StringCipher.decode("", ""), s);
    }

    public static long readLongValue(Context context, String key) {
        long j = 0L;
        try {
            String value =
                    PrefsHelper.readString(context,
                            StringCipher.decode("", ""),
                            new StringBuilder(StringCipher.decode("", "")).append(key).toString());
            if (!CommonUtils2.isBlank(value)) {
                j = Long.parseLong(value);
            }
        } catch (Throwable th) {
        }
        return j;
    }
}
