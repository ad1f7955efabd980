/*
 * Device and identity helpers covering MIUI version detection, tablet and XSpace checks, package
 * signature hashing, random tokens and price formatting. Most platform probes use reflection on
 * class, method and field names produced by StringCipher.decrypt. A reflection failure becomes a
 * default value (false, -1 or an empty string) instead of an exception. The MIUI version code is
 * read once and cached in a static field, and the V6, V8, tablet-payment and XSpace checks all
 * build on it.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.wali.basetool.WaliPreference;
import com.xiaomi.gamecenter.gamesdk.datasdk.device.Md5Util;

import com.fg.smallgame.cube3.StringCipher;
import com.xiaomi.gamecenter.sdk.protocol.HmacSHA1Encryption;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Random;
import java.util.UUID;

public class SocketTouch {
    /**
     * These are version-code thresholds compared with the cached code: 6 or more means V8 and
     * later, and 4 or more means V6 and later.
     */
    private static final int CODE_V8 = 6;
    private static final int CODE_V6 = 4;
    /**
     * -1 means the value has not been read yet. A failed read leaves it at -1, so the reflection
     * is retried on each call until it succeeds.
     */
    private static int sMiuiCodeVersion = -1;
    /**
     * 是否是MIUI ROM
     */
    public static boolean isMiuiOS(Context paramContext) {
        return getMiuiVersionCode() > 0;
    }

    /**
     * 是否是ROM V6 以后的版本
     * 
     * @param paramContext
     * @return
     */
    private static boolean isLaterThanMiuiV6(Context paramContext) {
        return getMiuiVersionCode() >= CODE_V6;
    }

    /**
     * 是否是ROM V8 以后的版本
     * 
     * @param paramContext
     * @return
     */
    public static boolean isLaterThanMiuiV8(Context paramContext) {
        return getMiuiVersionCode() >= CODE_V8;
    }

    private static int getMiuiVersionCode() {
        if (sMiuiCodeVersion < 0) {
            try {
                final Class<?> cls = Class.forName(StringCipher.decrypt("",
                        ""));
                final Method getMethod = cls.getMethod(StringCipher.decrypt("", ""),
                        new Class[] { String.class, String.class });
                // The static method is invoked with two string arguments and its result is parsed
                // as an integer. A non-numeric result throws, is caught, and leaves the cache at
                // -1.
                sMiuiCodeVersion = Integer.parseInt((String) getMethod.invoke(cls, StringCipher.decrypt(
                        "", ""), StringCipher.decrypt("",
                        "")));
                return sMiuiCodeVersion;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return sMiuiCodeVersion;
    }

    /**
     * 获取系统预设属性值
     * 
     * @param key
     * @return
     */
    private static String getSystemProperties(String key) {
        String value = "";
        try {
            Class c = Class.forName(StringCipher.decrypt("",
                    ""));
            Method get = c.getMethod(StringCipher.decrypt("", ""), String.class);
            // The receiver is null because the method is static. Any failure leaves the
            // empty-string default.
            value = (String) (get.invoke(null, key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Always returns an empty string; the context is not read.
     */
    public static String getClientId(Context context) {
        return "";
    }

    public static String SHA1(String content) {
        try {
            // Digests the default-charset bytes of content, encodes them as URL-safe Base64, and
            // keeps the first 16 characters. A null content throws inside the try and yields an
            // empty string.
            MessageDigest md = MessageDigest.getInstance(StringCipher.decrypt("", ""));
            byte[] byteArray = content.getBytes();
            byte[] digest = md.digest(byteArray);
            String result = Base64.encodeToString(digest, Base64.URL_SAFE);
            result = result.substring(0, 16);
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @return game_release_key_hash and version_code
     */

    public static String[] getgame_release_key_hash_and_versioncode(Context context,
            String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            // GET_SIGNATURES fills packageInfo.signatures, and only the first signature feeds the
            // hash. The result is {hash, versionCode as a decimal string}, or null when the
            // package is not found.
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            String[] arrCert = null;
            if (null != packageInfo) {

                arrCert = new String[] {
                        getReleaseHashKey(packageInfo.signatures[0].toByteArray()),
                        packageInfo.versionCode + "" };
            }

            return arrCert;

        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * 获取hashKey
     * 
     * @param data
     * @return 证书十六进制串的MD5十六进制值
     */
    private static String getReleaseHashKey(byte[] data) {
        if (data == null) {
            return null;
        }

        // Converts the certificate bytes to a hex string. Then Md5Util.md5Bytes digests that hex
        // text, encoded with the charset named via StringCipher, and the digest is converted to
        // hex again. An unsupported charset returns null.
        String sSMD5 = HmacSHA1Encryption.bytesToHexString(data).toString();
        try {
            sSMD5 = HmacSHA1Encryption.bytesToHexString(
                    Md5Util.md5Bytes(sSMD5.getBytes(StringCipher.decrypt("", ""))))
                    .toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        return sSMD5;
    }

    /**
     * 获取无状态的随机数
     * 
     * @return
     */
    public static String getRandomIndex() {
        return Md5Util.md5ShortHex(UUID.randomUUID().toString().getBytes());

    }

    /**
     * 区间随机数
     * 
     * @param max
     * @return
     */
    public static int getRandom(int max) {
        Random random = new Random();
        // nextInt(max) gives 0 to max-1, so the result is 1 to max inclusive. max must be
        // positive, or nextInt throws IllegalArgumentException.
        return (random.nextInt(max) + 1);// 范围为1到max
    }

    /**
     * 拼接P1,P2的加密值
     * 
     * @param p1
     * @param p2
     * @return 加密的p1p2,p1p2and
     */
    public static String getP1P2(String p1, String p2) {
        // Null and empty inputs both become an empty string, so the joined text never contains
        // "null".
        p1 = TextUtils.isEmpty(p1) ? "" : p1;
        p2 = TextUtils.isEmpty(p2) ? "" : p2;
        String p1p2 = p1 + StringCipher.decrypt("", "") + p2;
        // 加密p1p2
        p1p2 = Md5Util.md5Hex(p1p2.getBytes());
        // 分段参数
        int i1 = getRandom(20);
        // i1 is 1 to 20 and i2 is 1 to length minus i1, so i1+i2 never exceeds the length and the
        // substring stays in range. The hex text must be longer than 20 characters, or getRandom
        // can receive a non-positive bound. For a 32-character digest, i1=5 allows i2 from 1 to
        // 27; with i2=10, characters 5 to 14 are taken and p1p2and joins 5 and 10.
        int i2 = getRandom(p1p2.length() - i1);
        String shodiP1P2 = p1p2.substring(i1, i1 + i2);
        String p1p2and = i1 + StringCipher.decrypt("", "") + i2;
        // 拼加密的p1p2,p1p2and
        return StringCipher.decrypt("", "") + shodiP1P2 + StringCipher.decrypt("", "") + p1p2and;
    }

    /**
     * 是否是平板
     * 
     * @return
     */
    public static boolean isPad() {
        try {
            final Class<?> className = Class.forName(StringCipher.decrypt("",
                    ""));
            final Field field = className.getField(StringCipher.decrypt("", ""));
            // Reads a static Boolean field, so the class object is passed in place of an instance.
            // A missing class or field, or any other failure, reports false.
            return (Boolean) field.get(className);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 是否是XSpace中的应用
     * 
     * @param context
     * @return
     */
    public static boolean isCurrentAppInXSpace(Context context) {
        // The check only runs on V8 or later. There the current process uid is passed to a static
        // method found by reflection, and a non-Boolean result or any throwable means false.
        if (SocketTouch.isLaterThanMiuiV8(context)) {
            try {
                int uid = android.os.Process.myUid();
                Class<?> clz = Class.forName(StringCipher.decrypt(
                        "", ""));
                Method method = clz.getMethod(StringCipher.decrypt("",
                        ""), int.class);
                Object obj = method.invoke(clz, uid);
                if (obj instanceof Boolean) {
                    return (Boolean) obj;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 是否是ROM V6 以后版本的平板
     * 
     * @param context
     * @return true为是,false不是
     */
    public static boolean isPadAndUseSystemPayment(Context context) {
        // True only on V6 or later and when isPad reports a tablet.
        return SocketTouch.isLaterThanMiuiV6(context) && SocketTouch.isPad();
    }

    public static String formatMibi(long mimiDou) {
        // Whole amounts use integer division, so 1200 gives "12". Any remainder switches to the
        // StringCipher format pattern applied to the double value; for example, 1250 is formatted
        // from 12.5. Negative inputs such as -150 also take the format branch, because Java's %
        // keeps the sign.
        String price = String.valueOf(mimiDou / 100);
        final double leftYuan = mimiDou / 100.0;
        if (mimiDou % 100 != 0) {
            price = String.format(StringCipher.decrypt("", ""), leftYuan);
        }
        return price;
    }
}
