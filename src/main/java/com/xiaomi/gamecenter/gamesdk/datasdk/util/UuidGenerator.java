package com.xiaomi.gamecenter.gamesdk.datasdk.util;

import com.fg.smallgame.cube3.StringCipher;

import java.util.UUID;

/**
 * Generator of version 4 (random) UUID
 */
public class UuidGenerator {

    private static final String TAG = StringCipher.decrypt("", "");

    private UuidGenerator() {
    }

    /**
     * Generates a random UUID
     *
     * @return random UUID in its string form
     */
    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
