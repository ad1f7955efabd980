/*
 * Formats each message as a bordered block of a top border, optionally the thread name, a list of
 * caller frames, the message lines and a bottom border, with every line going through printRaw.
 * printRaw appends the line to a file through FileLogWriter when file logging is on in LogConfig,
 * and sends it to the Android log only at the assert level. Per-thread one-shot values for the tag
 * and frame count, held in ThreadLocals, override the defaults for a single message and are
 * cleared when read. The constructor resets the config before init because reset clears the file
 * name and directory that init fills in, and a message is dropped silently if that directory is
 * missing.
 */
package com.miui.zeus.log.file;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.LogSink;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

/**
 * Logger that formats boxed log output with caller frames and optionally writes it to a file.
 *
 * <p>Only assert-level messages are passed to the Android log.</p>
 */
public class DefaultLogger implements LogSink {

    /**
     * Same numbers as android.util.Log's VERBOSE through ASSERT; printRaw switches on them.
     */
    private static final int LEVEL_VERBOSE = 2;
    private static final int LEVEL_DEBUG = 3;
    private static final int LEVEL_INFO = 4;
    private static final int LEVEL_WARN = 5;
    private static final int LEVEL_ERROR = 6;
    private static final int LEVEL_ASSERT = 7;

    /**
     * Messages longer than this many encoded bytes are printed in several chunks.
     */
    private static final int MAX_CHUNK_BYTES = 4000;
    /**
     * Index in the captured trace where the search for the caller starts.
     */
    private static final int STACK_DEPTH = 3;

    private static final char BOX_TOP_LEFT = '╔';
    private static final char BOX_BOTTOM_LEFT = '╚';
    private static final char BOX_MIDDLE_LEFT = '╟';
    private static final char BOX_VERTICAL = '║';

    private static final String TEXT_A = StringCipher.decrypt("", "");
    private static final String TEXT_N = StringCipher.decrypt("", "");
    private static final String TEXT_O = StringCipher.decrypt("", "");

    private static final String TOP_BORDER = StringCipher.decrypt("", "");
    private static final String BOTTOM_BORDER = StringCipher.decrypt("", "");
    private static final String MIDDLE_BORDER = StringCipher.decrypt("", "");

    private static final String LOG_DIR_SUFFIX = StringCipher.decrypt("", "");
    private static final String LINE_SEPARATOR_KEY = StringCipher.decrypt("", "");

    /**
     * When set, takeTag and takeStackOffset use these for the next message on this thread and then
     * remove them.
     */
    private final ThreadLocal<String> nextTag = new ThreadLocal<String>();
    private final ThreadLocal<Integer> nextStackOffset = new ThreadLocal<Integer>();
    private String tagPrefix;
    private LogConfig config = new LogConfig();

    private void printTopBorder(int level, String tag) {
        printRaw(level, tag, TOP_BORDER);
    }

    /**
     * Searching from STACK_DEPTH, returns the index of the last DefaultLogger frame before the
     * first frame of another class: if frames 3 to 6 are DefaultLogger and frame 7 is the caller,
     * it returns 6; returns -1 when no other class appears.
     */
    private int findCallerIndex(StackTraceElement[] frames) {
        for (int i = STACK_DEPTH; i < frames.length; i++) {
            String className = frames[i].getClassName();
            if (!className.equals(DefaultLogger.class.getName())) {
                return i - 1;
            }
        }
        return -1;
    }

    /**
     * Prints methodCount frames beyond the logger's own, outermost first: with caller index 6,
     * config offset 0 and methodCount 2 it prints frames 8 then 7, each later line indented three
     * more spaces.
     */
    private void printCallerStack(int level, String tag, int methodCount) {
        StackTraceElement[] frames = Thread.currentThread().getStackTrace();
        if (config.isShowBorder()) {
            printRaw(level, tag, StringCipher.decrypt("", "") + Thread.currentThread().getName());
            printMiddleBorder(level, tag);
        }
        String indent = "";
        int stackOffset = findCallerIndex(frames) + config.getStackOffset();
        // Keeps the highest index below frames.length: with 10 frames, stackOffset 6 and
        // methodCount 5, the count drops to 10 - 6 - 1 = 3, so the top index is 9.
        if (methodCount + stackOffset > frames.length) {
            methodCount = frames.length - stackOffset - 1;
        }
        for (int i = methodCount; i > 0; i--) {
            int stackIndex = i + stackOffset;
            if (stackIndex >= frames.length) {
                continue;
            }
            String label = StringCipher.decrypt("", "") + indent + simpleClassName(frames[stackIndex].getClassName())
                    + StringCipher.decrypt("", "") + frames[stackIndex].getMethodName() + " " + StringCipher.decrypt("", "") +
                    frames[stackIndex].getFileName() + StringCipher.decrypt("", "") + frames[stackIndex].getLineNumber()
                    + StringCipher.decrypt("", "");
            indent += "   ";
            printRaw(level, tag, label);
        }
    }

