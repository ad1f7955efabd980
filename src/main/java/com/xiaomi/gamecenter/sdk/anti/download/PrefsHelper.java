/*
 * Static wrappers over one SharedPreferences file named by PREF_NAME. A null context or empty key
 * makes getters return 0 or "" and setters do nothing. Missing keys give the same defaults, so
 * callers cannot tell a missing key from a stored 0 or "". Writes use apply, which updates memory
 * at once and saves to disk asynchronously.
 */
package com.xiaomi.gamecenter.sdk.anti.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;

public class PrefsHelper {
    private static final String PREF_NAME = StringDecoder.decode("");


    private static SharedPreferences getPrefs(Context context) {

        // Opened with MODE_MULTI_PROCESS on every call; each helper fetches the preferences afresh
        // rather than caching them.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
    }

    public static long getLong(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return 0L;
        }

        SharedPreferences prefs = getPrefs(context);
        // Returns 0 when the key was never stored.
        return prefs.getLong(name, 0);
    }

    public static String getString(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return "";
        }

        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(name, "");
    }

    public static void putLong(Context context, String name, long value) {
        if (context == null || TextUtils.isEmpty(name)) {
            return;
        }

        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(name, value);
        // apply does not report failure, so a write that fails to reach disk goes unnoticed.
        editor.apply();
    }

    public static void putString(Context context, String name, String value) {
        if (context == null || TextUtils.isEmpty(name)) {
            return;
        }

        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(name, value);
        editor.apply();
    }
}
