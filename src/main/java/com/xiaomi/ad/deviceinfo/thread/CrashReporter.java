package com.xiaomi.ad.deviceinfo.thread;

import android.text.TextUtils;
import android.util.Log;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.utils.AppUtils;
import com.miui.zeus.utils.device.SystemInfo;
import com.xiaomi.ad.storage.ReflectiveTracker;

/**
 * 系统崩溃统计
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static final String category = StringCipher.decrypt("", "");
    private static final String eventName = StringCipher.decrypt("", "");
    private static final String stackMarker = StringCipher.decrypt("", "");

    public CrashReporter() {
    }

    public CrashReporter(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (SystemInfo.isMainThread()) {
            String stack = Log.getStackTraceString(ex);
            if (!TextUtils.isEmpty(stack) && stack.contains(stackMarker)) {
                ReflectiveTracker.getInstance().trackException(AppUtils.getContext(), category, eventName, ex);
            }
            // if there is default handler. send to default handler process
            if (null != defaultHandler) {
                defaultHandler.uncaughtException(thread, ex);
            } else {
                Thread.UncaughtExceptionHandler tmpDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                if (null != tmpDefaultHandler) {
                    tmpDefaultHandler.uncaughtException(thread, ex);
                }
            }
        } else {
            ReflectiveTracker.getInstance().trackException(AppUtils.getContext(), category, eventName, ex);
        }
    }

}
