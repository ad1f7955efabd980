package com.miui.zeus.cache;

import com.miui.zeus.utils.AppUtils;
import com.miui.zeus.utils.HashUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * An animation file, a zip of frame images, unpacked into a folder of its own under {@link #CACHE_DIR}; the frames
 * play in name order, each for {@link #FRAME_MILLIS}.
 */
final class FrameLoader {
    /**
     * Read when the class loads, so AppUtils.init must run before FrameLoader is first used.
     */
    static final String CACHE_DIR = new File(AppUtils.getContext().getCacheDir(), "frames").getPath();
    static final int FRAME_MILLIS = 100;
    private final File dir;
    private File[] frames;

    private FrameLoader(File dir) {
        this.dir = dir;
    }

    static FrameLoader create(String path) {
        // String.valueOf turns a null path into "null", so hashing never sees null. The same path
        // always maps to the same folder.
        return new FrameLoader(new File(CACHE_DIR, HashUtils.hash(String.valueOf(path))));
    }

    /** Whether the frames are already unpacked. */
    boolean isReady() {
        return getLoadedCount() > 0;
    }

    /** Unpacks each image of the archive into the folder, under the last part of its name. */
    void load(InputStream in) throws IOException {
        // Drops the cached list so the next read sees the newly unpacked files.
        frames = null;
        // mkdirs returns false when the folder already exists, so this fails only when no folder
        // can be there.
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot make " + dir);
        }
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            if (!entry.isDirectory()) {
                // Keeps only the last part of each entry's name, so nested entries land flat in
                // the folder. Entries with the same last part overwrite each other.
                Files.copy(zip, new File(dir, new File(entry.getName()).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    int getLoadedCount() {
        return frames().length;
    }

    int[] getDurations() {
        int[] durations = new int[getLoadedCount()];
        // Every frame gets FRAME_MILLIS, so 12 frames last 1200 ms.
        Arrays.fill(durations, FRAME_MILLIS);
        return durations;
    }

    File getFrameFile(int index) {
        return frames()[index];
    }

    /**
     * Lists the folder once and reuses the result. It is synchronized so two threads do not build
     * it at once. A missing or unreadable folder gives no frames.
     */
    private synchronized File[] frames() {
        if (frames == null) {
            File[] files = dir.listFiles(File::isFile);
            frames = files == null ? new File[0] : files;
            // Sorts by path, so frames play in name order: 01.png before 02.png, but 10.png before
            // 2.png.
            Arrays.sort(frames);
        }
        return frames;
    }
}
