/*
 * Passes data and flags straight to Android's Base64.encodeToString.
 */
package com.ta.utdid2.support.util;

import android.util.Base64;

public final class Base64Utils {
    private Base64Utils() {
    }

    public static String encodeToString(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }
}
