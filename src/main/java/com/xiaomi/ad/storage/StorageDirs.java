package com.xiaomi.ad.storage;

import android.content.Context;
import android.os.Environment;

import com.fg.smallgame.cube3.StringCipher;

import java.io.File;

public class StorageDirs {
    // Uses the shared external storage when permitted, else the app's own files directory.
    public static String getRootDirectory(Context context) {
        String rootDir;
        if (Environment.isExternalStorageEmulated() && hasPermission(context, StringCipher.decrypt("", ""))) {
            rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            File appExternalDir = context.getExternalFilesDir(null);
            if (appExternalDir == null) {
                appExternalDir = context.getFilesDir();
            }
            rootDir = appExternalDir.getPath();
        }
        rootDir = rootDir + StringCipher.decrypt("", "");
        File dir = new File(rootDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return rootDir;
    }

    private static boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == 0;
    }

    public static String getFirstSubDirectory(Context context) {
        String path = getRootDirectory(context) + StringCipher.decrypt("", "");
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return path;
    }

    public static String getSecondSubDirectory(Context context) {
        String path = getRootDirectory(context) + StringCipher.decrypt("", "");
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    public static String getThirdSubDirectory(Context context) {
        String path = getRootDirectory(context) + StringCipher.decrypt("", "");
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    public static String getFourthSubDirectory(Context context) {
        String path = getRootDirectory(context) + StringCipher.decrypt("", "");
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    public static String getConstantPath(Context context) {
        String path = StringCipher.decrypt("", "");
        getSecondSubDirectory(context);
        return path;
    }
}
