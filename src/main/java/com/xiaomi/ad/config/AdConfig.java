package com.xiaomi.ad.config;

import com.fg.smallgame.cube3.StringCipher;

/**
 * 广告模块的SDK相关配置
 */
public final class AdConfig {

    public static final String baseUrl = StringCipher.decrypt("", "");

    public static final int sdkVersion = 1;
    public static final String channel = StringCipher.decrypt("", "");
    public static final String suffix = StringCipher.decrypt("", "");
    public static final String prefix = StringCipher.decrypt("", "");


    public static final boolean enabled = true;
    public static final boolean isDebug = false;



}
