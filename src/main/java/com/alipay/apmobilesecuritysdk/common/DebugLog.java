package com.alipay.apmobilesecuritysdk.common;

import android.content.Context;
import android.os.Build;

import com.alipay.security.mobile.module.d.LogEntry;
import com.alipay.security.mobile.module.d.Logger2;
import com.fg.smallgame.cube3.StringCipher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DebugLog {
    public static synchronized void writeLog(Context context, String tag, String title, String content) {
        LogEntry entry = buildEntry(context, tag, title, content);
        String absolutePath = context.getFilesDir().getAbsolutePath();
        Date time = Calendar.getInstance().getTime();
        Logger2.configure(absolutePath+StringCipher.decrypt("", ""), new SimpleDateFormat(StringCipher.decrypt("", "")).format(time)+ StringCipher.decrypt("", ""), entry.toString());
    }

    public static synchronized void logMessage(String message) {
        Logger2.log(message);
    }

    public static synchronized void logThrowable(Throwable throwable) {
        Logger2.logException(throwable);
    }

    private static LogEntry buildEntry(Context context, String str, String str2, String str3) {
        String str4;
        try {
            str4 = context.getPackageName();
        } catch (Throwable th) {
            str4 = "";
        }
        return new LogEntry(Build.MODEL, str4,
                StringCipher.decrypt("", ""), StringCipher.decrypt("", ""),
                str, str2, str3);
    }
}
