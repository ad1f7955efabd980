/*
 * Static logging facade that gates each call on one numeric level and builds a tag from a prefix,
 * the caller's tag, an optional package suffix, the process name and the current thread. A level
 * method runs only when logLevel is at least that method's own constant, so raising logLevel lets
 * more methods through; the default of LEVEL_DEBUG admits only verbose and debug calls.
 * initWithPackage sets the prefix and package suffix at once and starts a thread that fills
 * processName later, so tags built before that thread finishes have no process segment. The
 * one-letter aliases and the default-tag error overload forward to the full methods.
 */
package com.miui.zeus.log;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.fg.smallgame.cube3.StringCipher;

import java.util.List;

public class Logger {
    
    // ==================== 常量定义 ====================
    
    private static final int MAX_SEGMENT_LENGTH = 3000;
    
    /**
     * Each level method passes only when logLevel >= its constant, so error (4) needs a setting of
     * at least 4 while verbose (0) passes at any non-negative setting.
     */
    private static final int LEVEL_VERBOSE = 0;
    private static final int LEVEL_DEBUG = 1;
    private static final int LEVEL_INFO = 2;
    private static final int LEVEL_WARN = 3;
    private static final int LEVEL_ERROR = 4;

    private static final String defaultTag = StringCipher.decrypt("", "");

    private static final String mainThreadName = StringCipher.decrypt("", "");

    private static final String mainProcessTag = StringCipher.decrypt("", "");
    
    // ==================== 状态变量 ====================
    
    private static int logLevel;
    
    /**
     * formatMessage compares the current thread's id with this to label main-thread output.
     */
    private static long mainThreadId;
    
    private static String logPrefix;
    
    private static String packageSuffix;

    /**
     * Volatile because the background thread started in initWithPackage writes it and
     * formatMessage reads it on any thread; it stays null until that thread finishes.
     */
    static volatile String processName;
    
    static {
        logLevel = LEVEL_DEBUG;
        // Taking the id from the main looper gives the main thread's id even when the class is
        // first loaded on a worker thread.
        mainThreadId = Looper.getMainLooper().getThread().getId();
        logPrefix = StringCipher.decrypt("", "");
    }
    public static int getLogLevel() {
        return logLevel;
    }
    
    /**
     * Any int is accepted; a negative value blocks every level method, including verbose.
     */
    public static void setLogLevel(int logLevel) {
        Logger.logLevel = logLevel;
    }
    
    /**
     * Same as initWithPackage with appendPackage true, so the package suffix is derived whenever a
     * context is given.
     */
    public static void init(Context context, String logPrefix) {
        initWithPackage(context, logPrefix, true);
    }
    
    public static void initWithPackage(Context context, String logPrefix, boolean appendPackage) {
        if (context != null && appendPackage) {
            // With a null context or appendPackage false, packageSuffix keeps whatever value it
            // already had.
            Logger.packageSuffix = stripPrefix(context.getPackageName(), StringCipher.decrypt("", ""));
        }
        Logger.logPrefix = logPrefix;
        // Resolve the process name off the calling thread
        new Thread(new Runnable() {
            @Override
            public final void run() {
                // The context is captured by the Runnable; a null context makes getProcessName
                // return null.
                Logger.processName = Logger.getProcessName(context);
            }
        }).start();
    }
    
    public static void setLogPrefix(String logPrefix) {
        Logger.logPrefix = logPrefix;
    }
    
    /**
     * Passes only when logLevel >= 3; the tag is built before the content is handed to
     * printChunked.
     */
    public static void warn(String tag, String content) {
        if (Logger.logLevel >= LEVEL_WARN) {
            String formattedTag = formatMessage(tag);
            printChunked(formattedTag, content, LEVEL_WARN);
        }
    }
    
    /**
     * Builds the tag and the stack-trace text only when logLevel >= 3.
     */
    public static void warn(String tag, String content, Throwable throwable) {
        if (Logger.logLevel >= LEVEL_WARN) {
            formatMessage(tag);
            formatWithStackTrace(content, throwable);
        }
    }

