/*
 * Computes SHA-1 digests of text, encoded as UTF-8, or of raw bytes. It writes each digest as
 * lower-case hex with two digits per byte, so the result is 40 characters long.
 */
package com.miui.zeus.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** SHA-1 digests as lower-case hex. */
public final class HashUtils {
    private HashUtils() {
    }

    /** The text's digest; null for no text. */
    public static String hash(String text) {
        return text == null ? null : hash(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String hash(byte[] data) {
        try {
            // Each call gets a new MessageDigest, so no digest object is shared between threads.
            // The result is null if the platform has no SHA-1.
            return bytesToHex(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String bytesToHex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            // The %x conversion treats a byte as unsigned, so -1 prints as ff and 10 prints as 0a.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
