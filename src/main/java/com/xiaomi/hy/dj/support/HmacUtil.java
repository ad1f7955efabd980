/*
 * Computes an HMAC of a string or byte array with a decoded algorithm and charset and returns the
 * digest as text built by toHex. The secret's bytes form the key. Each call creates and
 * initialises its own Mac, so calls share no state.
 */
package com.xiaomi.hy.dj.support;

import com.fg.smallgame.cube3.StringDecoder;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class HmacUtil {

    private static final String ALGORITHM = StringDecoder.decode("");
    private static final String CHARSET = StringDecoder.decode("");

    public static String hmacString(String content, String secret) throws Exception {
        byte[] keyBytes = secret.getBytes(CHARSET);
        SecretKey secretKey = new SecretKeySpec(keyBytes, ALGORITHM);
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(secretKey);
        byte[] text = content.getBytes(CHARSET);
        return toHex(mac.doFinal(text)).toString();
    }

    public static String hmacBytes(byte[] content, String secret) throws Exception {
        byte[] keyBytes = secret.getBytes(CHARSET);
        SecretKey secretKey = new SecretKeySpec(keyBytes, ALGORITHM);
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(secretKey);
        return toHex(mac.doFinal(content)).toString();
    }

    /**
     * Formats each byte with the decoded pattern, in order. Null input returns null, and an empty
     * array returns an empty builder.
     */
    public static StringBuilder toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder ret = new StringBuilder();
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0; i < bytes.length; i++) {
            ret.append(String.format(StringDecoder.decode(""), bytes[i]));
        }
        return ret;
    }

    /**
     * Runs hmacString on decoded constants and prints the result without a newline. args is not
     * read.
     */
    public static void printTestHmac(String[] args) {
        String msg = StringDecoder.decode("");
        String key = StringDecoder.decode("");
        try {
            String s = hmacString(msg, key);
            System.out.print(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
