/*
 * Encrypts and decrypts byte arrays with a Triple DES key built from raw key bytes. Both methods
 * build the key the same way through DESedeKeySpec and a SecretKeyFactory, and differ only in
 * cipher mode. Each returns null after printing the stack trace on any failure. The algorithm
 * names come from the two constants, decoded once when the class initializes.
 */
package com.brinetec.android.plugin.crypto;

import com.fg.smallgame.cube3.StringCipher;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class TripleDesCipher {

    private static final String KEY_FACTORY_ALGORITHM = StringCipher.decrypt("", "");
    public static final String CIPHER_TRANSFORMATION = StringCipher.decrypt("", "");

    /**
     * keyData must hold at least 24 bytes. DESedeKeySpec uses the first 24 and throws
     * InvalidKeyException on fewer, which makes this method return null.
     */
    public static byte[] encrypt(byte[] keyData, byte[] clearData) {

        try {
            // 构造JCE中的Triple DES密钥规范
            DESedeKeySpec keySpec = new DESedeKeySpec(keyData);
            // 将后面的密钥规范对象转换成一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            SecretKey desKey = keyFactory.generateSecret(keySpec);
            // 生成密码器实例：
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            // 用密钥初始化Cipher对象：
            cipher.init(Cipher.ENCRYPT_MODE, desKey);
            // 用Cipher对象进行加密操作：
            return cipher.doFinal(clearData);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Pass the same key bytes used to encrypt. Input whose length or padding the transformation
     * rejects makes doFinal throw, and the result is null.
     */
    public static byte[] decrypt(byte[] keyData, byte[] cryptData) {

        try
        {
            // 构造JCE中的Triple DES密钥规范
            DESedeKeySpec des3KeySpec = new DESedeKeySpec(keyData);
            // 将后面的密钥规范对象转换成一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            SecretKey desKey = keyFactory.generateSecret(des3KeySpec);
            // 生成密码器实例：
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            // 用密钥初始化Cipher对象：
            cipher.init(Cipher.DECRYPT_MODE, desKey);
            // 用Cipher对象进行解密操作：
            return cipher.doFinal(cryptData);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
