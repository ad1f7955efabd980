package com.miui.zeus.log;

import android.content.Context;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.utils.device.SystemInfo;
import com.miui.zeus.utils.file.FileUtils;

import java.io.File;
import java.util.List;

/**
 * Manages the subdirectories below the log base directory.
 */
public class LogDirectory {
    private static String logDirPath;
    private static Context appContext;

    private LogDirectory() {
    }

    /**
     * Stores the application context and builds the base log path under its files directory.
     *
     * @param context any context instance (will be normalized to application context)
     */
    public static void init(final Context context) {
        appContext = SystemInfo.getAppContext(context);
        logDirPath = appContext.getFilesDir() + StringCipher.decrypt("", "");

    }

    /**
     * Creates the named subdirectory when {@code mkdir} is true, otherwise deletes it recursively.
     */
    public static void mkdirsOrDelete(String file, boolean mkdir) {
        if (TextUtils.isEmpty(file)) {
            return;
        }
        if (mkdir) {
            final File target = new File(logDirPath, file);
            if (!target.exists()) {
                target.mkdirs();
            }
        } else {
            final File target = new File(logDirPath, file);
            FileUtils.deleteRecursively(target);
        }
    }

    public static void mkdirsOrDeleteAll(List<String> files, boolean mkdir) {
        if (files == null || files.size() == 0) {
            return;
        }
        for (String file: files) {
            mkdirsOrDelete(file, mkdir);
        }

    }
}
