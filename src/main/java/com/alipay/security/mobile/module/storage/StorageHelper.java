package com.alipay.security.mobile.module.storage;

/** The "property" copy of a stored value: a system property of this process. */
public final class StorageHelper {
    private StorageHelper() {
    }

    public static String readValue(String key) {
        // Null when no such property is set in this process.
        return System.getProperty(key);
    }
}
