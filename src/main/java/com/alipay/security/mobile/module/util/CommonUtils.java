/*
 * Static helpers shared by the storage and crypto code: null-safe string checks, a map lookup with
 * a default, reflective calls whose class and method names come from StringCipher.decode, two
 * gzip-then-Base64 encoders and a hex digest. The reflective, compression and digest helpers catch
 * exceptions and return a fallback value (null, an empty string or the unchanged input) instead of
 * throwing.
 */
package com.alipay.security.mobile.module.util;

import android.os.Environment;
import android.util.Base64;

import com.alipay.security.mobile.module.util.crypto.StringDecoder;
import com.fg.smallgame.cube3.StringCipher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class CommonUtils {

    /**
     * Two nulls count as equal; a null and a non-null never do.
     */
    public static boolean equalsNullable(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Null, empty and all-whitespace strings are blank. For example " \t" scans both characters
     * and returns true, while " a" returns false at index 1.
     */
    public static boolean isBlank(String text) {
        if (text != null) {
            int i = 0;
            int length = text.length();
            if (length != 0) {
                while (i < length) {
                    if (!Character.isWhitespace(text.charAt(i))) {
                        return false;
                    }
                    i++;
                }
                return true;
            }
        }
        return true;
    }

    /**
     * A null map, a missing key and a key mapped to null all yield defaultValue.
     */
    public static String mapValueOrDefault(Map<String, String> map, String key, String defaultValue) {
        if (map == null) {
            return defaultValue;
        }
        String value = map.get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * Looks up a no-argument method of Environment by a decoded name and invokes it with a null
     * receiver, so that method must be static. Any reflection failure returns null.
     */
    public static File getEnvironmentDirectory() {
        try {
            return (File) Environment.class.getMethod(new String(StringDecoder.decodeBytes(StringCipher.decode("","")))).invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Calls a static two-String method on a class, both named by decoded strings, passing
     * className and text. If any step fails, text is returned unchanged.
     */
    public static String reflectiveStringCall(String className, String text) {
        try {
            return (String) Class.forName(StringCipher.decode("","")).getMethod(StringCipher.decode("",""), String.class, String.class).invoke(null, className, text);
        } catch (Exception e) {
            return text;
        }
    }

    public static String gzipBase64WithLength(String input) {
        try {
            // The 4-byte little-endian header holds input.length(), which counts chars, not
            // encoded bytes. For example "abc" gives 03 00 00 00 ahead of the gzip data.
            byte[] lengthBuffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(input.length()).array();
            ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length());
            GZIPOutputStream gos = new GZIPOutputStream(bos);
            gos.write(input.getBytes(StringCipher.decode("","")));
            // Closing the gzip stream writes its trailer, so the buffer is complete only after
            // this line.
            gos.close();
            bos.close();
            byte[] compressed = new byte[(bos.toByteArray().length + 4)];
            System.arraycopy(lengthBuffer, 0, compressed, 0, 4);
            System.arraycopy(bos.toByteArray(), 0, compressed, 4, bos.toByteArray().length);
            // URL_SAFE without NO_WRAP lets Android's Base64 insert line breaks into long output.
            return Base64.encodeToString(compressed, Base64.URL_SAFE);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Blank input returns "" without compressing. Unlike gzipBase64WithLength, the output has no
     * length header and uses NO_WRAP.
     */
    public static String gzipBase64(String input) {
        if (isBlank(input)) {
            return "";
        }
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(input.getBytes(StringCipher.decode("","")));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gos = new GZIPOutputStream(bos);
            byte[] buffer = new byte[1024];
            while (true) {
                // Copies the input in chunks of up to 1024 bytes until read returns -1 at the end.
                int count = bis.read(buffer, 0, 1024);
                if (count == -1) {
                    break;
                }
                gos.write(buffer, 0, count);
            }
            gos.flush();
            gos.close();
            // The bytes are taken after close, so the gzip trailer is included.
            byte[] gzipBytes = bos.toByteArray();
            bos.flush();
            bos.close();
            bis.close();
            return new String(Base64.encode(gzipBytes, Base64.NO_WRAP));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getStackTraceString(Throwable input) {
        StringWriter writer = new StringWriter();
        input.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    /**
     * Checks the bytes in the platform default charset. Bytes 0 to 31, which include tab and
     * newline, fail, and so does 127. Bytes above 127 are negative as Java bytes and pass both
     * tests, so for example "a\n" fails at byte 10 while non-ASCII text can pass.
     */
    public static boolean isPrintable(String input) {
        for (byte c : input.getBytes()) {
            if (c >= (byte) 0 && c <= (byte) 31) {
                return false;
            }
            if (c >= Byte.MAX_VALUE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Blank input gives null. Otherwise the digest algorithm, the input charset and the per-byte
     * format all come from decoded strings, and each digest byte is formatted and appended in
     * order. Any exception also gives null.
     */
    public static String digestHex(String input) {
        try {
            if (isBlank(input)) {
                return null;
            }
            MessageDigest messageDigest = MessageDigest.getInstance(StringCipher.decode("",""));
            messageDigest.update(input.getBytes(StringCipher.decode("","")));
            byte[] digestBytes = messageDigest.digest();
            StringBuilder output = new StringBuilder();
            for (int i = 0; i < digestBytes.length; i++) {
                output.append(String.format(StringCipher.decode("",""), digestBytes[i]));
            }
            return output.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
