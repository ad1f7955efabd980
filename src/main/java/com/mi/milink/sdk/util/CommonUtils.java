/*
 * Joins any list into text with a separator, and gives a text's SHA-1 digest through HashUtils.
 */
package com.mi.milink.sdk.util;

import com.miui.zeus.utils.HashUtils;

import java.util.List;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static String join(List<?> items, String separator) {
        StringBuilder joined = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                // The separator goes only between items, so [1, 2, 3] with ", " gives "1, 2, 3"
                // and a null or empty list gives "".
                if (joined.length() > 0) {
                    joined.append(separator);
                }
                joined.append(item);
            }
        }
        return joined.toString();
    }

    /** The text's SHA-1 in hex. */
    public static String miuiSHA1(String text) {
        return HashUtils.hash(text);
    }
}
