/*
 * Holds text constants for the SDK's user-facing prompts plus one URI, each decrypted once through
 * StringCipher.decrypt when the class is initialised. They are static finals computed at run time
 * rather than literals. As a result, the compiler does not inline them into other classes, and
 * every use reads the decrypted field.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.fg.smallgame.cube3.StringCipher;

/**
 * Sdk文案常量
 * 
 */
public class Text {
    public static final String UPDATING = StringCipher.decrypt("", "");
    public static final String DOWNLOADING = StringCipher.decrypt("", "");
    public static final String CONTINUE_LOGIN = StringCipher.decrypt("", "");

    public static final String VERIFYING = StringCipher.decrypt("", "");
    public static final String INSTALL_MIUI = StringCipher.decrypt("", "");
    public static final String INSTALL_NOT_MIUI = StringCipher.decrypt("", "");
    public static final String PLEASE_REBOOT_GAME = StringCipher.decrypt("", "");
    public static final String UPDATE_TIPS = StringCipher.decrypt("", "");
    public static final String EXIT_GAME = StringCipher.decrypt("", "");
    public static final String CONFIRM = StringCipher.decrypt("", "");
    public static final String CANCEL = StringCipher.decrypt("", "");
    public static final String TIPS = StringCipher.decrypt("", "");
    public static final String EXCEPTION = StringCipher.decrypt("", "");
    public static final String SERVICE_STORE_URI = StringCipher.decrypt("", "");
}
