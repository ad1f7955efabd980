package com.fg.smallgame.cube3;

import java.nio.charset.StandardCharsets;

/**
 * Used only by {@link StringCipher}. Hidden strings stay hidden: this decodes nothing and hands back the text's own bytes.
 */
final class Base64Decoder {
    private Base64Decoder() {
    }

    /**
     * Null text throws.
     */
    static byte[] decode(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
