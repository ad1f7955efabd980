package cn.com.wali.basetool.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES-128 in ECB mode with PKCS#5 padding; the key's bytes are fitted to 16 (cut, or filled with zeros). */
public class AESEncryption {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static byte[] crypt(int mode, byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Arrays.copyOf fits the key to 16 bytes: a 20-byte key loses its last 4, and a 10-byte
        // key gets 6 zero bytes.
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
        return cipher.doFinal(data);
    }

    /**
     * Throws on a null content or a cipher failure rather than returning null.
     */
    public static byte[] encryptAesEcb(String content, byte[] key) throws Exception {
        return crypt(Cipher.ENCRYPT_MODE, content.getBytes(StandardCharsets.UTF_8), key);
    }

    /** Decrypts Base64 text; null when it is not a valid cipher text for the key. */
    public static String decryptAesEcbBase64(String base64, String key) {
        try {
            // Invalid Base64 and a wrong key both end in null.
            byte[] data = android.util.Base64.decode(base64, android.util.Base64.NO_WRAP);
            return new String(crypt(Cipher.DECRYPT_MODE, data, key.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
