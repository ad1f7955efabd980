/*
 * Thin static wrappers over Logger. logMessage and logThrowable forward directly. writeLog builds
 * a LogEntry and passes its text to Logger.configure, along with a path under the app's files
 * directory and a name built from the current time.
 */
package com.alipay.apmobilesecuritysdk.common;

import android.content.Context;
import android.os.Build;

import com.alipay.security.mobile.module.log.LogEntry;
import com.alipay.security.mobile.module.log.Logger;
import com.fg.smallgame.cube3.StringCipher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DebugLog {
    public static synchronized void writeLog(Context context, String tag, String title, String content) {
        LogEntry entry = buildEntry(context, tag, title, content);
        // A null context gets past buildEntry, whose catch turns it into an empty package name,
        // but it throws a NullPointerException here.
        String absolutePath = context.getFilesDir().getAbsolutePath();
        Date time = Calendar.getInstance().getTime();
        Logger.configure(absolutePath+StringCipher.decrypt("", ""), new SimpleDateFormat(StringCipher.decrypt("", "")).format(time)+ StringCipher.decrypt("", ""), entry.toString());
    }

    public static synchronized void logMessage(String message) {
        Logger.log(message);
    }

    public static synchronized void logThrowable(Throwable throwable) {
        Logger.logException(throwable);
    }

    private static LogEntry buildEntry(Context context, String tag, String title, String content) {
        String packageName;
        try {
            packageName = context.getPackageName();
        } catch (Throwable th) {
            packageName = "";
        }
        return new LogEntry(Build.MODEL, packageName,
                StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
                tag, title, content);
    }
}
