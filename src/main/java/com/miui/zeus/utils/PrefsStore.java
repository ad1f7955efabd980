/*
 * Opens a named SharedPreferences file on first access, through the SDK's application context, so
 * AppUtils.init must have run before any read or write. Writes use apply, which updates the
 * in-memory values at once and saves them to disk in the background.
 */
package com.miui.zeus.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** A named set of the ad SDK's preferences, opened on first use. */
public final class PrefsStore {
    private final String name;
    private SharedPreferences prefs;

    public PrefsStore(String name) {
        this.name = name;
    }

    /**
     * Synchronized, so concurrent first calls open the file only once, and later calls return the
     * same instance.
     */
    private synchronized SharedPreferences prefs() {
        if (prefs == null) {
            prefs = AppUtils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return prefs().getStringSet(key, defaultValue);
    }

    public void putStringSet(String key, Set<String> value) {
        prefs().edit().putStringSet(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /** A copy that the caller may change (the preferences' own set must not be changed). */
    public static Set<String> loadStringSet(PrefsStore store, String key, Set<String> defaultValue) {
        // The set that getStringSet returns must not be changed, so it is copied. When nothing is
        // saved and the default is null, the result is a new empty set.
        Set<String> saved = store.getStringSet(key, defaultValue);
        return saved == null ? new HashSet<String>() : new HashSet<>(saved);
    }
}
