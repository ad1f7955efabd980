/*
 * Converts bytes to Base64 text and back, with a hand-written coder and with android.util.Base64
 * in URL-safe form. encode maps 6-bit groups through the decoded ALPHABET and adds a space after
 * every fifteen blocks. decodeTo skips whitespace and maps characters with the standard alphabet
 * in decodeChar.
 */
package com.xiaomi.hy.dj.support;

import android.util.Base64;

import com.fg.smallgame.cube3.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Util {

    private static final char[] ALPHABET = StringDecoder.decode("").toCharArray();

    /**
     * Maps A-Z to 0-25, a-z to 26-51, 0-9 to 52-61, and + and / to 62 and 63. Padding counts as 0
     * so a final group can be summed the same way; any other character throws.
     */
    private static int decodeChar(char c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        }
        if (c >= 'a' && c <= 'z') {
            return (c - 'a') + 26;
        }
        if (c >= '0' && c <= '9') {
            return (c - '0') + 26 + 26;
        }
        switch (c) {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                return 0;
            default:
                throw new RuntimeException(StringDecoder.decode("") + c);
        }
    }

    /**
     * Packs each 3 bytes into a 24-bit int and emits four 6-bit indices. limit is length minus 3
     * so that pos+2 stays in range. The masks stop negative bytes from sign-extending. The outer
     * loop runs once and always returns.
     */
    public static String encode(byte[] data) {
        int length = data.length;
        StringBuffer stringBuffer = new StringBuffer((data.length * 3) / 2);
        int limit = length - 3;
        int pos = 0;
        while (true) {
            // a space is inserted after every 15 full groups
            int groupCount = 0;
            while (pos <= limit) {
                int triple = ((data[pos + 1] << 8) & 65280) | ((data[pos + 0] << 16) & 16711680) | (data[pos + 2] & 255);
                stringBuffer.append(ALPHABET[(triple >> 18) & 63]);
                stringBuffer.append(ALPHABET[(triple >> 12) & 63]);
                stringBuffer.append(ALPHABET[(triple >> 6) & 63]);
                stringBuffer.append(ALPHABET[triple & 63]);
                pos += 3;
                int next = groupCount + 1;
                if (groupCount >= 14) {
                    stringBuffer.append(" ");
                    groupCount = 0;
                } else {
                    groupCount = next;
                }
            }
            int end = length + 0;
            // For length 5 the loop stops at pos 3, which equals end minus 2, so three characters
            // and padding are written. For length 4, pos 3 equals end minus 1, so two are written.
            if (pos == end - 2) {
                int bits = ((data[0 + pos + 1] << 8) & 65280) | ((data[0 + pos] << 16) & 16711680);
                stringBuffer.append(ALPHABET[(bits >> 18) & 63]);
                stringBuffer.append(ALPHABET[(bits >> 12) & 63]);
                stringBuffer.append(ALPHABET[(bits >> 6) & 63]);
                stringBuffer.append(StringDecoder.decode(""));
            } else if (pos == end - 1) {
                int bits = (data[0 + pos] << 16) & 16711680;
                stringBuffer.append(ALPHABET[(bits >> 18) & 63]);
                stringBuffer.append(ALPHABET[(bits >> 12) & 63]);
                stringBuffer.append(StringDecoder.decode(""));
            }
            return stringBuffer.toString();
        }
    }

    /**
     * Decoding stops after the first group whose third or fourth character is padding, so any
     * later text is ignored. A group cut short by the end of the string throws
     * StringIndexOutOfBoundsException.
     */
    private static void decodeTo(String str, OutputStream outputStream) throws IOException {
        int length = str.length();
        int pos = 0;
        while (true) {
            while (pos < length && str.charAt(pos) <= ' ') {
                pos++;
            }
            if (pos == length) {
                return;
            }
            int value = (decodeChar(str.charAt(pos + 0)) << 18) + (decodeChar(str.charAt(pos + 1)) << 12) + (decodeChar(str.charAt(pos + 2)) << 6) + decodeChar(str.charAt(pos + 3));
            outputStream.write((value >> 16) & 255);
            if (str.charAt(pos + 2) == '=') {
                return;
            }
            outputStream.write((value >> 8) & 255);
            if (str.charAt(pos + 3) == '=') {
                return;
            }
            outputStream.write(value & 255);
            pos += 4;
        }
    }

    /**
     * Writes to a ByteArrayOutputStream do not throw, so the IOException branch is not expected to
     * run.
     */
    public static byte[] decode(String str) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            decodeTo(str, byteArrayOutputStream);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        } catch (IOException e2) {
            System.err.println(StringDecoder.decode("") + e2.toString());
        }
        return byteArray;
    }

    /**
     * URL_SAFE uses - and _ instead of + and /, and NO_WRAP leaves out line breaks. The result is
     * then rewritten with the decoded pattern and replacement.
     */
    public static String encodeBase64(byte[] binaryData) {
        return Base64.encodeToString(binaryData,Base64.URL_SAFE | Base64.NO_WRAP).replaceAll(StringDecoder.decode("Wg=="), StringDecoder.decode("SQ=="));
    }

    public static byte[] decodeBase64(String binaryData) {
        return Base64.decode(binaryData,Base64.URL_SAFE);
    }
}
