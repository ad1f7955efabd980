package com.miui.zeus.cache;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.file.FileUtils;
import com.miui.zeus.utils.file.IoUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileChecker {

    private FileChecker() {
    }

    private static final String TAG = StringCipher.decode("", "");
    private static final String HEADER_PREFIX = StringCipher.decode("", "");

    public static boolean isValidFile(File file) {
        if (!FileUtils.isExisting(file)) {
            return false;
        }

        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            return hasValidHeader(stream);
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decode("", "")
                    + file.getAbsolutePath() + StringCipher.decode("", ""), e);
        } finally {
            IoUtils.closeQuietly((Closeable) stream);
        }

        return false;
    }


    // Reads twice the prefix length and checks that the data starts with the expected prefix.
    public static boolean hasValidHeader(InputStream is) {
        if (is == null) {
            return false;
        }

        try {
            StringBuffer buffer = new StringBuffer();
            int c = 0;
            for (int i = 0; i < HEADER_PREFIX.length() * 2; i++) {
                c = is.read();
                buffer.append((char) c);
            }

            return buffer.toString().startsWith(HEADER_PREFIX);
        } catch (Exception e) {
            Logger.e(TAG, StringCipher.decode("", ""), e);
        }

        return false;
    }


    public static boolean isValidPath(String path) {
        if (!FileUtils.fileExists(path)) {
            return false;
        }

        return isValidFile(new File(path));
    }

}
