/*
 * Turns a non-blank string into a hex digest string, taking the algorithm, charset and per-byte
 * format from decoded strings, by the same steps as CommonUtils.digestHex.
 */
package com.alipay.security.mobile.module.util.crypto;

import com.alipay.security.mobile.module.util.CommonUtils;
import com.fg.smallgame.cube3.StringCipher;

import java.security.MessageDigest;

public final class HashUtils {

    /**
     * Blank input and any exception both give null rather than throwing.
     */
    public static String hashHex(String value) {
        try {
            if (CommonUtils.isBlank(value)) {
                return null;
            }
            MessageDigest messageDigest = MessageDigest.getInstance(StringCipher.decode("",""));
            messageDigest.update(value.getBytes(StringCipher.decode("","")));
            byte[] digestBytes = messageDigest.digest();
            StringBuilder output = new StringBuilder();
            for (byte b : digestBytes) {
                output.append(String.format(StringCipher.decode("",""), b));
            }
            return output.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
