package com.miui.zeus.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** A stable, key-safe form of a text (its digest). */
    public static String encode(String text) {
        // Null text gives null. The same text always gives the same 40-character key.
        return HashUtils.hash(text);
    }
}
