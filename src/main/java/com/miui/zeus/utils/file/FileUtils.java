package com.miui.zeus.utils.file;

import android.os.Environment;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File operation util class
 */
public final class FileUtils {
    private static final String TAG = StringCipher.decrypt("", "");

    private static final int BUFFER_SIZE = 1024;

    private FileUtils() {}

    /**
     * append the suffix if the path does not end with it yet
     */
    public static String ensureSuffix(String path) {
        if (path.endsWith(StringCipher.decrypt("", ""))) {
            return path;
        }
        return path + StringCipher.decrypt("", "");
    }

    /**
     * set file read/write permission
     * @param file
     */
    public static void makeReadWritable(File file) {
        file.setReadable(true, false);
        file.setWritable(true, false);
    }

    /**
     * copy file
     * @param src
     * @param dest
     * @return true if success，else false
     */
    public static boolean copyFile(File src, File dest) {
        try {
            InputStream is = new FileInputStream(src);
            try {
                return writeStreamToFile(is, dest);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * write stream to file
     * @param is
     * @param file
     * @return true if success,else false
     */
    public static boolean writeStreamToFile(InputStream is, File file) {
        try {
            if (file.exists()) {
                if (!file.delete()) {
                    return false;
                }
            }
            Logger.debug(TAG, StringCipher.decrypt("", "")
                    + Environment.getExternalStorageDirectory().getAbsolutePath()
                            + StringCipher.decrypt("", "")
                    + file.getAbsolutePath() + " "
                    + file.exists());
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[4096];
                int count;
                while ((count = is.read(buf)) >= 0) {
                    out.write(buf, 0, count);
                }

                return true;
            } finally {
                out.flush();
                try {
                    out.getFD().sync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                IoUtils.closeQuietly(out);
            }
        } catch (IOException e) {
            Logger.error(TAG,
                    StringCipher.decrypt("", ""), e);
        }

        return false;
    }

    /**
     * write stream to path
     */
    public static boolean writeStreamToFile(InputStream is, String path) {
        File file = new File(path);
        return writeStreamToFile(is, file);
    }

    /**
     * set file full permissions
     * @param file
     */
    public static void setFullPermissions(File file) {
        file.setReadable(true, false);
        file.setWritable(true, false);
        file.setExecutable(true, false);
    }

    /**
     * rename file
     * @param path
     * @param version
     * @return true if success,else false
     */
    private static boolean renameFile(File path, File version) {
        try {
            return path.renameTo(version);
        } catch (Exception e) {
            Logger.error(TAG,
                    StringCipher.decrypt("",""), e);
            return false;
        }
    }

    /**
     * write String to File
     */
    public static boolean writeStringToFile(String data, File file) {
        if (data == null) {
            return false;
        }

        return writeBytesToFile((data + "").getBytes(), file);
    }

    /**
     * move file
     * @param path
     * @param version
     * @return true if the rename succeeded, false if either path is empty or the rename fails
     */
    public static boolean moveFile(String path, String version) {
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(version)) {
            return renameFile(new File(path), new File(version));
        }
        return false;
    }

    /**
     * write byte to File
     */
    public static boolean writeBytesToFile(byte[] data, File file) {
        if (data == null)
            return false;
        FileOutputStream ostream = null;
        try {
            try {
                ostream = new FileOutputStream(file);
                ostream.write(data);
                ostream.flush();
                return true;
            } catch (Exception e) {
                Logger.error(TAG,
                        StringCipher.decrypt("", ""), e);
            }
            if (file.exists()) {
                file.delete();
            }
        } finally {
            IoUtils.closeQuietly(ostream);
        }
        return false;
    }

    /**
     * set read and execute permissions for all users
     * @param file
     */
    public static void makeReadableExecutable(File file) {
        file.setReadable(true, false);
        file.setExecutable(true, false);
    }

    /**
     * to determine whether the file exists through path
     */
    public static boolean fileExists(String path) {
        if (!TextUtils.isEmpty(path)) {
            return new File(path).exists();
        }

        return false;
    }

    /**
     * delete file
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        deleteRecursively(new File(path));
    }

    /**
     * get filename with absolute path
     */
    public static String getFileName(String absoFileName) {
        if (!TextUtils.isEmpty(absoFileName)) {
            int pos = absoFileName.lastIndexOf(File.separator);
            if (pos >= 0) {
                return absoFileName.substring(pos + 1);
            }
        }
        return null;
    }

    /**
     * set file read permission
     */
    public static void makeReadable(File file) {
        file.setReadable(true, false);
    }

    /**
     * determine if the file exists
     */
    public static boolean isExisting(File file) {
        return file != null && file.exists();
    }

    /**
     * delete file recursively
     */
    public static void deleteRecursively(File file) {
        if (file == null) return;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    /**
     * delete all files under the directory
     */
    public static void clearDirectory(File dir) {
        if (dir == null) {
            return;
        }

        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    clearDirectory(f);
                }
                f.delete();
            }
        }
    }

    /**
     * Get the contents of the file as a string,
     * there are IO operations inside
     * @return the content read so far, empty if nothing could be read
     */
    public static String readFileToString(File file) {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        FileInputStream iStr = null;
        try {
            iStr = new FileInputStream(file);
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            while ((count = iStr.read(buffer)) > 0) {
                result.write(buffer, 0, count);
            }
        } catch (Exception e) {
            Logger.error(TAG,
                    StringCipher.decrypt("", ""));
        } finally {
            IoUtils.closeQuietly(iStr);
        }
        return result.toString();
    }
}
