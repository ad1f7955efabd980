/*
 * Tracks the files in a folder by key, in order of access, and keeps their total size at or under
 * maxSize. Opening loads the existing ".0" files oldest first, so the oldest are the first
 * evicted. A writer gets an Editor from edit, writes to the temp path it names, then commits or
 * aborts. Committing renames the temp file into place and evicts the least recently used keys
 * until the total fits. A key can have only one open edit at a time, and get gives a Snapshot with
 * the kept file's path.
 */
package com.miui.zeus.utils.cache;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A folder of files by key, kept under a total size by dropping the least recently used. A key's file is
 * {@code key.0}; it is written as {@code key.0.tmp} and takes its place on commit. The folder is the cache's state.
 */
final class LruDiskCache {
    private final File dir;
    private final long maxSize;
    /**
     * Access order (true) moves a key to the end on each get and put, so iteration starts at the
     * least recently used key.
     */
    private final LinkedHashMap<String, Long> sizes = new LinkedHashMap<>(16, 0.75f, true);
    private final Set<String> editing = new HashSet<>();
    private long size;

    private LruDiskCache(File dir, long maxSize) {
        this.dir = dir;
        this.maxSize = maxSize;
    }

    static LruDiskCache open(File dir, int appVersion, int valueCount, long maxSize) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        LruDiskCache cache = new LruDiskCache(dir, maxSize);
        File[] files = dir.listFiles((d, name) -> name.endsWith(".0"));
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            // The key is the file name without its ".0" suffix: "abc.0" gives "abc".
            cache.sizes.put(file.getName().substring(0, file.getName().length() - 2), file.length());
            cache.size += file.length();
        }
        return cache;
    }

    private File file(String key) {
        return new File(dir, key + ".0");
    }

    synchronized Editor edit(String key) throws IOException {
        // Returns null while the key is already being edited, because editing.add returns false
        // for a key already in the set.
        return editing.add(key) ? new Editor(key) : null;
    }

    synchronized Snapshot get(String key) throws IOException {
        // A key needs both an entry in the map and a file on disk.
        return sizes.get(key) != null && file(key).exists() ? new Snapshot(file(key).getPath()) : null;
    }

    void flush() throws IOException {
    }

    private synchronized void finish(String key, boolean success) throws IOException {
        // The key is freed first, so it can be edited again even if this commit then throws.
        editing.remove(key);
        File temp = new File(dir, key + ".0.tmp");
        // On abort, or on a commit with no temp file, only the temp file is removed, and the kept
        // file and its size stay as they were. A commit with nothing written then throws.
        if (!success || !temp.exists()) {
            temp.delete();
            if (success) {
                throw new IllegalStateException("nothing was written for " + key);
            }
            return;
        }
        // The old length comes off before the rename, so replacing a key counts only its new
        // length.
        Long old = sizes.remove(key);
        size -= old == null ? 0 : old;
        if (!temp.renameTo(file(key))) {
            throw new IOException("cannot keep " + key);
        }
        sizes.put(key, file(key).length());
        size += file(key).length();
        // Evicts from the eldest entry while the total is over the limit. With maxSize 100, a at
        // 60 and b at 30, committing c at 40 gives 130, a is deleted, and 70 remains. A new file
        // larger than maxSize is itself evicted, because it is the last entry.
        for (Iterator<Map.Entry<String, Long>> eldest = sizes.entrySet().iterator(); size > maxSize && eldest.hasNext(); ) {
            Map.Entry<String, Long> entry = eldest.next();
            file(entry.getKey()).delete();
            size -= entry.getValue();
            eldest.remove();
        }
    }

    final class Editor {
        private final String key;

        private Editor(String key) {
            this.key = key;
        }

        /** The path to write the value to. */
        String getString(int index) throws IOException {
            return new File(dir, key + ".0.tmp").getPath();
        }

        void commit() throws IOException {
            finish(key, true);
        }

        void abort() throws IOException {
            finish(key, false);
        }
    }

    static final class Snapshot {
        private final String path;

        private Snapshot(String path) {
            this.path = path;
        }

        /** The path of the kept value. */
        String getString(int index) {
            return path;
        }

        void close() {
        }
    }
}
