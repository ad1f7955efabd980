package com.miui.zeus.utils.crypto;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.file.IoUtils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers that turn a string key into key bytes and encrypt or decrypt with it. Failures
 * are logged and come back as a null result rather than an exception.
 */
public final class AesCrypto {
    private static final String LOG_TAG = StringCipher.decode("", "");
    private static final String CIPHER_TRANSFORMATION = StringCipher.decode("", "");
    private static final String ALGORITHM = StringCipher.decode("", "");
    private static KeyGenerator keyGenerator;
    private static Cipher cipher;

    static {
        // If this setup throws, keyGenerator and cipher stay null. Only generateKey and
        // encryptBytes use them; the string and hex paths build their own Cipher on each call.
        try {
            keyGenerator = KeyGenerator.getInstance(StringCipher.decode("", ""));
            // Generated keys are 128 bits, so getEncoded returns 16 bytes.
            keyGenerator.init(128);
            cipher = Cipher.getInstance(StringCipher.decode("", ""));
        } catch (Exception e) {
            Logger.error(StringCipher.decode("", ""),
                    StringCipher.decode("", ""), e);
        }
    }

    private AesCrypto() {
    }

    /**
     * encrypt plain text with specific key
     *
     * @param plainText plain text
     * @param keyStr    key
     * @return hex string of the encrypted data
     */
    public static String encryptToHex(String plainText, String keyStr) {
        return IoUtils.bytesToHex(encryptString(plainText, keyStr));
    }

    /**
     * generate a new random key
     *
     * @return encoded key bytes
     */
    private static byte[] generateKey() {
        return keyGenerator.generateKey().getEncoded();
    }

    /**
     * convert a string to bytes
     *
     * @param key instance of String
     * @return byte array of the string
     */
    private static byte[] toBytes(String key) {
        byte[] bytes = null;
        if (null != key) {
            // The key is encoded with the platform default charset, so the key length depends on
            // it. A null key gives null bytes, which makes SecretKeySpec throw; the caller then
            // logs and returns null.
            bytes = key.getBytes();
        }
        return bytes;
    }

    /**
     * decrypt cipher bytes to plain text bytes with the given key
     *
     * @param cipherBytes cipher bytes to be decrypted
     * @param keyStr      encryption/decryption key
     * @return decrypted text in bytes
     */
    private static byte[] decryptBytes(byte[] cipherBytes, String keyStr) {
        try {
            byte[] key = toBytes(keyStr);

            Key keySpec = new SecretKeySpec(key, ALGORITHM);

            // A new Cipher on each call, so this path shares no state with the static instance.
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            return cipher.doFinal(cipherBytes);
        } catch (Exception e) {
            Logger.error(LOG_TAG, StringCipher.decode("", ""), e);
        }
        return null;
    }

    /**
     * encrypt a text to cipher bytes with the given key
     *
     * @param plainText plain text in bytes
     * @param keyBytes  encryption/decryption key in bytes
     * @return encrypted cipher bytes
     */
    private static byte[] encryptBytes(byte[] plainText, byte[] keyBytes) {
        byte[] cipherBytes = null;
        Key keySpec = new SecretKeySpec(keyBytes, ALGORITHM);
        try {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            cipherBytes = cipher.doFinal(plainText);
        } catch (Exception e) {
            Logger.error(LOG_TAG, StringCipher.decode("", ""), e);
        }
        return cipherBytes;
    }

    /**
     * decrypt cipher hex string to plain text with the given key
     *
     * @param cipherHex hex string of the encrypted data
     * @param keyStr    encryption key
     * @return decrypted string of the hex
     */
    public static String decryptFromHex(String cipherHex, String keyStr) {
        byte[] cipherBytes = decryptBytes(hexToBytes(cipherHex), keyStr);
        // A failed decrypt passes through as null. Decrypted bytes are decoded with the platform
        // default charset.
        return cipherBytes == null ? null : new String(cipherBytes);
    }

    /**
     * convert a hex string to bytes
     *
     * @param hex the given hex string
     * @return the converted bytes
     */
    private static byte[] hexToBytes(String hex) {
        byte[] res = null;
        // Null or empty input gives null. Each pair of hex digits makes one byte: "7f" is 7*16+15
        // = 127, and "ff" is 255, which the cast turns into -1. With an odd length the last digit
        // is dropped.
        if (null != hex && hex.length() > 0) {
            res = new byte[hex.length() / 2];
            for (int i = 0; i < hex.length() / 2; i++) {
                res[i] = (byte) (Integer.parseInt(hex.substring(i * 2, i * 2 + 1), 16)
                        * 16 + Integer.parseInt(hex.substring(i * 2 + 1, i * 2 + 2), 16));
            }
        }
        return res;
    }

    /**
     * encrypt string to bytes
     *
     * @param plainText string of the plain text
     * @param keyStr    the encryption/decryption key
     * @return encrypted bytes
     */
    private static byte[] encryptString(String plainText, String keyStr) {
        byte[] cipherBytes = null;
        try {
            byte[] key = toBytes(keyStr);
            Key keySpec = new SecretKeySpec(key, ALGORITHM);

            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);

            // A null plainText throws here. The catch turns that into a null result.
            byte[] plainBytes = plainText.getBytes(StringCipher.decode("", ""));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            cipherBytes = cipher.doFinal(plainBytes);
        } catch (Exception e) {
            Logger.error(LOG_TAG, StringCipher.decode("", ""), e);
        }
        return cipherBytes;
    }
}
