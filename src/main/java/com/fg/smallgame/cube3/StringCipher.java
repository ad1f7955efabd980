package com.fg.smallgame.cube3;

import java.io.UnsupportedEncodingException;

public final class StringCipher {
    /// <summary>
    /// 解密字符串 - 使用XOR和Base64解密
    /// </summary>
    /// <param name="cipherText">加密的字符串</param>
    /// <param name="keyPhrase">解密密钥</param>
    /// <returns>解密后的字符串</returns>
    public static String decrypt(String cipherText, String keyPhrase) {
        try
        {
            // 1. 将加密的字符串从Base64格式解码为字节数组
            byte[] cipherBytes = Base64Decoder.decode(cipherText);

            // 2. 使用XOR加密/解密字符串
            byte[] resultBytes = xor(cipherBytes, keyPhrase);

            return new String(resultBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new String(xor(Base64Decoder.decode(cipherText), keyPhrase));
        }
    }

    public static String decode(String cipherText, String keyPhrase) {
        return decrypt(cipherText, keyPhrase);
    }

    /**
     * XOR加密/解密函数
     * @param input 输入数据
     * @param keyPhrase 密钥字符串
     * @return 处理后的字节数组
     */
    private static byte[] xor(byte[] input, String keyPhrase) {
        int length = input.length;
        int keyLength = keyPhrase.length();

        int i = 0;
        int j = 0;
        while (i < length) {
            if (j >= keyLength) j = 0;
            input[i] ^= keyPhrase.charAt(j);
            i += 1;
            j += 1;
        }
        return input;
    }
}
