/*
 * Reads and writes string values in named private preferences files, opening the file by name on
 * each call.
 */
package com.alipay.security.mobile.module.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** The SDK's preferences files. */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String readString(Context context, String name, String key) {
        // Gives null when the key is absent.
        return readString(context, name, key, null);
    }

    public static String readString(Context context, String name, String key, String defaultValue) {
        return prefs(context, name).getString(key, defaultValue);
    }

    public static void writeString(Context context, String name, String key, String value) {
        // commit writes synchronously, so the caller waits until the value is on disk.
        prefs(context, name).edit().putString(key, value).commit();
    }

    public static void putValues(Context context, String name, Map<String, String> values) {
        SharedPreferences.Editor editor = prefs(context, name).edit();
        for (Map.Entry<String, String> value : values.entrySet()) {
            editor.putString(value.getKey(), value.getValue());
        }
        // All values go into one edit, so a single commit writes them together.
        editor.commit();
    }
}
