/*
 * Installs itself once as the process-wide default uncaught exception handler and keeps the
 * previous handler. On a crash it searches the stack trace for any key of PrefsStore.memoryCache.
 * It reports through CrashReporter with the value stored for the first matching key, or falls back
 * to a fixed decoded marker. It then hands the exception on to the previous handler.
 */
package com.xiaomi.game.plugin.stat.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fg.smallgame.cube3.StringCipher;
import com.xiaomi.game.plugin.stat.prefs.PrefsStore;

import java.util.Map;

class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Volatile lets the double-checked install see a fully built instance from any thread.
     */
    private static volatile CrashHandler instance;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(Context ctx){
        this.context = ctx.getApplicationContext();
        // Captured before the swap so handleUncaught can still delegate to it; it stays null if no
        // default handler was set.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 安装未捕获异常处理器
     * @param ctx 上下文
     */
    public static void install(Context ctx) {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler(ctx);
                }
            }
        }
    }

    /**
     * 处理未捕获异常
     * @param t 线程
     * @param ctx 上下文
     * @param throwable 异常
     */
    private void handleUncaught(Thread t, Context ctx, Throwable throwable) {
        try {
            String stackTrace = Log.getStackTraceString(throwable);
            boolean reported = false;

            if (!TextUtils.isEmpty(stackTrace) && PrefsStore.memoryCache != null) {
                Map<String, String> cache = PrefsStore.memoryCache;
                for (Map.Entry<String, String> entry : cache.entrySet()) {
                    String pkg = entry.getKey();
                    if (TextUtils.isEmpty(pkg)) {
                        continue;
                    }
                    // 堆栈中包含该包名（排除一个固定包名）时上报
                    if (stackTrace.contains(pkg) && !pkg.equals(StringCipher.decode("", ""))) {
                        reported = true;
                        CrashReporter.getInstance().reportException(throwable, PrefsStore.getFromMemory(pkg));
                        // The first matching entry wins, in the map's own iteration order, and
                        // only one report is made per crash.
                        break;
                    }
                }

                // 兜底：未匹配到时，若堆栈包含该固定包名，则以固定标识上报
                if (!reported && stackTrace.contains(StringCipher.decode("", ""))) {
                    CrashReporter.getInstance().reportException(throwable, StringCipher.decode("", ""));
                }
            }
        } catch (Throwable th) {
            // Never let reporting crash the host process
            th.printStackTrace();
        } finally {
            // Runs even when reporting throws, so the previous handler sees every non-null crash.
            if (this.defaultHandler != null) {
                defaultHandler.uncaughtException(t, throwable);
            }
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable throwable) {
        // A null throwable returns here without reaching the previous handler at all.
        if (throwable == null) {
            return;
        }
        handleUncaught(t, this.context, throwable);
    }
}
