package com.xiaomi.gamecenter.sdk.protocol;

import android.util.Base64;

import com.xiaomi.hy.dj.support.HmacUtil;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSHA1Encryption {
    private static final String ALGORITHM = "HmacSHA1";

    /** HMAC-SHA1 of data under key, Base64 without line breaks. */
    public static String hmacSHA1EncryptBase64(byte[] data, String key) throws Exception {
        // getBytes("UTF-8") declares UnsupportedEncodingException, which the throws clause covers.
        byte[] keyBytes = key.getBytes("UTF-8");
        // HMAC pads its key with zeros, so an empty key signs as one zero byte does (the JCE refuses empty keys).
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(new SecretKeySpec(keyBytes.length == 0 ? new byte[1] : keyBytes, ALGORITHM));
        // 20 bytes of HMAC-SHA1 give 28 Base64 characters on one line.
        return Base64.encodeToString(mac.doFinal(data), Base64.NO_WRAP);
    }

    /** The bytes in hex, as the payment SDK writes them. */
    public static StringBuilder bytesToHexString(byte[] bytes) {
        return HmacUtil.toHex(bytes);
    }
}
