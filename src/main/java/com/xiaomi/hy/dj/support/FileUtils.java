/*
 * Finds a channel id by trying three sources in turn, and offers small helpers for files in the
 * app's private files directory. readChannelId tries a static method found by reflection, then a
 * JSON asset, then a decoded default. The file helpers report failure through their return values
 * instead of throwing.
 */
package com.xiaomi.hy.dj.support;

import android.content.Context;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;
import com.xiaomi.hy.dj.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FileUtils {

    /**
     * The method is invoked with a null receiver, so it must be static and take a Context. A
     * result that is not a String is discarded. Any Throwable, including a missing class or
     * method, falls through to the asset.
     */
    public static String readChannelId(Context context) {
        String channelId = null;
        try {
            Class<?> argsTypes = Class.forName(StringDecoder.decode(""));
            Method method = argsTypes.getMethod(StringDecoder.decode(""), Context.class);
            method.setAccessible(true);
            Object object = method.invoke(null, context);
            if (object instanceof String) {
                channelId = (String) object;
            } else {
                channelId = null;
            }
        } catch (Throwable e) {
            Logger.printStackTrace(e);
        }
        if (TextUtils.isEmpty(channelId)) {
            InputStream is = null;
            try {
                is = context.getAssets().open(StringDecoder.decode(""));
                // available() is taken as the whole asset size and read once. The text is parsed
                // as a JSON object, and a decoded field holds the id. Failures here are dropped
                // silently.
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                String result = new String(buffer, StringDecoder.decode(""));
                JSONObject object = new JSONObject(result);
                channelId = object.getString(StringDecoder.decode(""));
            } catch (Throwable e) {
            } finally {
                if (null != is) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (TextUtils.isEmpty(channelId)) {
            channelId = StringDecoder.decode("");
        }
        return channelId;
    }

    public static boolean fileExists(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * MODE_PRIVATE replaces any existing file. The content is encoded with the platform default
     * charset.
     */
    public static boolean writeFile(Context context, String fileName, String content) {
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(content.getBytes());
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean deleteFile(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Returns an empty string when the file is missing or unreadable. It relies on available() for
     * the full size.
     */
    public static String readFile(Context context, String fileName) {
        String result = "";
        try {
            FileInputStream fin = context.openFileInput(fileName);
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            result = new String(buffer, StringDecoder.decode(""));
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Copies the asset of the same name only when no file exists yet, so an existing file is never
     * refreshed. The path is returned whether or not the copy succeeded.
     */
    public static String copyAssetToFilesDir(Context context, String fileName) {
        File filesDir = context.getFilesDir();
        File file = new File(filesDir, fileName);
        if (!file.exists()) {
            try {
                OutputStream myOutput = new FileOutputStream(file);
                InputStream myInput = context.getAssets().open(fileName);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
                myInput.close();
                myOutput.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }
}