    /**
     * Walks content in 3000-character segments: for 7000 characters the loop runs for start 0, 1
     * and 2, covering 0-3000, 3000-6000 and 6000-7000; null or empty content returns at once.
     */
    private static void printChunked(String tag, String content, int level) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        int end;
        for (int start = 0; start <= content.length() / MAX_SEGMENT_LENGTH; start++) {
            int i = start * MAX_SEGMENT_LENGTH;
            // The i < end check skips the extra pass when the length is an exact multiple: for
            // 6000 characters, start 2 gives i = 6000 and end = 6000.
            if (i < (end = Math.min(content.length(), (start + 1) * MAX_SEGMENT_LENGTH))) {
                content.substring(i, end);

            }
        }
    }
    /**
     * Enabled sets 1000, above every level constant, so all methods pass; disabled sets
     * LEVEL_DEBUG, the same value as resetLogLevel and the static default.
     */
    public static void setLogEnabled(boolean enabled) {
        int level;
        if (enabled) level=1000;
        else level=LEVEL_DEBUG;
        setLogLevel(level);
    }

    public static void resetLogLevel() {
        logLevel = LEVEL_DEBUG;
    }
    
    public static void verbose(String tag, String content) {
        if (Logger.logLevel >= LEVEL_VERBOSE) {
            String formattedTag = formatMessage(tag);
            printChunked(formattedTag, content, LEVEL_VERBOSE);
        }
    }
    
    public static void verboseWithThrowable(String tag, String content, Throwable throwable) {
        if (Logger.logLevel >= LEVEL_VERBOSE) {
            formatMessage(tag);
            formatWithStackTrace(content, throwable);
        }
    }
    
    public static void debug(String tag, String content) {
        if (Logger.logLevel >= LEVEL_DEBUG) {
            String formattedTag = formatMessage(tag);
            printChunked(formattedTag, content, LEVEL_DEBUG);
        }
    }
    
    public static void debugWithThrowable(String tag, String content, Throwable throwable) {
        if (Logger.logLevel >= LEVEL_DEBUG) {
            formatMessage(tag);
            formatWithStackTrace(content, throwable);
        }
    }
    
    public static void info(String tag, String content) {
        if (Logger.logLevel >= LEVEL_INFO) {
            String formattedTag = formatMessage(tag);
            printChunked(formattedTag, content, LEVEL_INFO);
        }
    }
    
    public static void infoWithThrowable(String tag, String content, Throwable throwable) {
        if (Logger.logLevel >= LEVEL_INFO) {
            formatMessage(tag);
            formatWithStackTrace(content, throwable);
        }
    }
    
    public static void error(String tag, String content) {
        if (Logger.logLevel >= LEVEL_ERROR) {
            String formattedTag = formatMessage(tag);
            printChunked(formattedTag, content, LEVEL_ERROR);
        }
    }
    
    public static void errorWithThrowable(String tag, String content, Throwable throwable) {
        if (Logger.logLevel >= LEVEL_ERROR) {
            formatMessage(tag);
            formatWithStackTrace(content, throwable);
        }
    }
    
    /**
     * Uses defaultTag and is gated at the error level like error(tag, content).
     */
    public static void error(String content) {
        error(defaultTag, content);
    }

    public static void error(String tag, String content, Throwable throwable) {
        errorWithThrowable(tag, content, throwable);
    }

    /**
     * The one-letter aliases forward unchanged, so they follow the same level checks as the
     * methods they call.
     */
    public static void e(String tag, String content) {
        error(tag, content);
    }

    public static void e(String tag, String content, Throwable throwable) {
        errorWithThrowable(tag, content, throwable);
    }

    public static void w(String tag, String content) {
        warn(tag, content);
    }

    public static void i(String tag, String content) {
        info(tag, content);
    }

    public static void d(String tag, String content) {
        debug(tag, content);
    }

    /**
     * A fresh Throwable records the current call stack; it is passed at verbose level with empty
     * content.
     */
    public static void trace(String tag) {
        verboseWithThrowable(tag, "", new Throwable());
    }

    // ==================== 工具方法 ====================
    
    public static String formatMessage(String tag) {
        // Main-thread calls get the fixed mainThreadName; other threads use their name, or their
        // numeric id when the name is empty.
        String threadInfo = (Logger.mainThreadId == Thread.currentThread().getId()) 
                ? mainThreadName 
                : (TextUtils.isEmpty(Thread.currentThread().getName()) 
                        ? String.valueOf(Thread.currentThread().getId()) 
                        : Thread.currentThread().getName());
        
        StringBuilder sb = new StringBuilder();
        // StringBuilder appends a null logPrefix as the text "null".
        sb.append(Logger.logPrefix);
        sb.append(StringCipher.decrypt("", ""));
        sb.append(tag);
        sb.append(StringCipher.decrypt("", ""));
        
        // Both optional segments are skipped when empty, so the tag layout changes once the
        // background process lookup completes.
        if (!TextUtils.isEmpty(packageSuffix)) {
            sb.append(packageSuffix);
            sb.append(StringCipher.decrypt("", ""));
        }
        
        if (!TextUtils.isEmpty(processName)) {
            sb.append(StringCipher.decrypt("", ""));
            sb.append(processName);
            sb.append(StringCipher.decrypt("", ""));
            sb.append(StringCipher.decrypt("", ""));
        }
        
        sb.append(StringCipher.decrypt("", ""));
        sb.append(threadInfo);
        sb.append(StringCipher.decrypt("", ""));
        
        return sb.toString();
    }
    
    /**
     * Log.getStackTraceString renders the throwable, every match of Android's IP_ADDRESS pattern
     * is replaced, and the content and trace are joined by a newline.
     */
    private static String formatWithStackTrace(String sb, Throwable throwable) {
        // IP addresses in the stack trace are masked
        String stackTrace = Patterns.IP_ADDRESS.matcher(Log.getStackTraceString(throwable))
                .replaceAll(StringCipher.decrypt("", ""));
        return sb + "\n" + stackTrace;
    }
    
    /**
     * Scans the running app processes for the entry whose pid equals this process's pid; returns
     * null for a null context, a missing ActivityManager, no match, or any exception.
     */
    private static String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            int myPid = Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(StringCipher.decrypt("", ""));
            if (am == null) {
                return null;
            }
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == myPid) {
                    if (!TextUtils.isEmpty(process.processName)) {
                        // A process whose name equals the package name is the main process and
                        // gets mainProcessTag instead of its name.
                        if (TextUtils.equals(process.processName, context.getPackageName())) {
                            return mainProcessTag;
                        }
                        return stripPrefix(process.processName, StringCipher.decrypt("", ""));
                    } else {
                        // An empty process name falls back to the pid as text.
                        return String.valueOf(process.pid);
                    }
                }
            }
            return null;
        } catch (Exception e) {
            // Failures are logged at verbose level with the default tag; this runs on the lookup
            // thread, before processName is set.
            verboseWithThrowable(defaultTag, StringCipher.decrypt("", ""), e);
            return null;
        }
    }
    
    /**
     * Returns null when either argument is empty and the input unchanged when the prefix does not
     * occur; otherwise it cuts one character past where the last match starts, so a one-character
     * prefix "." turns "x.y.z" into "z".
     */
    private static String stripPrefix(String str, String prefix) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(prefix)) {
            return null;
        }
        if (!str.contains(prefix)) {
            return str;
        }
        return str.substring(str.lastIndexOf(prefix) + 1);
    }
}
