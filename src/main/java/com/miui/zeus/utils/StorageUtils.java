package com.miui.zeus.utils;

import android.content.Context;

import java.io.File;

public final class StorageUtils {
    private StorageUtils() {
    }

    /** The app's external cache folder, or its internal one when there is no external storage. */
    public static String getCacheDirPath(Context context) {
        File dir = context.getExternalCacheDir();
        // The external cache is null when external storage is not available, and the internal one
        // is used then.
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }
}
