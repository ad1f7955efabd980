package com.brinetec.android.plugin.device;

import com.fg.smallgame.cube3.StringCipher;

/**
 * 日志记录（各级别的输出均为空实现）
 */
public class Logger {
    private Logger() { }

    /**
     * Level methods compare names with equals, so any string equal to a level name matches it.
     */
    private static boolean enabled = false;

    private static final String VERBOSE = StringCipher.decode("", "");

    private static final String DEBUG = StringCipher.decode("", "");

    private static final String INFO = StringCipher.decode("", "");

    private static final String WARN = StringCipher.decode("", "");

    private static final String ERROR = StringCipher.decode("", "");

    /**
     * 设置是否启用日志输出
     */
    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    /**
     * 按等级分发日志
     *
     * @param level   等级
     * @param message 消息
     */
    public static void log(String level, String message) {
        // level must not be null; an unmatched level goes to logDefault.
        if (level.equals(VERBOSE)) {
            logVerbose(message);
        } else if (level.equals(DEBUG)) {
            logDebug(message);
        } else if (level.equals(INFO)) {
            logInfo(message);
        } else if (level.equals(WARN)) {
            logWarn(message);
        } else if (level.equals(ERROR)) {
            logError(message);
        } else {
            logDefault(level, message);
        }
    }

    public static void logVerbose(String message) {
    }

    public static void logDebug(String message) {
    }

    public static void logInfo(String message) {
    }

    public static void logWarn(String message) {
    }

    public static void logError(String message) {
    }

    private static void logDefault(String level, String message) {
    }
}
