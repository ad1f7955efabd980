package com.xiaomi.analytics.plugin;

import com.xiaomi.analytics.core.AppVersion;

/** An analytics core: the system's analytics service, or a plugin APK. Tracked events reach it as tags. */
public interface PluginBridge {
    AppVersion getVersionInfo();

    String getProperty(String key);

    void setProperty(String key, String value);

    void setEnabled(boolean enabled);

    void setTags(String[] tags);

    void ensureLoaded();

    /**
     * Each tracked event arrives here as one JSON string.
     */
    void addTag(String tag);

    void close();

    boolean hasPermission(String permission);

    void removeTag(String tag);
}
