/*
 * Reads a whole text file into one string, decoding it with a charset named by StringCipher.decode
 * and joining lines with their terminators dropped.
 */
package com.alipay.security.mobile.module.util;

import com.fg.smallgame.cube3.StringCipher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileUtils {

    /**
     * A missing file gives null, and "a\nb\n" gives "ab". An IOException partway through returns
     * the text read so far, while any other throwable is rethrown after the reader is closed.
     */
    public static String readFileText(String directory, String filename) {
        StringBuilder result = new StringBuilder();
        BufferedReader reader = null;
        try {
            File file = new File(directory, filename);
            if (!file.exists()) {
                return null;
            }
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StringCipher.decode("","")));
            while (true) {
                String readLine = reader.readLine();
                if (readLine == null) {
                    break;
                }
                result.append(readLine);
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable th2) {
                }
            }
            return result.toString();
        } catch (IOException e) {
            String stringBuilder = result.toString();
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable th3) {
                }
            }
            return stringBuilder;
        } catch (Throwable th4) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable th5) {
                }
            }
            throw th4;
        }
    }
}
