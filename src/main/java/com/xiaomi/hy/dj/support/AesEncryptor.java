/*
 * AES string helpers whose encrypt output is Base64 text produced by Base64Util. buildKey turns
 * any key string into exactly 16 bytes. encryptWithRandomPrefix and decryptWithRandomPrefix wrap
 * encrypt and decrypt with a self-describing prefix that doubles as the key, so the decrypt side
 * needs nothing beyond the cipher text. selfTest prints one encryption and one decryption.
 */
package com.xiaomi.hy.dj.support;

import com.fg.smallgame.cube3.StringDecoder;

import java.util.Date;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    //对明文加密
    //前缀长度（1位） + 随机前缀 + 密文，随机前缀同时作为密钥
    public static String encryptWithRandomPrefix(String plainText)
    {
        String cipherText = null;
        try{
            Random random = new Random(new Date().getTime());
            int prefixLength = random.nextInt(10); //前缀长度（0-9）
            // Example: if nextInt returns 3 and the first UUID characters are "a1b", the prefix
            // and key become "3a1b". A length of 0 makes the key just "0".
            String prefix = prefixLength + UUID.randomUUID().toString().replace(StringDecoder.decode(""), "").substring(0, prefixLength);
            String s = encrypt( prefix, plainText);
            cipherText = prefix + s;
        }catch(Exception e){
            e.printStackTrace();
        }
        // Null is returned when anything in the block throws.
        return cipherText;
    }


    /**
     * Aes加密
     */
    public static String encrypt(String key, String data) {
        // Null or empty input returns an empty string without touching the cipher.
        if (data == null || data.equals("")) return "";
        byte[] encryptedBytes = new byte[0];
        try {
            SecretKeySpec aesKey = buildKey(key);
            Cipher cipher = Cipher.getInstance(StringDecoder.decode("") );
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, new IvParameterSpec(StringDecoder.decode("").getBytes()) );
            encryptedBytes = cipher.doFinal(data.getBytes(StringDecoder.decode("")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If encryption failed, encryptedBytes is still the empty array, so the Base64 of zero
        // bytes is returned instead of an exception.
        Base64Util base = new Base64Util();
        String base64Text = base.encode(encryptedBytes);
        return base64Text;
    }

    public static void selfTest(String... args) throws Exception {
        String appId_key = StringDecoder.decode("");

        String c = encrypt(appId_key, StringDecoder.decode(""));
        System.out.println(c);
        String x = decrypt(appId_key, StringDecoder.decode(""));
        System.out.println(x);
    }

    /**
     * aes解密
     * @param cipherText 前缀长度 + 随机前缀 + 编码后的密文
     * @return decrypted string
     */
    public static String decryptWithRandomPrefix(String cipherText) {
        String plainText = null;
        try{
            // The first character must be a digit; otherwise the NumberFormatException is caught
            // and null is returned.
            int prefixLength = Integer.valueOf(cipherText.substring(0,1));
            // Rebuilds the exact key used by encryptWithRandomPrefix, the digit plus n characters;
            // everything after them is the Base64 cipher text.
            String prefix = prefixLength + cipherText.substring(1,1+prefixLength);
            String s = decrypt(prefix, cipherText.substring(1+prefixLength));
            plainText = s;
        }catch(Exception e){
            e.printStackTrace();
        }
        return plainText;
    }

    /**
     * aes解密
     * @param key the decryption key
     * @param encryptedBase64Text base64编码的密文
     * @return decrypted string
     * @throws Exception
     */
    public static String decrypt(String key, String encryptedBase64Text) throws Exception {
        // Unlike encrypt, any failure here propagates to the caller.
        SecretKeySpec aesKey = buildKey(key);
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        cipher.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(StringDecoder.decode("").getBytes()));
        Base64Util base = new Base64Util();
        byte[] encryptedData = base.decode(encryptedBase64Text);
        byte[] decryptedBytes = cipher.doFinal(encryptedData);
        String decrypted = new String(decryptedBytes);
        return decrypted;
    }

    //CONVERT KEY STRING INTO 128-BIT
    private static SecretKeySpec buildKey(String appKey) throws Exception {

        // Keys longer than 16 bytes are truncated and shorter ones are padded with zero bytes. For
        // example, "3a1b" gives 4 key bytes followed by 12 zeros.
        byte[] theKey = appKey.getBytes(StringDecoder.decode(""));
        byte[] n_key = new byte[16];
        for (int i = 0; i < theKey.length  && i < 16; ++i) {
            n_key[i] = theKey[i];
        }
        return new SecretKeySpec(n_key, StringDecoder.decode(""));
    }


}
