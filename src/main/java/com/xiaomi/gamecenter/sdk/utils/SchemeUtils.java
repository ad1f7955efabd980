package com.xiaomi.gamecenter.sdk.utils;

/** The links by which Alipay knows the game and returns to it. */
public class SchemeUtils {
    public static String getSchemeAliRequestFrom(String packageName) {
        return packageName;
    }

    public static String getSchemeAliReturn(String packageName) {
        return packageName + "://alipay/return";
    }
}
