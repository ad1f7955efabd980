package com.miui.zeus.utils.cache;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.HashUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class LruDiskCacheStore implements Cache {

    private static final String TAG = StringCipher.decode("", "");

    private LruDiskCache diskCache;
    // key -> Editor
    private ConcurrentHashMap<String, LruDiskCache.Editor> editors = new ConcurrentHashMap<>();

    private String cacheDir;

    private LruDiskCacheStore() {
    }

    /**
     * Returns null when the folder cannot be made, so callers must check.
     */
    public static LruDiskCacheStore open(String cacheDir, long maxSize) {
        try {
            LruDiskCacheStore instance = new LruDiskCacheStore();
            instance.cacheDir = cacheDir;
            instance.diskCache = LruDiskCache.open(new File(cacheDir), 1, 1, maxSize);
            return instance;
        } catch (IOException e) {
            Logger.error(TAG, StringCipher.decode("", ""), e);
        }
        return null;
    }

    /**
     * Disk keys are hashes of the caller's key, while editors are kept under the caller's key.
     */
    private String hashKey(String key) {
        return HashUtils.hash(key);
    }

    @Override
    public String edit(String key) {
        try {
            if (diskCache == null) {
                return null;
            }
            LruDiskCache.Editor editor = diskCache.edit(hashKey(key));
            if (editor != null) {
                // Only one open edit per key; the returned path is the temp file the caller writes
                // to.
                if (editors.putIfAbsent(key, editor) == null) {
                    return editor.getString(0);
                }
            }
        } catch (IOException e) {
            Logger.error(TAG, StringCipher.decode("", ""), e);
        }

        return null;
    }

    @Override
    public boolean complete(String key, boolean success) {
        // The editor is dropped before commit, so the key can be edited again even if the commit
        // fails.
        LruDiskCache.Editor editor = editors.get(key);
        editors.remove(key);

        if (editor != null) {
            try {
                if (success) {
                    editor.commit();
                } else {
                    editor.abort();
                }

                if (diskCache == null) {
                    return false;
                }

                diskCache.flush();
            } catch (IOException | IllegalStateException e) {
                Logger.error(TAG, StringCipher.decode("", ""), e);
                return false;
            }
        }

        // Also true when no edit was open for the key.
        return true;
    }

    @Override
    public String get(String key) {
        String file = null;
        try {
            if (diskCache == null) {
                return null;
            }
            // Null when nothing was committed for the key or it was evicted.
            LruDiskCache.Snapshot snapshot = diskCache.get(hashKey(key));
            if (snapshot != null) {
                file = snapshot.getString(0);
                snapshot.close();
                diskCache.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public String filePath(String key) {
        return cacheDir + hashKey(key) + StringCipher.decode("", "");
    }
}
