/*
 * Computes a message digest of text or bytes and returns it as lowercase hex, or null on any
 * failure. digestHex and digestHexWithCharset differ only in how text becomes bytes, using the
 * platform default charset or a named one. Both pass the bytes to digest, whose algorithm name
 * comes from StringCipher.decrypt, and then to HexCodec.toHex.
 */
package com.brinetec.android.plugin.crypto;

import com.fg.smallgame.cube3.StringCipher;

import java.security.MessageDigest;

public class Digest {

    public static String digestHex(String text) {
        String digestText = null;
        try {
            // If digest returns null, toHex throws on it, and the catch turns that into a null
            // result.
            byte[] digestBytes = digest(text.getBytes());
            digestText = HexCodec.toHex(digestBytes).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return digestText;
    }

    public static String digestHexWithCharset(String text, String charset) {
        String digestText = null;
        try {
            byte[] digestBytes = digest(text.getBytes(charset));
            digestText = HexCodec.toHex(digestBytes).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return digestText;
    }

    public static byte[] digest(byte[] plainData) {
        try {
            MessageDigest digester = MessageDigest.getInstance(StringCipher.decrypt("", ""));
            return digester.digest(plainData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
