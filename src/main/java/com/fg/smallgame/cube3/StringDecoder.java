package com.fg.smallgame.cube3;

public final class StringDecoder {
    /// <summary>
    /// 解密字符串
    /// </summary>
    /// <param name="input">加密的字符串</param>
    /// <returns>解密后的字符串</returns>
    public static String decode(String input) {
        return StringCipher.decrypt(input,"gho3n^tyuk*8");
    }

    public static String decode(String cipherText, String keyPhrase) {
        return StringCipher.decrypt(cipherText, keyPhrase);
    }
}
