package com.miui.zeus.utils;

import java.util.Locale;
import java.util.UUID;

public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static String getLocaleTag() {
        return Locale.getDefault().toLanguageTag();
    }

    /** A fresh random value for each signed request. */
    public static String randomNonce() {
        // Dashes removed, leaving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
