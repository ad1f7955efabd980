package com.alipay.security.mobile.module.util.crypto;

import java.nio.charset.StandardCharsets;

/** The SDK's decoder of its hidden class and method names: hidden names stay hidden, so it decodes nothing. */
public final class StringDecoder {
    private StringDecoder() {
    }

    /**
     * Gives the text's UTF-8 bytes unchanged; null text throws.
     */
    public static byte[] decodeBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
