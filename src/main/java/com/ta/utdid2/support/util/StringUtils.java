package com.ta.utdid2.support.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        // Whitespace counts as text, so " " is not empty.
        return text == null || text.length() == 0;
    }

    /** The text's hash code; 0 for no text. */
    public static int hashCode(String text) {
        return text == null ? 0 : text.hashCode();
    }
}
