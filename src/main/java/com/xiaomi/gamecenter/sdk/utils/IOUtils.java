/*
 * Stream and zip helpers: converting bytes to hex text, draining streams into byte arrays, and
 * unpacking zip archives into a directory. The two unZip overloads and extractFiles handle each
 * entry the same way. checkInsideDir first rejects an entry whose canonical target lies outside
 * the output directory. Then ensureDir creates a directory entry, or ensureFile creates the parent
 * folders before the entry's bytes are copied in 1024-byte chunks. Callers must pass an output
 * directory ending with the required suffix, because target paths are built by plain concatenation
 * of outDir and the entry name. The unpacking methods report failure as false instead of throwing.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.fg.smallgame.cube3.StringCipher;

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

public class IOUtils {
	private static final String TAG = StringCipher.decrypt("", "");
	
	/**
	 * Each byte is masked with 0xFF so that negative bytes give their unsigned value; for example,
	 * (byte)-1 becomes "ff" instead of a sign-extended string. A null array yields an empty
	 * string.
	 */
	public static String byteArray2HexString(byte[] bytes){
		if (bytes == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		
		for (byte b : bytes) {
			String hex = Integer.toHexString(b & 0xFF);
			// Integer.toHexString drops leading zeros, so a byte such as 0x0A comes back as one
			// character. The loop prefixes the padding string until the piece reaches two
			// characters.
			while (hex.length() < 2){
				hex = StringCipher.decrypt("", "") + hex;
			}
			sb.append(hex);
		}
		return sb.toString();
	}
    /**
     * 关闭IO流
     * 
     * @param closeable
     */
    public static void closeSafely(Closeable closeable) {
        // Null is ignored and close failures are only printed, so this can be called from cleanup
        // code on streams that may never have been opened.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建zip中目录项对应的目录(内部方法)
     * 
     * @param outDir 输出目录
     * @param filename 目录名
     */
    private static void ensureDir(String outDir, String filename) {
        // mkdirs also creates any missing parents, and its result is not checked here.
        File f = new File(outDir + StringCipher.decrypt("", "") + filename);
        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }

    /**
     * 创建zip中文件项所需的上级目录(内部方法)
     * 
     * @param outDir 输出目录
     * @param filename 文件名
     */
    private static void ensureFile(String outDir, String filename) {
        int index;
        if (filename == null) {
            return;
        }
        // Everything up to and including the last separator is the entry's parent path. A name
        // with no separator sits directly in outDir and needs no folder.
        index = filename.lastIndexOf(StringCipher.decrypt("", ""));
        if (index >= 0) {
            filename = filename.substring(0, index + 1);
            File tmpFile = new File(outDir + StringCipher.decrypt("", "") + filename);
            if (!tmpFile.isDirectory()) {
                tmpFile.mkdirs();
            }
        }
    }

    /**
     * 确认zip中的条目落在输出目录内(内部方法)
     */
    private static void checkInsideDir(String outDir, String filename) throws IOException {
        // Canonical paths resolve ".." segments. An entry "../x" under outDir "/data/out/"
        // resolves to "/data/x", fails the prefix test, and aborts with the entry name as the
        // message.
        String base = new File(outDir).getCanonicalPath();
        String target = new File(outDir + filename).getCanonicalPath();
        // The separator is appended before the prefix test, so a sibling such as "/data/outside"
        // is not accepted as lying inside "/data/out".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!target.equals(base) && !target.startsWith(prefix)) {
            throw new IOException(filename);
        }
    }

    /**
     * 批量输出zip包中的文件(支持正则表达式取部分文件输出)
     * 
     * @param zipFile 文件
     * @param outDir 输出目录
     * @param regex 输出文件正则表达式
     * @return 输出是否成功
     */
    public static boolean extractFiles(File zipFile, String outDir, String regex) {
        ZipFile zip = null;
        try {
            // Every path below is built by concatenating outDir with entry names. A null or
            // wrongly terminated directory therefore fails before the archive is opened, and the
            // catch below turns this into false.
            if (outDir == null || !outDir.endsWith(StringCipher.decrypt("", ""))) {
                throw new IllegalArgumentException(StringCipher.decrypt("",
                        ""));
            }
            // The pattern is applied with find(), so it only has to match part of an entry name;
            // for example, "\\.so$" selects every entry ending in .so at any depth. An invalid
            // pattern ends in false.
            Pattern p = Pattern.compile(regex);
            zip = new ZipFile(zipFile);
            Matcher m = null;
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
                ZipEntry entry = entries.nextElement();
                new StringBuilder().append(StringCipher.decrypt("", ""))
                        .append(entry.getName());
                m = p.matcher(entry.getName());
                if (m == null || !m.find()) { // 与正则无匹配
                    continue;
                }
                // Only matching entries are checked. One entry outside outDir aborts the whole run
                // with false, and files already written stay in place.
                checkInsideDir(outDir, entry.getName());
                if (entry.isDirectory()) {// 目录
                    ensureDir(outDir, entry.getName());
                } else {
                    ensureFile(outDir, entry.getName());
                    // The output file is created or truncated, then filled until the entry's
                    // stream returns -1.
                    FileOutputStream fos = new FileOutputStream(outDir + entry.getName());
                    InputStream ins = new BufferedInputStream(zip.getInputStream(entry));
                    int count = -1;
                    byte[] buffer = new byte[1024];
                    while ((count = ins.read(buffer, 0, buffer.length)) != -1) {
                        fos.write(buffer, 0, count);
                    }
                    closeSafely(ins);
                    closeSafely(fos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Delegates with a 1024-byte buffer.
     */
    public static byte[] inputStream2ByteArray(InputStream is) throws IOException {
        return inputStream2ByteArray(is, 1024);
    }

    /**
     * A null stream returns null instead of throwing, and a non-positive bufferSize is raised to 1
     * so the read loop still makes progress. On success the input stream is closed here, so the
     * caller hands over ownership; read errors propagate to the caller.
     */
    public static byte[] inputStream2ByteArray(InputStream is, int bufferSize) throws IOException {
        if (is == null) {
            return null;
        }
        if (bufferSize <= 0) {
            bufferSize = 1;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[bufferSize];
        int offset;
        while ((offset = is.read(buffer)) != -1) {
            baos.write(buffer, 0, offset);
        }
        baos.close();
        is.close();
        return baos.toByteArray();
    }

    /**
     * 读取InputStream的数据
     * 
     * @param inStream
     * @return
     */
    public static byte[] readInputStream(InputStream inStream) {
        // Reads in 8 KB chunks until read returns 0 or -1 and returns null on any error, including
        // a null inStream. The finally block closes the stream whatever the outcome.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8 * 1024];
        int len;
        try {
            while ((len = inStream.read(buffer, 0, buffer.length)) > 0) {
                outStream.write(buffer, 0, len);
            }
            return outStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeSafely(inStream);
            closeSafely(outStream);
        }
        return null;
    }

    /**
     * zip文件解档方法
     * 
     * @param zipFile
     * @param outDir 输出目录
     * @return
     */
    public static boolean unZip(File zipFile, String outDir) {
        ZipFile zip = null;
        try {
            // Uses the same directory check as extractFiles, but here every entry is unpacked
            // without filtering.
            if (outDir == null || !outDir.endsWith(StringCipher.decrypt("", ""))) {
                throw new IllegalArgumentException(StringCipher.decrypt("",
                        ""));
            }
            zip = new ZipFile(zipFile);
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
                ZipEntry entry = entries.nextElement();
                new StringBuilder().append(StringCipher.decrypt("", ""))
                        .append(entry.getName());
                checkInsideDir(outDir, entry.getName());
                if (entry.isDirectory()) {// 目录
                    ensureDir(outDir, entry.getName());
                } else {
                    ensureFile(outDir, entry.getName());
                    FileOutputStream fos = new FileOutputStream(outDir + entry.getName());
                    InputStream ins = new BufferedInputStream(zip.getInputStream(entry));
                    int count = -1;
                    byte[] buffer = new byte[1024];
                    while ((count = ins.read(buffer, 0, buffer.length)) != -1) {
                        fos.write(buffer, 0, count);
                    }
                    closeSafely(ins);
                    closeSafely(fos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;

    }

    /**
     * 解档方法
     * 
     * @param inst
     * @param outDir
     * @return
     */
    public static boolean unZip(InputStream inst, String outDir) {
        // Reads entries one after another from the stream instead of through a ZipFile, so the
        // data need not be a file on disk.
        ZipInputStream zipInput = null;
        try {
            if (outDir == null || !outDir.endsWith(StringCipher.decrypt("", ""))) {
                throw new IllegalArgumentException(StringCipher.decrypt("",
                        ""));
            }
            byte[] buffer = new byte[1024];
            zipInput = new ZipInputStream(inst);
            ZipEntry zipEntry = null;
            while ((zipEntry = zipInput.getNextEntry()) != null) {
                new StringBuilder().append(StringCipher.decrypt("", ""))
                        .append(zipEntry.getName());
                checkInsideDir(outDir, zipEntry.getName());
                if (zipEntry.isDirectory()) {// 目录
                    ensureDir(outDir, zipEntry.getName());
                } else {
                    ensureFile(outDir, zipEntry.getName());
                    FileOutputStream fos = new FileOutputStream(outDir + zipEntry.getName());
                    int count = -1;
                    // On ZipInputStream, read returns -1 at the end of the current entry, not the
                    // whole stream, so each file receives only its own bytes. closeEntry then
                    // skips any unread remainder.
                    while ((count = zipInput.read(buffer, 0, buffer.length)) != -1) {
                        fos.write(buffer, 0, count);
                    }
                    zipInput.closeEntry();
                    fos.close();
                }
            }
            zipInput.close();
        } catch (Exception ex) {
            // Failures here are swallowed without printing, unlike the other unpacking methods.
            return false;
        } finally {
            if (null != zipInput) {
                try {
                    zipInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The caller's stream is closed whether unpacking succeeded or failed.
            closeSafely(inst);
        }
        return true;
    }
}
