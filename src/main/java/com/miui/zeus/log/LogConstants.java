package com.miui.zeus.log;

import com.fg.smallgame.cube3.StringCipher;

/**
 * Log flag, default level and string constants.
 */
public final class LogConstants {

    /**
     * Debug mode flag.
     */
    public static final boolean ENABLED = false;

    /**
     * Default log level.
     */
    public static final int DEFAULT_LEVEL = 1;

    public static final String TEXT_1 = StringCipher.decrypt("", "");

    public static final String TEXT_2 = StringCipher.decrypt("", "");

    public static final String TEXT_3 = StringCipher.decrypt("", "");

    public static final String TEXT_4 = StringCipher.decrypt("", "");
}
