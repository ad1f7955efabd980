/*
 * Keeps one process-wide wrapper over a private preferences file and reads and writes int values
 * in it; getInstance gives null until init has run.
 */
package cn.com.wali.basetool;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own settings, in the app's preferences; null until {@link #init(Context)}. */
public class WaliPreference {
    private static final String NAME = "wali_preference";
    private static WaliPreference instance;
    private final SharedPreferences prefs;

    private WaliPreference(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // Stores the application context rather than the caller's, and a second init keeps the
            // first instance.
            instance = new WaliPreference(context.getApplicationContext());
        }
    }

    public static WaliPreference getInstance() {
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background.
        prefs.edit().putInt(key, value).apply();
    }
}
