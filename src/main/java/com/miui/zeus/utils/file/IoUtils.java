/*
 * Provides stream and zip helpers: hex encoding of bytes, quiet closing, reading whole streams
 * into byte arrays, comparing two streams, and extracting zip archives from a file or from a
 * stream into a directory. The three extractors share one flow. They check the destination path
 * suffix, then run checkEntryInside on each entry before ensureDirectory or ensureParentDirectory
 * creates folders, then copy the bytes through a 1024-byte buffer. The extractors catch their
 * exceptions and report failure as false, and closeQuietly in finally blocks keeps close errors
 * from replacing that result.
 */
package com.miui.zeus.utils.file;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * File operation util class
 */
public final class IoUtils {
    private static final String TAG = StringCipher.decrypt("", "");

    private IoUtils() {}

    /**
     * convert byte array to hex string
     * @param byteData
     * @return hex string
     */
    public static String bytesToHex(byte[] byteData) {
        // A null array yields an empty string instead of throwing.
        if (byteData == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (byte b : byteData) {
            // Masking with 0xFF turns the signed byte into 0..255, so byte -1 gives "ff" instead
            // of the sign-extended "ffffffff".
            String hex = Integer.toHexString(b & 0xFF);
            // toHexString drops leading zeros, so byte 10 comes back as the single digit "a"; the
            // loop prepends the padding until each byte's text is at least two characters wide.
            while (hex.length() < 2) {
                hex = StringCipher.decrypt("", "") + hex;
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * closing stream
     * @param closeable the stream to close
     */
    public static void closeQuietly(Closeable closeable) {
        // Null is accepted and any exception from close is swallowed, so this can sit in a finally
        // block without masking the method's own result or exception.
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The path is dirPath, a fixed joining string and the entry name; mkdirs also creates missing
     * ancestors, and its result is not checked.
     */
    private static void ensureDirectory(String dirPath, String entryName) {
        File parentDir = new File(dirPath + StringCipher.decrypt("", "") + entryName);
        if (!parentDir.isDirectory()) {
            parentDir.mkdirs();
        }
    }

    /**
     * Both paths are canonicalised, which collapses ".." segments and symlinks before comparing.
     * The entry must resolve to the destination itself or somewhere below it. It is joined as
     * dirPath + entryName, the same way the output files are named.
     */
    private static void checkEntryInside(String dirPath, String entryName) throws IOException {
        String base = new File(dirPath).getCanonicalPath();
        String target = new File(dirPath + entryName).getCanonicalPath();
        // Comparing against base plus a trailing separator stops a sibling such as /data/out2 from
        // passing as inside /data/out. Entry "../x" under "/data/out/" resolves to /data/x and
        // throws.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!target.equals(base) && !target.startsWith(prefix)) {
            throw new IOException("Zip entry outside target directory: " + entryName);
        }
    }

    /**
     * unzip zip file to dest path
     * @param src
     * @param destPath
     */
    public static boolean unzip(File src, String destPath) {
        ZipFile zipFile = null;
        try {
            // Entry names are appended straight to destPath, so it must end with the expected
            // suffix. Otherwise the IllegalArgumentException is caught below and the method
            // returns false.
            if (null == destPath || !destPath.endsWith(StringCipher.decrypt("", ""))) {
                throw new IllegalArgumentException(StringCipher.decrypt("", ""));
            }
            zipFile = new ZipFile(src);
            Enumeration<? extends ZipEntry> eumeration = zipFile.entries();
            // One buffer is reused for every entry.
            byte data[] = new byte[1024];
            while (eumeration.hasMoreElements()) {
                ZipEntry entry = eumeration.nextElement();
                Logger.verbose(TAG,
                        StringCipher.decrypt("", "") + entry.getName());
                // The check runs before anything is created for the entry, so a rejected entry
                // aborts the whole extraction with false; entries already written stay on disk.
                checkEntryInside(destPath, entry.getName());
                if (entry.isDirectory()) {
                    ensureDirectory(destPath, entry.getName());
                } else {
                    //Create subdirectory
                    ensureParentDirectory(destPath, entry.getName());

                    // An existing file at this path is overwritten.
                    FileOutputStream fos = new FileOutputStream(destPath
                            + entry.getName());
                    BufferedInputStream is = new BufferedInputStream(zipFile
                            .getInputStream(entry));
                    int readLen = 0;
                    // The finally block closes both streams even when copying throws.
                    try {
                        while ((readLen = is.read(data, 0, 1024)) != -1) {
                            fos.write(data, 0, readLen);
                        }
                    } finally {
                        closeQuietly(is);
                        closeQuietly(fos);
                    }
                }
            }
            // True only after every entry has been handled.
            return true;
        } catch (Exception e) {
            Logger.error(TAG,
                    StringCipher.decrypt("", ""), e);
        } finally {
            closeQuietly(zipFile);
        }
        return false;
    }

    /**
     * Unzip the files that match the regular expression to destPath directory
     */
    public static boolean unzipMatching(File src, String destPath,
            String regexEntryPattern) {
        ZipFile zipFile = null;
        try {
            if (null == destPath || !destPath.endsWith(StringCipher.decrypt("", ""))) {
                throw new IllegalArgumentException(StringCipher.decrypt("", ""));
            }
            // The pattern is compiled once per call; a null or invalid regex throws and ends up as
            // false.
            Pattern pattern = Pattern.compile(regexEntryPattern);
            zipFile = new ZipFile(src);
            Enumeration<? extends ZipEntry> eumeration = zipFile.entries();
            byte data[] = new byte[1024];
            while (eumeration.hasMoreElements()) {
                ZipEntry entry = eumeration.nextElement();
                Logger.verbose(TAG, StringCipher.decrypt("", "") + entry.getName());
                Matcher matcher = pattern.matcher(entry.getName());
                // find() matches anywhere in the name, so "\\.so$" selects lib/a.so; anchors are
                // needed for a whole-name match. Entries that do not match skip the containment
                // check and are never written.
                if (null != matcher && matcher.find()) {
                    checkEntryInside(destPath, entry.getName());
                    if (entry.isDirectory()) {
                        ensureDirectory(destPath, entry.getName());
                    } else {
                        //Create subdirectory
                        ensureParentDirectory(destPath, entry.getName());

                        FileOutputStream fos = new FileOutputStream(destPath
                                + entry.getName());
                        BufferedInputStream is = new BufferedInputStream(zipFile
                                .getInputStream(entry));
                        int readLen = 0;
                        try {
                            while ((readLen = is.read(data, 0, 1024)) != -1) {
                                fos.write(data, 0, readLen);
                            }
                        } finally {
                            closeQuietly(is);
                            closeQuietly(fos);
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            Logger.error(TAG,
                    StringCipher.decrypt("", ""), e);
        } finally {
            closeQuietly(zipFile);
        }
        return false;
    }

    /**
     * Fills the buffer unless the stream ends first; -1 when it has already ended
     */
    private static int readFully(InputStream input, byte[] buffer) throws IOException {
        // A single read may return fewer bytes than requested, so this loops until the buffer is
        // full. A 2500-byte stream read into 1024 bytes gives 1024, 1024, 452, then -1.
        int total = 0;
        while (total < buffer.length) {
            int n = input.read(buffer, total, buffer.length - total);
            if (n < 0) {
                // Separates a short final chunk from a stream that had already ended.
                return total == 0 ? -1 : total;
            }
            total += n;
        }
        return total;
    }

    /**
     * Compare the contents of two streams
     */
    public static boolean contentEquals(InputStream input1, InputStream input2) {
        // A null stream never equals anything, and the same instance equals itself without being
        // read.
        if (input1 == null || input2 == null) {
            return false;
        }
        if (input1 == input2) {
            return true;
        }
        long starttime = System.currentTimeMillis();
        // 0: read sizes differ, 1: both streams ended equal, 2: bytes differ
        int outcome;
        try {
            byte[] buffer1 = new byte[1024];
            byte[] buffer2 = new byte[1024];
            compare:
            while (true) {
                // Both streams are read with readFully, so chunk boundaries line up however each
                // stream splits its reads; different counts mean different lengths.
                int n1 = readFully(input1, buffer1);
                if (n1 != readFully(input2, buffer2)) {
                    outcome = 0;
                    break;
                }
                // Both streams returned -1 together, so every earlier chunk matched.
                if (n1 < 0) {
                    outcome = 1;
                    break;
                }
                // Only the first n1 bytes are compared, because the rest of each buffer still
                // holds the previous chunk.
                for (int i = 0; i < n1; i++) {
                    if (buffer1[i] != buffer2[i]) {
                        outcome = 2;
                        break compare;
                    }
                }
            }
        } catch (Exception e) {
            // An Exception is logged with the elapsed milliseconds and reported as false; other
            // Throwables are logged and rethrown. Neither stream is closed here, so the caller
            // keeps ownership.
            Logger.error(TAG, StringCipher.decrypt("", "")
                    + (System.currentTimeMillis() - starttime));
            return false;
        } catch (Throwable e) {
            Logger.error(TAG, StringCipher.decrypt("", "")
                    + (System.currentTimeMillis() - starttime));
            throw e;
        }
        // Outcome 1 is the only path that returns true.
        if (outcome == 1) {
            Logger.error(TAG, StringCipher.decrypt("", "")
                    + (System.currentTimeMillis() - starttime));
            return true;
        }
        if (outcome == 2) {
            Logger.error(TAG, StringCipher.decrypt("", "")
                    + (System.currentTimeMillis() - starttime));
            return false;
        }
        Logger.error(TAG, StringCipher.decrypt("", "")
                + (System.currentTimeMillis() - starttime));
        return false;
    }

    /**
     * unzip stream to destPath
     * @param in
     * @param destPath
     * @return true if success, else false
     */
    public static boolean unzipStream(InputStream in, String destPath) {
        // Entries are read one after another from the stream rather than by random access, and
        // both zipin and the caller's stream are closed in finally, so the caller must not reuse
        // in.
        ZipInputStream zipin = null;
        try {
            if (null == destPath || !destPath.endsWith(StringCipher.decrypt("", ""))) {
                throw new IllegalArgumentException(StringCipher.decrypt("", ""));
            }
            byte data[] = new byte[1024];
            zipin = new ZipInputStream(in);
            ZipEntry entry;
            // getNextEntry moves to the next entry, and read then returns -1 at the end of that
            // entry, not at the end of the archive.
            while ((entry = zipin.getNextEntry()) != null) {
                Logger.verbose(TAG,
                        StringCipher.decrypt("", "") + entry.getName());
                checkEntryInside(destPath, entry.getName());
                if (entry.isDirectory()) {
                    ensureDirectory(destPath, entry.getName());
                } else {
                    //Create subdirectory
                    ensureParentDirectory(destPath, entry.getName());

                    FileOutputStream fos = new FileOutputStream(destPath
                            + entry.getName());
                    while (true) {
                        int readLen;
                        // Each entry is closed and its file released before moving to the next
                        // entry.
                        if ((readLen = zipin.read(data, 0, 1024)) == -1) {
                            zipin.closeEntry();
                            fos.close();
                            break;
                        }
                        fos.write(data, 0, readLen);
                    }
                }
            }
            // The finally block closes zipin again quietly; closing it twice is harmless.
            zipin.close();
            return true;
        } catch (Exception e) {
            // failure is reported through the return value
        } finally {
            closeQuietly(zipin);
            closeQuietly(in);
        }
        return false;
    }

    /**
     * Uses a 1024-byte buffer.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        return readBytes(inputStream, 1024);
    }

    public static byte[] readBytes(InputStream inputStream, int bufferSize)
            throws IOException {
        // A null stream returns null instead of throwing.
        if (inputStream == null) {
            return null;
        }
        int bufferSize2 = bufferSize;
        // A size of zero or less becomes 1. A negative size would fail array creation, and a
        // zero-length buffer makes read return 0 forever.
        if (bufferSize <= 0) {
            bufferSize2 = 1;
        }
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int buffer_size = bufferSize2;
        byte[] buffer = new byte[buffer_size];
        while (true) {
            int n = inputStream.read(buffer);
            if (n == -1) {
                break;
            }
            byteBuffer.write(buffer, 0, n);
        }
        // The input stream is closed on success; unlike readBytesQuietly, read errors propagate to
        // the caller.
        byteBuffer.close();
        inputStream.close();
        return byteBuffer.toByteArray();
    }

    /**
     * The parent is everything up to and including the last occurrence of a fixed delimiter in the
     * entry name; a name without it is a top-level file, and nothing is created.
     */
    private static void ensureParentDirectory(String dirPath, String entryName) {
        if (null == entryName) {
            return;
        }
        int pos = entryName.lastIndexOf(StringCipher.decrypt("", ""));
        if (pos >= 0) {
            String parentDir = entryName.substring(0, pos + 1);
            File parentFile = new File(dirPath
                    + StringCipher.decrypt("", "") + parentDir);
            if (!parentFile.isDirectory()) {
                parentFile.mkdirs();
            }
        }
    }

    /**
     * Read a stream as a byte stream and close the stream,
     * without throwing an exception
     * @param inputStream
     * @return byte array, or null on failure
     */
    public static byte[] readBytesQuietly(InputStream inputStream) {
        // An 8192-byte buffer reduces the number of read calls. A null stream throws inside the
        // try, which is caught and gives null.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer, 0, buffer.length)) > 0) {
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on success and on failure alike.
            closeQuietly(inputStream);
            closeQuietly(output);
        }
        return null;
    }
}
