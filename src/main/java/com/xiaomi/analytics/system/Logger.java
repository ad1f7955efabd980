/*
 * Offers level methods for verbose, debug, info and warning, each acting only while the static
 * enabled flag is true; Analytics.setDebugOn sets that flag. addPrefix puts the fixed prefix in
 * front of the tag.
 */
package com.xiaomi.analytics.system;

import com.fg.smallgame.cube3.StringDecoder;

public class Logger {
    private static final String prefix = StringDecoder.decode("");
    /**
     * Public, mutable and shared process-wide; false by default, so the level methods do nothing
     * until debug is switched on.
     */
    public static boolean enabled = false;

    public static String addPrefix(String tag){
        return prefix + tag;
    }

    public static void verbose(String tag, String message){
        if(enabled) {
            addPrefix(tag);
        }
    }

    public static void verbose(String tag, String message, Throwable throwable){
        if(enabled) {
            addPrefix(tag);
        }
    }

    public static void debug(String tag, String message){
        if(enabled) {
            addPrefix(tag);
        }
    }

    public static void debug(String tag, String message, Throwable throwable){
        if(enabled) {
            addPrefix(tag);
        }
    }

    public static void info(String tag, String message){
        if(enabled) {
            addPrefix(tag);
        }
    }

    public static void info(String tag, String message, Throwable throwable){
        if(enabled) {
            addPrefix(tag);
        }
    }

    public static void warning(String tag, String message){
        if(enabled) {
            addPrefix(tag);
        }
    }

    public static void warning(String tag, String message, Throwable throwable){
        if(enabled) {
            addPrefix(tag);
        }
    }
}
