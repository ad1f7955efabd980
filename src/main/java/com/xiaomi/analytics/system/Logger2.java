package com.xiaomi.analytics.system;

import com.fg.smallgame.cube3.StringDecoder;

public class Logger2 {
    private static final String prefix = StringDecoder.decode("");
    public static boolean enabled = false;

    public static String addPrefix(String str){
        return prefix + str;
    }

    public static void verbose(String str, String str2){
        if(enabled) {
            addPrefix(str);
        }
    }

    public static void verbose(String str, String str2, Throwable th){
        if(enabled) {
            addPrefix(str);
        }
    }

    public static void debug(String str, String str2){
        if(enabled) {
            addPrefix(str);
        }
    }

    public static void debug(String str, String str2, Throwable th){
        if(enabled) {
            addPrefix(str);
        }
    }

    public static void info(String str, String str2){
        if(enabled) {
            addPrefix(str);
        }
    }

    public static void info(String str, String str2, Throwable th){
        if(enabled) {
            addPrefix(str);
        }
    }

    public static void warning(String str, String str2){
        if(enabled) {
            addPrefix(str);
        }
    }

    public static void warning(String str, String str2, Throwable th){
        if(enabled) {
            addPrefix(str);
        }
    }
}
