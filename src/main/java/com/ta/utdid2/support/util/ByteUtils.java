package com.ta.utdid2.support.util;

import java.nio.ByteBuffer;

public final class ByteUtils {
    private ByteUtils() {
    }

    /** The value's four bytes, most significant first. */
    public static byte[] getBytes(int value) {
        // Big-endian: 258 gives {0, 0, 1, 2}.
        return ByteBuffer.allocate(4).putInt(value).array();
    }
}
