package com.xiaomi.analytics.system;

import android.content.Context;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;
import com.miui.zeus.utils.HashUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetCopier {
    private static final String logTag = StringDecoder.decode("");

    public static void copyAsset(Context context, String assetName, String destPath){
        InputStream existingStream = null;
        InputStream assetStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            assetStream = context.getAssets().open(assetName);
            byte[] toByteArray = IoUtils.toByteArray(assetStream);
            File file = new File(destPath);
            if (file.exists()) {
                existingStream = new FileInputStream(file);
                String hashString = HashUtils.hash(IoUtils.toByteArray(existingStream));
                String hash = HashUtils.hash(toByteArray);
                // The target already holds the same content
                if (!TextUtils.isEmpty(hashString) && hashString.equals(hash)) {
                    IoUtils.closeQuietly(assetStream);
                    IoUtils.closeQuietly(existingStream);
                    return;
                }
            }
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(toByteArray);
            fileOutputStream.flush();
            IoUtils.closeQuietly(assetStream);
            IoUtils.closeQuietly(existingStream);
            IoUtils.closeQuietly(fileOutputStream);
        } catch (Exception e) {
            Logger.addPrefix(logTag);
            StringDecoder.decode("");
            IoUtils.closeQuietly(assetStream);
            IoUtils.closeQuietly(existingStream);
            IoUtils.closeQuietly(fileOutputStream);
        } catch (Throwable th) {
            IoUtils.closeQuietly(assetStream);
            IoUtils.closeQuietly(existingStream);
            IoUtils.closeQuietly(fileOutputStream);
            throw th;
        }
    }
}
