package com.ta.utdid2.support.util;

/** The SDK's decoder of its hidden key: hidden values stay hidden, so it decodes nothing. */
public final class KeyDecoder {
    private KeyDecoder() {
    }

    public static byte[] decode(byte[] key) {
        // Returns a copy, so changes to the result never reach key. A null key throws.
        return key.clone();
    }
}
