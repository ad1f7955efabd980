/*
 * Reports whether shared external storage is mounted for both reading and writing.
 */
package com.alipay.security.mobile.module.storage;

import android.os.Environment;

public final class StorageState {
    private StorageState() {
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
