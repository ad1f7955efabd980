package com.xiaomi.gamecenter.gamesdk.datasdk.device;

import android.widget.Toast;

import com.fg.smallgame.cube3.StringCipher;

/**
 * 写日志的工具
 */
public class DebugLog {

    private DebugLog() {
        throw new UnsupportedOperationException(StringCipher.decrypt("", ""));
    }

    private static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean enable) {
        debugEnabled = enable;
    }

    private static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void showToast(String toast) {
        if (isDebugEnabled()) {
            Toast.makeText(ActivityTracker.getApplication(), toast, Toast.LENGTH_LONG).show();
        }
    }

    public static void logVerbose(String logTag, String msg) {
        isDebugEnabled();
    }

    public static void logVerbose(String logTag, String msg, Throwable tr) {
        isDebugEnabled();
    }

    /**
     * debug 日志
     */
    public static void logDebug(String logTag, String msg) {
        isDebugEnabled();
    }

    public static void logDebug(String logTag, String msg, Throwable tr) {
        isDebugEnabled();
    }

    /**
     * info 日志
     */
    public static void logInfo(String logTag, String msg) {
        isDebugEnabled();
    }

    public static void logInfo(String logTag, String msg, Throwable tr) {
        isDebugEnabled();
    }


    /**
     * 警告日志
     */
    public static void logWarn(String logTag, String msg) {
        isDebugEnabled();
    }

    public static void logWarn(String logTag, String msg, Throwable tr) {
        isDebugEnabled();
    }

    /**
     * 错误日志
     */
    public static void logError(String logTag, String msg) {
        isDebugEnabled();

    }

    public static void logError(String logTag, String msg, Throwable tr) {
        isDebugEnabled();
    }
}
