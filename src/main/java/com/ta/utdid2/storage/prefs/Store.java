/*
 * Abstracts a preferences-like key-value store: reads take a default for an absent key, and writes
 * go through an Editor whose methods return the editor for chaining and end with commit, which
 * reports a boolean result.
 */
package com.ta.utdid2.storage.prefs;

import java.util.Map;

/** A named set of values, read like the app's preferences. */
public interface Store {
    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    Map<String, ?> getAll();

    boolean exists();

    Editor edit();

    interface Editor {
        Editor putString(String key, String value);

        Editor putInt(String key, int value);

        Editor putLong(String key, long value);

        Editor putFloat(String key, float value);

        Editor putBoolean(String key, boolean value);

        Editor remove(String key);

        Editor clear();

        boolean commit();
    }

    interface Listener {
        /**
         * Receives the store and the key that was changed.
         */
        void onChanged(Store store, String key);
    }
}
