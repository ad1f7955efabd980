package com.miui.zeus.utils.cache;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.file.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 用于安全的进行文件读写，配合{@link FileLock}使用
 */
public class CacheFile {

    /**
     * Tag shared by every log line this class writes.
     */
    public static final String LOG_TAG = StringCipher.decrypt("JAcBUBssBhwbH2tbBA0cQCg3GBw=", "gho3n^tyuk*8");

    private String path;
    private File file;

    public CacheFile(String path) {
        this.path = path;
        file = new File(path);
    }

    /**
     * Writes only when the lock on this path is available; otherwise the call does nothing and
     * reports nothing.
     */
    public void write(byte[] bytes) {
        FileLock lock = new FileLock(path);
        FileOutputStream fos = null;
        try {
            if (lock.isAvailable()) {
                fos = new FileOutputStream(file);
                fos.write(bytes);
                fos.flush();
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, StringCipher.decrypt("EBoGRwt+EhAZDgpaHkgbWwt+FxYbCF9KFQ0BR04/FxoQGFkYAQEDVk44FRAZDk4W", "gho3n^tyuk*8"), e);
        } finally {
            lock.release();
            IoUtils.closeQuietly(fos);
        }
    }

    /**
     * Returns null when the lock is unavailable or reading fails, so null does not mean the file
     * is empty.
     */
    public synchronized byte[] read() {
        FileInputStream fis = null;
        FileLock lock = new FileLock(path);
        try {
            if (lock.isAvailable()) {
                fis = new FileInputStream(file);
                return IoUtils.readBytesQuietly(fis);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, StringCipher.decrypt("FQ0OV044HRUQS0hBRxwHVk49GxcWHlhKAgYbEw89FxwGGApeDgQKEwg/HRUQDwQ=", "gho3n^tyuk*8"), e);
        } finally {
            lock.release();
            IoUtils.closeQuietly(fis);
        }
        return null;
    }

    /**
     * Deletes only while the lock is held and the file exists. A failed delete is neither logged
     * nor reported.
     */
    public void delete() {
        FileLock lock = new FileLock(path);
        try {
            if (lock.isAvailable() && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, StringCipher.decrypt("Aw0DVho7VB8cB08YBRFPRwY7VBoaBUlNFRoKXRp+FRoWDllLRw4GXwt+EhgcB09cSQ==", "gho3n^tyuk*8"), e);
        }finally {
            lock.release();
        }
    }

    /**
     * Checks without taking the lock, so the answer can change before the next call.
     */
    public boolean exists(){
        return file.exists();
    }

}
