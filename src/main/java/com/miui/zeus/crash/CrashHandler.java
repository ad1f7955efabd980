package com.miui.zeus.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.CollectionUtils;
import com.miui.zeus.utils.device.SystemInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 捕捉崩溃日志
 */
public class CrashHandler implements UncaughtExceptionHandler {
    private static final String TAG = StringCipher.decrypt("", "");

    private static final String PREFS_NAME = StringCipher.decrypt("", "");

    private static final String KEY_CRASH_COUNT = StringCipher.decrypt("", "");

    private static CrashHandler INSTANCE = new CrashHandler();

    private UncaughtExceptionHandler defaultHandler;
    Context context;
    private boolean initialized;
    String appId;

    private int crashCount;

    private SharedPreferences prefs;

    private Set<String> keywords = Collections.synchronizedSet(new HashSet<String>());

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    private CrashHandler() {

    }

    private String buildThreadInfo(Thread t) {
        String threadName = t.getName();
        if (!TextUtils.isEmpty(threadName)) {
            threadName = t.getName().replaceAll(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
        }
        String infoStr = StringCipher.decrypt("", "")
                + appId
                + StringCipher.decrypt("", "")
                + SystemInfo.getProcessName(context)
                + StringCipher.decrypt("", "")
                + threadName
                + StringCipher.decrypt("", "")
                + SystemInfo.isDebugBuild() + StringCipher.decrypt("", "");
        return StringCipher.decrypt("", "") + infoStr;
    }

    private String stackTraceToString(Throwable throwable) {
        String stackTraceString = Log.getStackTraceString(throwable);

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }

    private void setCrashCount(int crashCount) {
        this.crashCount = crashCount;
        prefs.edit().putInt(KEY_CRASH_COUNT, this.crashCount).commit();
    }

    private boolean reportCrash(String tag, Throwable t) {
        if (t == null || context == null) {
            Logger.error(TAG, StringCipher.decrypt("", ""));
            return false;
        }
        String stackTrace = stackTraceToString(t);
        if (TextUtils.isEmpty(stackTrace)) {
            return false;
        }
        String msg = tag + "\n" + stackTrace;

        if (!CollectionUtils.isEmpty(keywords)) {
            boolean all = false;
            for (String key : keywords) {
                if (msg.contains(key)) {
                    all = true;
                    break;
                }
            }
            if (!all) {
                return false;
            }
        }

        setCrashCount(crashCount + 1);
        CrashReporter.getInstance().saveReport(msg, context);
        return true;
    }

    private void scheduleReport() {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable delay = new Runnable() {
            @Override
            public void run() {
                CrashReporter.getInstance().uploadPendingReportsAsync(appId, context);
            }
        };
        handler.postDelayed(delay, 5 * 1000);
    }

    /**
     * 增加一个关键词过滤，多个需要多次调用
     */
    public CrashHandler addKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            keywords.add(keyword);
        }
        return this;
    }

    /**
     * 增加多个关键词过滤
     */
    public CrashHandler addKeywords(List<String> keywords) {
        if (!CollectionUtils.isEmpty(keywords)) {
            this.keywords.addAll(keywords);
        }
        return this;
    }

    /**
     * 开启调试模式
     */
    public CrashHandler setDebugMode(boolean enable) {
        CrashReporter.getInstance().setTestMode(enable);
        return this;
    }

    public void init(Context ctx, String appId) {
        if (initialized) {
            return;
        }

        if (ctx == null) {
            throw new IllegalArgumentException(StringCipher.decrypt("", ""));
        }

        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException(StringCipher.decrypt("", ""));
        }

        this.context = ctx;
        initialized = true;
        this.appId = appId;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        crashCount = prefs.getInt(KEY_CRASH_COUNT, 0);
        Thread.setDefaultUncaughtExceptionHandler(this);
        scheduleReport();
    }

    public int getCrashCount() {
        return crashCount;
    }

    /**
     * 增加一个关键词过滤，多个需要多次调用，与 {@link CrashHandler#addKeyword(String)} API功能相同
     */
    public CrashHandler addKeyword2(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            keywords.add(keyword);
        }
        return this;
    }

    public void resetCrashCount() {
        setCrashCount(0);
    }

    /**
     * uncaught异常处理
     */
    @Override
    // 捕获未捕捉的异常
    public void uncaughtException(Thread t, Throwable e) {
        String threadInfo = buildThreadInfo(t);
        Logger.error(TAG, threadInfo, e);
        int pid = android.os.Process.myPid();

        reportCrash(threadInfo, e);

        if (defaultHandler != null) {
            Logger.error(TAG, threadInfo
                    + StringCipher.decrypt("", "")
                    + defaultHandler + StringCipher.decrypt("", ""));
            defaultHandler.uncaughtException(t, e);
        } else {
            Logger.error(TAG, threadInfo
                    + StringCipher.decrypt("", ""));
            android.os.Process.killProcess(pid);
            System.exit(0);
        }
    }
}
