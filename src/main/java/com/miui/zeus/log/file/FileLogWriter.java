/*
 * Appends one line of timestamp, tag and message to a file named by timestamp() inside
 * logDir/fileName, creating that folder when missing. A call with any empty argument writes
 * nothing. Once the file grows past 100 KiB, every other file in the folder is deleted and the
 * file is renamed; if the rename succeeds, the append then starts a new file at the original path.
 * I/O errors are caught and not rethrown.
 */
package com.miui.zeus.log.file;

import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Internal file I/O handler for log persistence.
 *
 * <p>Appends log lines (timestamp, tag, message) to a dated file inside a per-name
 * directory. When the current file exceeds the size limit, the directory's other files are
 * deleted and the file is renamed.</p>
 */
final class FileLogWriter {

    private static final String defaultText = StringCipher.decrypt("", "");
    /**
     * 100 * 1024 = 102400 bytes, compared with File.length, which is 0 for a file that does not
     * exist yet.
     */
    private static final long MAX_FILE_SIZE = 100 * 1024;

    private FileLogWriter() {
    }

    /**
     * Builds a new SimpleDateFormat per call, since instances are not safe to share across
     * threads; the same string names the file and begins each line.
     */
    private static String timestamp() {
        final SimpleDateFormat sdf = new SimpleDateFormat(StringCipher.decrypt("", ""), Locale.US);
        return sdf.format(new Date()) + StringCipher.decrypt("", "");
    }

    public static void writeToFile(String logDir, String fileName, String tag, String message) {
        // Each empty-argument check returns before any folder is created.
        if (TextUtils.isEmpty(logDir)) {
            StringCipher.decrypt("", "");
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            StringCipher.decrypt("", "");
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            StringCipher.decrypt("", "");
            return;
        }
        if (TextUtils.isEmpty(message)) {
            StringCipher.decrypt("", "");
            return;
        }
        final File logFolder = new File(logDir, fileName);
        if (!logFolder.exists()) {
            logFolder.mkdirs();
        }
        final File logFile = new File(logFolder, timestamp());
        if (logFile.length() > MAX_FILE_SIZE) {
            File[] files = logFolder.listFiles();
            for (File file : files) {
                if (!file.equals(logFile)) {
                    file.delete();
                }
            }
            SimpleDateFormat sdf = new SimpleDateFormat(StringCipher.decrypt("", ""), Locale.US);
            File newFile = new File(logFolder, sdf.format(new Date()) + StringCipher.decrypt("", ""));
            logFile.renameTo(newFile);
        }
        BufferedWriter writer = null;
        try {
            // The true flag opens the file for appending, so earlier lines are kept.
            final FileOutputStream fos = new FileOutputStream(logFile, true);
            writer = new BufferedWriter(new OutputStreamWriter(fos));
            writer.write(timestamp() + " " + tag + " " + message + "\n");
            StringCipher.decrypt("", "");
        } catch (Exception ignored) {
            StringCipher.decrypt("", "");
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    StringCipher.decrypt("", "");
                }
            }
        }
    }
}
