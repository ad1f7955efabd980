/*
 * Stateless AES helpers plus hex conversion. One pair takes a 16-character string key
 * (encryptWithKeyString and decrypt), one takes a 16-byte key (encrypt and decryptWithKey), and
 * one uses no IV (encryptNoIv and decryptNoIv). The IV methods derive the IV from
 * HashUtil.digestBytes of the key bytes, so the same key always yields the same IV, and each
 * decrypt method repeats its partner's key checks and IV derivation. The string-key and no-IV
 * methods wrap every failure in a checked Exception, while the byte-key IV methods throw
 * IllegalArgumentException for a bad key. Init mode 1 is Cipher.ENCRYPT_MODE and 2 is
 * DECRYPT_MODE.
 */
package com.xiaomi.hy.dj.support;

import com.fg.smallgame.cube3.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherUtils {
    public CipherUtils() {
    }

    /**
     * Each byte is masked with 255 into the range 0..255. Values below 16 yield a single hex digit
     * and get a constant prefix. Example: byte -1 becomes 255, then "ff", then "FF" after the
     * final upper-casing.
     */
    public static String toHexString(byte[] b) {
        String hs = "";

        for(int n = 0; n < b.length; ++n) {
            String stmp = Integer.toHexString(b[n] & 255);
            if (stmp.length() == 1) {
                hs = hs + StringDecoder.decode("") + stmp;
            } else {
                hs = hs + stmp;
            }
        }

        return hs.toUpperCase();
    }

    /**
     * Null or odd-length input returns null. Example: "0A1F" has length 4 and gives 2 bytes, 10
     * and 31. Pairs above 7F wrap to negative bytes, so "FF" becomes -1. Characters that are not
     * hex throw NumberFormatException.
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString == null) {
            return null;
        } else {
            int len = hexString.length();
            if (len % 2 == 1) {
                return null;
            } else {
                byte len2 = 2;
                len /= len2;
                byte[] bytes = new byte[len];

                for(int i = 0; i != len; ++i) {
                    bytes[i] = (byte)Integer.parseInt(hexString.substring(len2 * i, len2 * i + len2), 16);
                }

                return bytes;
            }
        }
    }

    /**
     * The length check counts characters, not bytes. The key's own validation exceptions are also
     * caught by the surrounding handler and rethrown wrapped, with the original as the cause.
     */
    public static byte[] encryptWithKeyString(String content, String key) throws Exception {
        try {
            if (key == null) {
                throw new Exception(StringDecoder.decode(""));
            } else if (key.length() != 16) {
                throw new Exception(StringDecoder.decode(""));
            } else {
                // The string key is used directly as the AES key, and its hash as the IV.
                byte[] raw = key.getBytes();
                SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
                cipher.init(1, skeySpec, new IvParameterSpec(HashUtil.digestBytes(key.getBytes())));
                byte[] encrypted = cipher.doFinal(content.getBytes());
                return encrypted;
            }
        } catch (Exception e) {
            throw new Exception(StringDecoder.decode(""), e);
        }
    }

    /**
     * A null or empty key and a key of the wrong length both raise IllegalArgumentException, which
     * is not wrapped here.
     */
    public static byte[] encrypt(String content, byte[] key) throws Exception {
        if (key != null && key.length != 0) {
            if (key.length != 16) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            } else {
                SecretKeySpec skeySpec = new SecretKeySpec(key, StringDecoder.decode(""));
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
                cipher.init(1, skeySpec, new IvParameterSpec(HashUtil.digestBytes(key)));
                byte[] encrypted = cipher.doFinal(content.getBytes());
                return encrypted;
            }
        } else {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
    }

    /**
     * Applies the same key checks and IV derivation as encryptWithKeyString, so output made there
     * with the same key goes through the same cipher setup here.
     */
    public static byte[] decrypt(byte[] content, String key) throws Exception {
        try {
            if (key == null) {
                throw new Exception(StringDecoder.decode(""));
            } else if (key.length() != 16) {
                throw new Exception(StringDecoder.decode(""));
            } else {
                byte[] raw = key.getBytes();
                SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
                cipher.init(2, skeySpec, new IvParameterSpec(HashUtil.digestBytes(key.getBytes())));
                byte[] encrypted = cipher.doFinal(content);
                return encrypted;
            }
        } catch (Exception e) {
            throw new Exception(StringDecoder.decode(""), e);
        }
    }

    /**
     * With no IV passed, init relies on whatever the chosen transformation needs by default. A
     * null key prints a message before throwing.
     */
    public static byte[] encryptNoIv(byte[] content, byte[] key) throws Exception {
        try {
            if (key == null) {
                System.out.print(StringDecoder.decode(""));
                throw new Exception(StringDecoder.decode(""));
            } else if (key.length != 16) {
                throw new Exception(StringDecoder.decode(""));
            } else {
                SecretKeySpec skeySpec = new SecretKeySpec(key, StringDecoder.decode(""));
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
                cipher.init(1, skeySpec);
                byte[] encrypted = cipher.doFinal(content);
                return encrypted;
            }
        } catch (Exception e) {
            throw new Exception(StringDecoder.decode(""), e);
        }
    }

    /**
     * The counterpart of encryptNoIv, with identical key checks and the same wrapping of failures.
     */
    public static byte[] decryptNoIv(byte[] content, byte[] key) throws Exception {
        try {
            if (key == null) {
                System.out.print(StringDecoder.decode(""));
                throw new Exception(StringDecoder.decode(""));
            } else if (key.length != 16) {
                throw new Exception(StringDecoder.decode(""));
            } else {
                SecretKeySpec skeySpec = new SecretKeySpec(key, StringDecoder.decode(""));
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
                cipher.init(2, skeySpec);
                byte[] encrypted = cipher.doFinal(content);
                return encrypted;
            }
        } catch (Exception e) {
            throw new Exception(StringDecoder.decode(""), e);
        }
    }

    /**
     * The counterpart of encrypt: it checks the key the same way and derives the IV from the same
     * key bytes.
     */
    public static byte[] decryptWithKey(byte[] content, byte[] key) throws Exception {
        if (key != null && key.length != 0) {
            if (key.length != 16) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            } else {
                SecretKeySpec skeySpec = new SecretKeySpec(key, StringDecoder.decode(""));
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
                cipher.init(2, skeySpec, new IvParameterSpec(HashUtil.digestBytes(key)));
                byte[] encrypted = cipher.doFinal(content);
                return encrypted;
            }
        } else {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
    }
}
