package com.xiaomi.analytics.system;

import android.content.Context;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;
import com.miui.zeus.utils.HashUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetCopier {
    private static final String logTag = StringDecoder.decode("");

    public static void copyAsset(Context context, String str, String str2){
        InputStream inputStream = null;
        InputStream inputStream2 = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream2 = context.getAssets().open(str);
            byte[] toByteArray = IoUtils.toByteArray(inputStream2);
            File file = new File(str2);
            if (file.exists()) {
                inputStream = new FileInputStream(file);
                String hashString = HashUtils.hash(IoUtils.toByteArray(inputStream));
                String hash = HashUtils.hash(toByteArray);
                // The target already holds the same content
                if (!TextUtils.isEmpty(hashString) && hashString.equals(hash)) {
                    IoUtils.closeQuietly(inputStream2);
                    IoUtils.closeQuietly((Closeable) inputStream);
                    IoUtils.closeQuietly((Closeable) null);
                    return;
                }
            }
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(toByteArray);
            fileOutputStream.flush();
            IoUtils.closeQuietly(inputStream2);
            IoUtils.closeQuietly((Closeable) inputStream);
            IoUtils.closeQuietly((Closeable) fileOutputStream);
        } catch (Exception e) {
            Logger2.addPrefix(logTag);
            StringDecoder.decode("");
            IoUtils.closeQuietly(inputStream2);
            IoUtils.closeQuietly((Closeable) inputStream);
            IoUtils.closeQuietly((Closeable) fileOutputStream);
        } catch (Throwable th) {
            IoUtils.closeQuietly(inputStream2);
            IoUtils.closeQuietly((Closeable) inputStream);
            IoUtils.closeQuietly(fileOutputStream);
            throw th;
        }
    }
}
