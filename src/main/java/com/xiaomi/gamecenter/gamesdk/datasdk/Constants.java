package com.xiaomi.gamecenter.gamesdk.datasdk;

import com.fg.smallgame.cube3.StringCipher;

/**
 * Constants for SDK.
 *
 */
public final class Constants {

    public static final boolean DEBUG = false;

    public static final String PREFS_NAME = StringCipher.decrypt("", "");
    public static final String PREFS_KEY = StringCipher.decrypt("", "");

    public static final String EMPTY_STRING = StringCipher.decrypt("", "");
    public static final String SEPARATOR = StringCipher.decrypt("", "");

    public static final int MAX_RETRY_COUNT = 8;
}
