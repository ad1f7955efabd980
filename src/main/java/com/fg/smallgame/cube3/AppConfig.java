package com.fg.smallgame.cube3;

public final class AppConfig {
    public static final String mimoInsertId = StringCipher.decrypt("", "");
    public static final String emptyValueA = StringCipher.decrypt("", "");
    public static final String bannerId = StringCipher.decrypt("", "");
    public static final String emptyValueB = StringCipher.decrypt("", "");
    public static final String emptyValueC = StringCipher.decrypt("", "");
    public static String hyAppId = StringCipher.decrypt("", "");
    public static String hyAppKey = StringCipher.decrypt("", "");
    public static String mimoAppId = StringCipher.decrypt("", "");
    public static String gsAppId = "";
}
