package com.xiaomi.ad.storage;

import android.content.Context;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.utils.StringUtils;

public class PrefsHelper {
    private static final String PREFS_NAME = StringCipher.decrypt("", "");
    private static final String KEY_STORED_VALUE = StringCipher.decrypt("", "");
    private static final String KEY_SUFFIX = StringCipher.decrypt("", "");
    private static final int DEFAULT_VALUE = -1;

    public static int getStoredValue(Context context) {
        try {
            return context.getSharedPreferences(PREFS_NAME, 0).getInt(KEY_STORED_VALUE, -1);
        } catch (Exception ex) {
            return -1;
        }
    }

    public static void setStoredValue(Context context, int value) {
        try {
            context.getSharedPreferences(PREFS_NAME, 0).edit().putInt(KEY_STORED_VALUE, value).apply();
        } catch (Exception e) {
        }
    }

    public static int getIntForKey(Context context, String key) {
        try {
            return context.getSharedPreferences(PREFS_NAME, 0).getInt(buildKey(key), -1);
        } catch (Exception e) {
            return -1;
        }
    }

    public static void setIntForKey(Context context, String key, int value) {
        try {
            context.getSharedPreferences(PREFS_NAME, 0).edit().putInt(buildKey(key), value).apply();
        } catch (Exception e) {
        }
    }

    private static String buildKey(String key) {
        return StringUtils.encode(key) + KEY_SUFFIX;
    }
}
