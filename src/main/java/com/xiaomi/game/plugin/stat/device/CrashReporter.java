/*
 * Collects app and device fields into sorted key-value maps, turns them into query strings via
 * PrefsStore and posts them with NetworkUtils. init must run first. It stores the config and a
 * session id, then queues device-identifier setup, a once-per-day statistics post and a start-up
 * post on one background thread, which runs them in that order, and installs CrashHandler. Crash
 * reports are different: reportException builds and sends them synchronously on the crashing
 * thread, saves them locally first, and sendReport throttles them.
 */
package com.xiaomi.game.plugin.stat.device;

import android.os.Build;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.fg.smallgame.cube3.StringCipher;
import com.xiaomi.game.plugin.stat.MiGamePluginStatConfig;
import com.xiaomi.game.plugin.stat.prefs.PrefsStore;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashReporter {
    private static CrashReporter instance;

    public static CrashReporter getInstance() {
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter(); // 创建实例
                }
            }
        }
        return instance;
    }

    /**
     * Null until init runs; before that, reportException's uses of it throw inside its try block
     * and are only logged.
     */
    MiGamePluginStatConfig config;
    /**
     * Start time of init in milliseconds as a string; the start-up post and every crash report of
     * this process share this one value.
     */
    private String sessionId;
    /**
     * A single worker thread, so queued tasks run one at a time in submission order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private CrashReporter() {
    }

    /**
     * Returns false when the flag is set or DeviceIdentifier says the interval has not elapsed;
     * otherwise true, even when the post fails or throws. The send time is saved after any post
     * that returns, so a failed post also restarts the interval, but an exception from the post
     * skips saving the time.
     */
    private boolean sendReport(String report) {
        if (PrefsStore.isFlagSet(config.getContext())) {
            return false;
        }

        // 检查时间间隔
        boolean shouldRefresh = DeviceIdentifier.shouldRefresh(config.getContext());
        if (!shouldRefresh) {
            // 如果时间间隔不足，记录并返回
            PrefsStore.debugLog(StringCipher.decode("", ""));
            return false;
        }

        try {
            if (!TextUtils.isEmpty(report)) {
                PrefsStore.debugLog(StringCipher.decode("", "") + report);
                boolean isPost = NetworkUtils.postCrashReport(config.getContext(), report);
                if (isPost) {
                    PrefsStore.debugLog(StringCipher.decode("", ""));
                    // Clearing the copy saved by reportException marks it delivered; after a
                    // failed post it stays stored.
                    DeviceIdentifier.setStoredValue(config.getContext(), null);
                } else {
                    PrefsStore.debugLog(StringCipher.decode("", ""));
                }
                DeviceIdentifier.saveCurrentTime(config.getContext());
            } else {
                PrefsStore.debugLog(StringCipher.decode("", ""));
            }
        } catch (Throwable t) {
            if (PrefsStore.getDebugEnabled()) {
                t.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 在后台线程上报统计数据（今天已记录过则跳过）
     *
     * @return false if the flag is set, true otherwise
     */
    private boolean sendPendingReports() {
        if (PrefsStore.isFlagSet(config.getContext())) {
            return false;
        }

        // 检查今天是否已经记录过
        boolean wasRecordedToday = PrefsStore.wasRecordedToday(config.getContext());
        // Already sent today: returns true without queueing anything.
        if (wasRecordedToday) {
            PrefsStore.debugLog(StringCipher.decode("", ""));
            return true;
        }

        executor.execute(new Runnable() {
            public void run() {
                try {
                    // TreeMap iterates keys in sorted order, so the field order in the query
                    // string is fixed.
                    Map<String, String> kv = new TreeMap<>();
                    kv.put(StringCipher.decode("", ""), config.getAppId());
                    kv.put(StringCipher.decode("", ""), config.getChannel());
                    kv.put(StringCipher.decode("", ""), DeviceIdentifier.getUniqueId(config.getContext()));
                    kv.put(StringCipher.decode("", ""), config.getVersion());
                    kv.put(StringCipher.decode("", ""), StringCipher.decode("", ""));
                    kv.put(StringCipher.decode("", ""), DeviceIdentifier.buildPayload());

                    String data = PrefsStore.toQueryString(kv);
                    boolean isPost = NetworkUtils.postStatistics(config.getContext(), data);
                    if (isPost) {
                        // Only a successful post marks the day, so a failed one is tried again on
                        // the next init.
                        PrefsStore.recordToday(config.getContext());
                    }
                    PrefsStore.debugLog(StringCipher.decode("", "") + isPost);
                } catch (Throwable t) {
                    PrefsStore.debugLog(StringCipher.decode("", "") + t.getMessage());
                    if (PrefsStore.getDebugEnabled()) {
                        t.printStackTrace();
                    }
                }
            }
        });
        return true;
    }

    public void init(MiGamePluginStatConfig config) {
        // 先生成 sessionId
        this.sessionId = String.valueOf(System.currentTimeMillis());

        this.config = config;
        // 初始化设备标识符收集
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 异步收集设备信息
                DeviceIdentifier.init(CrashReporter.this.config.getContext() ,
                        CrashReporter.this.sessionId);
            }
        });

        // Installed after config is assigned, because a crash routed to reportException reads
        // config.
        CrashHandler.install(this.config.getContext());

        // 发送统计数据
        sendPendingReports();

        // 取最近的标识，交由后台线程上报
        final String recentId = DeviceIdentifier.getRecentId(this.config.getContext());
        // The recent id was read on the calling thread and captured as a final local; the result
        // of this post is only logged.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> kv = new TreeMap<>();
                    kv.put(StringCipher.decode("", ""), CrashReporter.this.config.getAppId());
                    kv.put(StringCipher.decode("", ""), CrashReporter.this.config.getChannel());
                    kv.put(StringCipher.decode("", ""), DeviceIdentifier.getUniqueId(CrashReporter.this.config.getContext()));
                    kv.put(StringCipher.decode("", ""), StringCipher.decode("", "") + Build.VERSION.SDK_INT);
                    kv.put(StringCipher.decode("", ""), Build.MODEL);
                    kv.put(StringCipher.decode("", ""), recentId);
                    kv.put(StringCipher.decode("", ""), CrashReporter.this.config.getVersion());
                    kv.put(StringCipher.decode("", ""), CrashReporter.this.sessionId);
                    kv.put(StringCipher.decode("", ""), String.valueOf(System.currentTimeMillis()));

                    String data = PrefsStore.toQueryString(kv);
                    boolean type2Result = NetworkUtils.postStatistics(CrashReporter.this.config.getContext(), data);
                    PrefsStore.debugLog(StringCipher.decode("", "") + type2Result);
                } catch (Throwable t) {
                    PrefsStore.debugLog(StringCipher.decode("", "") + t.getMessage());
                    if (PrefsStore.getDebugEnabled()) {
                        t.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 上报异常
     */
    boolean reportException(Throwable throwable, String recentId) {
        // Returns false only for a null throwable or an empty stack trace; any other call returns
        // true whether or not a report was sent.
        if (throwable == null) {
            return false;
        }

        // 在提取堆栈跟踪之前记录异常
        PrefsStore.debugLog(StringCipher.decode("", "") + throwable);

        String stackTrace = Log.getStackTraceString(throwable);
        if (TextUtils.isEmpty(stackTrace)) {
            PrefsStore.debugLog(StringCipher.decode("", ""));
            return false;
        }

        try {

            // 检查我们是否在主线程中
            if (Looper.getMainLooper() == Looper.myLooper()) {
                PrefsStore.debugLog(StringCipher.decode("", ""));
                // 在主线程中禁用 StrictMode 检查
                StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder();
                StrictMode.ThreadPolicy policy = builder.build();
                StrictMode.setThreadPolicy(policy);
            } else {
                PrefsStore.debugLog(StringCipher.decode("", ""));
            }

            Map<String, String> kv = new TreeMap<>();
            kv.put(StringCipher.decode("", ""), config.getAppId());
            kv.put(StringCipher.decode("", ""), config.getChannel());
            kv.put(StringCipher.decode("", ""), DeviceIdentifier.getUniqueId(config.getContext()));
            kv.put(StringCipher.decode("", ""), StringCipher.decode("", "") + Build.VERSION.SDK_INT);
            kv.put(StringCipher.decode("", ""), Build.MODEL);
            kv.put(StringCipher.decode("", ""), recentId);
            kv.put(StringCipher.decode("", ""), config.getVersion());
            kv.put(StringCipher.decode("", ""), sessionId);
            kv.put(StringCipher.decode("", ""), String.valueOf(System.currentTimeMillis()));
            kv.put(StringCipher.decode("", ""), throwable.getClass().getName() + StringCipher.decode("", "") + throwable.getMessage());
            // For an OutOfMemoryError this field gets a fixed decoded value instead of the trace;
            // the next field always carries the full trace.
            kv.put(StringCipher.decode("", ""), throwable instanceof OutOfMemoryError ? StringCipher.decode("", "") : stackTrace);
            kv.put(StringCipher.decode("", ""), stackTrace);

            String data = PrefsStore.toQueryString(kv);

            // 在发送请求之前将载荷保存到本地
            DeviceIdentifier.setStoredValue(config.getContext(), data);

            // Sent on the calling thread rather than the executor, so the attempt finishes or
            // times out before CrashHandler passes the crash to the previous handler; the boolean
            // result is ignored.
            sendReport(data);
        } catch (Throwable t) {
            // Any failure while building or sending is logged, and the method still returns true.
            PrefsStore.debugLog(StringCipher.decode("", "") + t.getMessage());
            if (PrefsStore.getDebugEnabled()) {
                t.printStackTrace();
            }
        }
        return true;
    }
}
