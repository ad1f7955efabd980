package com.miui.zeus.utils.cache;

import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.utils.file.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Flat directory of cached files named by key hash, trimmed by last-modified time.
 */
public class DiskCache {

    private String dirPath;
    private int maxEntries;

    public DiskCache(String dir, int maxCount) {
        dirPath = dir;
        if (dirPath != null && !dirPath.endsWith(StringCipher.decrypt("SA==", "gho3n^tyuk*8"))) {
            dirPath += StringCipher.decrypt("SA==", "gho3n^tyuk*8");
        }
        // Clamped to 0..100, so a negative count becomes 0 and 500 becomes 100.
        maxEntries = Math.min(100, Math.max(0, maxCount));
    }

    private void ensureDir() {
        try {
            File file = new File(dirPath);
            if(!file.exists()) {
                file.mkdirs();
            }
            else if (!file.isDirectory()) {
                file.delete();
                file.mkdirs();
            }
        }
        catch(Exception e) {
        }
    }

    /**
     * Sorts oldest first and deletes the older half, rounded down. For example, 101 files lose 50.
     */
    private void trimOldFiles(File[] filess) {
        if (filess != null && filess.length > 0) {

            Arrays.sort(filess, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    long lastModified1 = f1.lastModified();
                    long lastModified2 = f2.lastModified();
                    return Long.valueOf(lastModified1).compareTo(lastModified2);
                }
            });


            // A single file gives half = 0, so nothing is deleted.
            int half = filess.length / 2;
            for (int i = 0; i < half; i++) {
                File file = filess[i];
                if (file != null && file.exists()) {
                    CacheFile cacheFile = new CacheFile(file.getAbsolutePath());
                    cacheFile.delete();
                }
            }
        }

    }

    /**
     * 获取缓存文件文件名
     */
    public static String hashKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Masking with 0xffffffffL makes the hash unsigned, so a hashCode of -1 becomes
        // "4294967295". Different keys can share a name.
        return "" + (key.hashCode() & 0xffffffffL);
    }

    private void trim() {
        File dir = new File(dirPath);
        File[] files = dir.listFiles();

        // Trimming runs only after the count goes past maxEntries. With maxEntries 0, any stored
        // file triggers it.
        if (files != null && files.length > maxEntries) {
            trimOldFiles(files);
        }
    }

    private String pathFor(String key) {
        if (key != null) {
            String fileName = hashKey(key);
            if (TextUtils.isEmpty(fileName)) {
                return null;
            }

            return dirPath + fileName;
        }
        return null;
    }

    /**
     * 获取缓存文件的路径，如果对应的文件不存在（如被其他地方删除），返回null
     * */
    public synchronized String getCachedPath(String key) {
        String path = pathFor(key);
        if(!TextUtils.isEmpty(path)){
            //验证文件存在
            File file = new File(path);
            if(file.exists()){
                //更新文件修改时间
                file.setLastModified(System.currentTimeMillis());
                return path;
            }
        }
        return null;
    }

    public synchronized void putFile(String key, File file) {
        try {
            if(!file.exists()){
                return;
            }
            ensureDir();
            String dstFilePath = pathFor(key);
            if (dstFilePath != null && dstFilePath.length() > 0) {

                File dstFile = new File(dstFilePath);
                // The old entry is removed first, because renameTo may fail onto an existing file.
                // A failed rename is ignored.
                if (dstFile.exists()) {
                    dstFile.delete();
                }

                file.renameTo(dstFile);
                dstFile.setLastModified(System.currentTimeMillis());

                trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty values are skipped. A null value throws, and the catch absorbs it.
     */
    public synchronized void putBytes(String key, byte[] value) {
        try {
            ensureDir();
            String filePath = pathFor(key);
            if (filePath != null) {
                if(value.length > 0) {
                    CacheFile cacheFile = new CacheFile(filePath);
                    cacheFile.write(value);
                    File file = new File(filePath);
                    file.setLastModified(System.currentTimeMillis());

                    trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean copyFile(String url, File srcFile) {
        if (TextUtils.isEmpty(url) || srcFile == null || srcFile.isDirectory() || !srcFile.exists()) {
            return false;
        }

        String path = pathFor(url);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dstFile = new File(path);
        return FileUtils.copyFile(srcFile, dstFile);
    }

    /**
     * 获取url对应的文件名
     **/
    String getFileName(String url) {

        if (!TextUtils.isEmpty(url)) {
            String hashedKey = hashKey(url);
            if (!TextUtils.isEmpty(hashedKey)) {
                return hashedKey + StringCipher.decrypt("SRwCQw==", "gho3n^tyuk*8");
            }
        }
        return null;
    }
}