    /**
     * split treats the separator text as a regular expression and drops trailing empty strings, so
     * trailing blank lines are not printed; each remaining line gets a fixed prefix.
     */
    private void printLines(int level, String tag, String message) {
        String[] lines = message.split(System.getProperty(LINE_SEPARATOR_KEY));
        for (String line : lines) {
            printRaw(level, tag, StringCipher.decrypt("", "") + line);
        }
    }

    /**
     * Returns an empty string for null or when any throwable in the cause chain is an
     * UnknownHostException, so those failures log no trace; otherwise it returns the full
     * printStackTrace output.
     */
    private String stackTraceToString(Throwable t) {
        if (t == null) {
            return "";
        }
        Throwable cause = t;
        while (cause != null) {
            if (cause instanceof UnknownHostException) {
                return "";
            }
            cause = cause.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * A one-shot per-thread value wins; otherwise the config's minLevel (2 by default) is used as
     * the number of caller frames to list. A negative result throws IllegalStateException.
     */
    private int takeStackOffset() {
        Integer offset = nextStackOffset.get();
        int stackOffset;
        if (offset != null) {
            nextStackOffset.remove();
            stackOffset = offset.intValue();
        } else {
            stackOffset = config.getMinLevel();
        }
        if (stackOffset < 0) {
            throw new IllegalStateException(StringCipher.decrypt("", ""));
        }
        return stackOffset;
    }

    /**
     * Keeps the text after the last separator; without one, lastIndexOf gives -1 and the whole
     * name is returned.
     */
    private String simpleClassName(String className) {
        int lastDot = className.lastIndexOf(StringCipher.decrypt("", ""));
        return className.substring(lastDot + 1);
    }

    /**
     * Creates the directory when missing so that logDirExists passes after init; the path is
     * returned whether or not mkdirs succeeded.
     */
    private static String getLogDir(Context context) {
        String path = context.getFilesDir().getPath() + LOG_DIR_SUFFIX;
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        return path;
    }

    private void printMiddleBorder(int level, String tag) {
        printRaw(level, tag, MIDDLE_BORDER);
    }

    public LogConfig getConfig() {
        return config;
    }

    /**
     * Drops the message with no output when the configured directory is missing, even at the
     * assert level and even with file logging off.
     */
    private void logInternal(int level, Throwable tr, String msg) {
        if (!logDirExists()) {
            return;
        }
        String tag = takeTag();
        printLog(level, tag, msg, tr);
    }

    /**
     * An empty tag throws LogInitException; the tag becomes both the tag prefix and the name of
     * the log file's folder.
     */
    public void init(Context context, String tag) {
        if (TextUtils.isEmpty(tag)) {
            throw new LogInitException(StringCipher.decrypt("", ""));
        }
        this.tagPrefix = tag;
        this.config.setFileName(tag);
        this.config.setLogDir(getLogDir(context));
    }

    private String takeTag() {
        String tag = nextTag.get();
        if (tag != null) {
            nextTag.remove();
            return tag;
        }
        return tagPrefix;
    }

    public DefaultLogger(Context context, String tag) {
        initConfig();
        init(context, tag);
    }

    /**
     * Joins message, separator and trace when both exist, uses the trace alone when only the
     * throwable exists, and substitutes a fixed text when the result is null or empty. The count
     * from takeStackOffset sets how many frames are listed and whether a middle border separates
     * them from the message.
     */
    private void printLog(int level, String tag, String msg, Throwable tr) {
        if (tr != null && msg != null) {
            msg = msg + StringCipher.decrypt("", "") + stackTraceToString(tr);
        }
        if (tr != null && msg == null) {
            msg = stackTraceToString(tr);
        }
        if (msg == null) {
            msg = StringCipher.decrypt("", "");
        }
        int methodCount = takeStackOffset();
        if (TextUtils.isEmpty(msg)) {
            msg = StringCipher.decrypt("", "");
        }
        printTopBorder(level, tag);
        printCallerStack(level, tag, methodCount);
        // Size is measured in bytes from getBytes, which uses the platform default charset, not in
        // characters.
        byte[] bytes = msg.getBytes();
        int length = bytes.length;
        if (length <= MAX_CHUNK_BYTES) {
            if (methodCount > 0) {
                printMiddleBorder(level, tag);
            }
            printLines(level, tag, msg);
            printBottomBorder(level, tag);
            return;
        }
        if (methodCount > 0) {
            printMiddleBorder(level, tag);
        }
        // Each chunk holds at most 4000 bytes: 9000 bytes give chunks starting at 0, 4000 and
        // 8000, unless a boundary is moved back.
        for (int offset = 0; offset < length; ) {
            int chunkLen = Math.min(length - offset, MAX_CHUNK_BYTES);
            // end the chunk before a character's continuation byte, so no character is split
            while (offset + chunkLen < length && (bytes[offset + chunkLen] & 0xC0) == 0x80) {
                // If byte 4000 of the chunk is a continuation byte and byte 3999 is a lead byte,
                // chunkLen drops to 3999 and the next chunk begins on that lead byte.
                chunkLen--;
            }
            // Each chunk is split into lines on its own, so a line crossing a chunk boundary is
            // printed as two lines.
            printLines(level, tag, new String(bytes, offset, chunkLen));
            offset += chunkLen;
        }
        printBottomBorder(level, tag);
    }

    @Override
    public void info(String msg) {
        infoWithThrowable(msg, null);
    }

    @Override
    public void infoWithThrowable(String msg, Throwable tr) {
        logInternal(LEVEL_INFO, tr, msg);
    }

    /**
     * Every border, frame and message line passes through here; the file write happens before the
     * level switch and does not depend on it.
     */
    private void printRaw(int level, String tag, String msg) {
        final String resolvedTag = prefixTag(tag);

        if (getConfig().isFileLoggingEnabled()) {
            FileLogWriter.writeToFile(config.getLogDir(), config.getFileName(), resolvedTag, msg);
        }

        // Only LEVEL_ASSERT reaches the Android log, via Log.wtf; the other levels produce no Log
        // output here.
        switch (level) {
            case LEVEL_VERBOSE:
                break;
            case LEVEL_DEBUG:
                break;
            case LEVEL_INFO:
                break;
            case LEVEL_WARN:
                break;
            case LEVEL_ERROR:
                break;
            case LEVEL_ASSERT:
                Log.wtf(resolvedTag, msg);
                break;
            default:
                break;
        }
    }

    /**
     * A missing tag or the prefix itself yields just the prefix; any other tag is joined after the
     * prefix with a separator.
     */
    private String prefixTag(String tag) {
        if (TextUtils.isEmpty(tag) || TextUtils.equals(tagPrefix, tag)) {
            return tagPrefix;
        }
        return tagPrefix + StringCipher.decrypt("", "") + tag;
    }

    private boolean logDirExists() {
        final File dir = new File(config.getLogDir());
        return dir.exists();
    }

    private void printBottomBorder(int level, String tag) {
        printRaw(level, tag, BOTTOM_BORDER);
    }

    @Override
    public void warn(String msg) {
        warnWithThrowable(msg, null);
    }

    @Override
    public void warnWithThrowable(String msg, Throwable tr) {
        logInternal(LEVEL_WARN, tr, msg);
    }

    @Override
    public void error(String msg) {
        errorWithThrowable(msg, null);
    }

    @Override
    public void errorWithThrowable(String msg, Throwable tr) {
        logInternal(LEVEL_ERROR, tr, msg);
    }

    @Override
    public void wtf(String msg) {
        logInternal(LEVEL_ASSERT, null, msg);
    }

    @Override
    public void wtf(String msg, Throwable tr) {
        logInternal(LEVEL_ASSERT, tr, msg);
    }

    private void initConfig() {
        config.reset();
    }

    /**
     * minLevel is read by takeStackOffset as the default frame count, and stackOffset is added to
     * the caller index in printCallerStack.
     */
    static class LogConfig {
        private int minLevel = 2;
        private String fileName;
        private String logDir;
        private boolean showBorder = true;
        private int stackOffset = 0;
        private boolean fileLoggingEnabled = false;
        private LogFilter filter = LogFilter.ALL;

        /**
         * Clamps negatives to 0, so a value set here cannot make takeStackOffset throw.
         */
        private LogConfig setMinLevel(int min) {
            this.minLevel = min < 0 ? 0 : min;
            return this;
        }

        private LogConfig setFilter(LogFilter filter) {
            this.filter = filter;
            return this;
        }

        private String getFileName() {
            return fileName;
        }

        private void setFileName(String fileName) {
            this.fileName = fileName;
        }

        private void setFileLoggingEnabled(boolean enabled) {
            this.fileLoggingEnabled = enabled;
        }

        private LogConfig setStackOffset(int offset) {
            this.stackOffset = offset;
            return this;
        }

        private String getLogDir() {
            return logDir;
        }

        private void setLogDir(String logDir) {
            this.logDir = logDir;
        }

        private LogConfig disableBorder() {
            this.showBorder = false;
            return this;
        }

        private boolean isFileLoggingEnabled() {
            return fileLoggingEnabled;
        }

        private int getMinLevel() {
            return minLevel;
        }

        private boolean isShowBorder() {
            return showBorder;
        }

        private LogFilter getFilter() {
            return filter;
        }

        private int getStackOffset() {
            return stackOffset;
        }

        /**
         * Restores the defaults of every field except fileLoggingEnabled, which keeps its current
         * value.
         */
        private void reset() {
            minLevel = 2;
            stackOffset = 0;
            showBorder = true;
            filter = LogFilter.ALL;
            fileName = null;
            logDir = null;
        }
    }
}
