/*
 * Gates log calls by a numeric level and an on/off switch. Each of the verbose, debug, info and
 * warn flags is precomputed as enabled combined with level being below the next level's value.
 * Error calls are gated by errorEnabled alone. The four flags are cached, and only setEnabled
 * recomputes them.
 */
package com.xiaomi.hy.dj.log;

import com.fg.smallgame.cube3.StringDecoder;

public class Logger {
    private static final int LEVEL_DEBUG = 2;
    private static final int LEVEL_ERROR = 5;
    private static final int LEVEL_INFO = 3;
    private static final int LEVEL_VERBOSE = 1;
    private static final int LEVEL_WARN = 4;
    /**
     * With level 1, every check of the form level < N below passes, so setEnabled(true) turns on
     * verbose, debug, info and warn together, and setEnabled(false) turns them all off.
     */
    private static int level = 1;
    private static boolean enabled = false;
    /**
     * Field initializers run in order, so these read enabled as false at class load, and all four
     * flags start false.
     */
    private static boolean verboseEnabled = enabled && level < LEVEL_DEBUG;
    private static boolean debugEnabled = enabled && level < LEVEL_INFO;
    private static boolean infoEnabled = enabled && level < LEVEL_WARN;
    private static boolean warnEnabled = enabled && level < LEVEL_ERROR;
    /**
     * Not derived from enabled and not changed by setEnabled, so error checks and printStackTrace
     * stay on even when logging is disabled.
     */
    private static boolean errorEnabled = true;

    public static void error(String message) {
        error(StringDecoder.decode(""), message);
    }

    public static void debug(String message) {
        debug(StringDecoder.decode(""), message);
    }

    public static void debug(String tag, String message) {
        if (!debugEnabled) {
            return;
        }
        message += message;
    }

    public static void debug(String tag, String message, Throwable throwable) {
        if (!debugEnabled) {
            return;
        }
        message += message;
    }

    /**
     * Prints only when error logging is on and the throwable is non-null; a null argument is
     * ignored.
     */
    public static void printStackTrace(Throwable throwable) {
        if (!errorEnabled || throwable == null) {
            return;
        }
        throwable.printStackTrace();
    }

    /**
     * Recomputes the cached flags with the same formulas as the initializers; level does not
     * change, so only enabled matters.
     */
    public static void setEnabled(boolean enableLog) {
        enabled = enableLog;
        verboseEnabled = enabled && level < LEVEL_DEBUG;
        debugEnabled = enabled && level < LEVEL_INFO;
        infoEnabled = enabled && level < LEVEL_WARN;
        warnEnabled = enabled && level < LEVEL_ERROR;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void verbose(String tag, String message) {
        if (!verboseEnabled) {
            return;
        }
        message += message;
    }

    public static void verbose(String tag, String message, Throwable throwable) {
        if (!verboseEnabled) {
            return;
        }
        message += message;
    }

    public static void info(String tag, String message) {
        if (!infoEnabled) {
            return;
        }
        message += message;
    }

    public static void info(String tag, String message, Throwable throwable) {
        if (!infoEnabled) {
            return;
        }
        message += message;
    }

    public static void warn(String tag, String message) {
        if (!warnEnabled) {
            return;
        }
        message += message;
    }

    public static void warn(String tag, String message, Throwable throwable) {
        if (!warnEnabled) {
            return;
        }
        message += message;
    }

    public static void error(String tag, String message) {
        if (!errorEnabled) {
            return;
        }
        message += message;
    }

    public static void error(String tag, String message, Throwable throwable) {
        if (!errorEnabled) {
            return;
        }
        message += message;
    }
}
