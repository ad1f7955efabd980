/*
 * Writes debug text to the system log under one tag. configure appends one line to a named file,
 * making its folder first when needed.
 */
package com.alipay.security.mobile.module.log;

import android.util.Log;

import com.alipay.security.mobile.module.util.CommonUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** The SDK's debug log: lines appended to a file in a log folder, and the system log. */
public final class Logger {
    private static final String TAG = "apsecurity";

    private Logger() {
    }

    public static synchronized void configure(String dirPath, String fileName, String content) {
        File dir = new File(dirPath);
        // Returns without writing when the folder neither exists nor can be made.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // true opens the file for appending, so each call adds one line after the existing ones;
        // synchronized keeps lines from concurrent calls apart.
        try (FileWriter out = new FileWriter(new File(dir, fileName), true)) {
            out.write(content);
            out.write('\n');
        } catch (IOException e) {
            Log.w(TAG, e);
        }
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.d(TAG, CommonUtils.getStackTraceString(throwable));
    }
}
