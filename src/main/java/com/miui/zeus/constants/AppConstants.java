/*
 * Defines a disabled flag, a default level of 1, and four strings decoded through StringCipher
 * when the class initializes.
 */
package com.miui.zeus.constants;

import com.fg.smallgame.cube3.StringCipher;

/**
 * Flag, level and string constants.
 */
public final class AppConstants {

    // ============================================================
    // CONFIGURATION
    // ============================================================
    public static final boolean ENABLED = false;
    public static final int DEFAULT_LEVEL = 1;

    /**
     * Decoded at class load, so these are runtime values, not inlined constants.
     */
    public static final String TEXT_1 = StringCipher.decrypt("", "");
    public static final String TEXT_2 = StringCipher.decrypt("", "");
    public static final String TEXT_3 = StringCipher.decrypt("", "");
    public static final String TEXT_4 = StringCipher.decrypt("", "");
}
