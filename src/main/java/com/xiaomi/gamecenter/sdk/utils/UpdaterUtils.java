/*
 * Helpers for an updater that encrypt, hash and decrypt data, identify the device, and locate and
 * inspect a stored APK. The APK helpers read the static sUpdateSharedPreferences to pick between
 * two APK locations, so that field must be assigned before they are called. A cached update-check
 * result lives in the default SharedPreferences: saveUpdateInfo stores it with a timestamp, and
 * getLocalUpdateInfo returns it only while that timestamp is under six hours old. Device identity
 * is a hashed telephony ID, or, on tablets, a hashed MAC address.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.xiaomi.gamecenter.gamesdk.datasdk.device.Md5Util;

import com.fg.smallgame.cube3.StringCipher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class UpdaterUtils {
    public static final String KEY_ALGORITHM = StringCipher.decode("", "");
    private static final String PUBLIC_KEY = StringCipher.decode(""
            + ""
            + ""
            + "",
            "");
    public static final String TRANSFORMATION = StringCipher.decode("", "");
    /**
     * Largest ciphertext chunk that decryptByPublicKey hands to one doFinal call.
     */
    private static final int MAX_DECRYPT_BLOCK = 128;
    /**
     * Caches the string built by getDeviceAgent, so the system properties are read only on the
     * first call.
     */
    private static String UserAgent = "";
    public static SharedPreferences sUpdateSharedPreferences;
    public static SharedPreferences.Editor sUpdateSharedPreferencesEditor;

    public static byte[] Encrypt(String data, String key) throws Exception {
        // Both strings are turned into bytes with the platform default charset, so the key string
        // must encode to exactly 16 bytes.
        return Encrypt(data.getBytes(), key.getBytes());
    }

    public static byte[] Encrypt(byte[] data, byte[] key) throws Exception {
        try {
            if (key == null) {
                throw new Exception(StringCipher.decode("", ""));
            }
            if (key.length != 16) {
                throw new Exception(StringCipher.decode("", ""));
            }
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, StringCipher.decode("", ""));
            Cipher instance = Cipher.getInstance(StringCipher.decode("", ""));
            // Mode 1 is Cipher.ENCRYPT_MODE.
            instance.init(1, secretKeySpec);
            return instance.doFinal(data);
        } catch (Exception e) {
            // Any failure is rethrown as a plain Exception, including the two key checks above,
            // and the original is kept as the cause.
            throw new Exception(StringCipher.decode("", ""), e);
        }
    }

    public static String SHA1(String str) {
        try {
            // The digest is Base64-encoded in URL-safe form and cut to its first 16 characters,
            // which also drops the trailing newline this flag setting adds. On any exception the
            // method returns an empty string.
            return android.util.Base64.encodeToString(MessageDigest.getInstance(StringCipher.decode("", "")).digest(str.getBytes()), android.util.Base64.URL_SAFE).substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static byte[] decryptByPublicKey(byte[] data) throws Exception {
        //解密由base64编码的公钥,转换成X509EncodedKeySpec对象
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, 0);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        //得到公钥对象
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        //通过公钥对数据解密
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, publicKey);

        int inputLen = data.length;
        int offSet = 0, i = 0;
        byte[] cache = null;

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // Each chunk is decrypted on its own and the outputs are joined. For example, 300 bytes
        // give chunks of 128, 128 and 44 bytes, after which the offset reaches 384 and the loop
        // ends. An empty array skips the loop and yields an empty result.
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(data, offSet, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }

            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();

        return decryptedData;
    }


    private static String getApkPath(Context context) {
        // Joins the app's files directory with a file name stored in sUpdateSharedPreferences,
        // wrapped by two StringCipher constants. A null preferences field throws here.
        return context.getApplicationContext().getFilesDir().getAbsolutePath() + StringCipher.decode("", "") + sUpdateSharedPreferences.getString(StringCipher.decode("", ""), "") + StringCipher.decode("", "");
    }

    public static String getAssetApkPath(Context context) {
        // Gets the named private app directory, created if absent by Context.getDir, and appends a
        // fixed file name.
        return context.getDir(StringCipher.decode("", ""), 0).getAbsolutePath() + StringCipher.decode("", "");
    }

    public static String getDeviceAgent(Context context) {
        if (TextUtils.isEmpty(UserAgent)) {
            // Joins four system properties and the OS version string, with separators between
            // them. Each property read falls back to a constant when the value is empty.
            UserAgent = new StringBuffer()
                    .append(getSystemProperties(StringCipher.decode("", "")))
                    .append(StringCipher.decode("", ""))
                    .append(getSystemProperties(StringCipher.decode("", "")))
                    .append(StringCipher.decode("", ""))
                    .append(getOSVersion())
                    .append(StringCipher.decode("", ""))
                    .append(getSystemProperties(StringCipher.decode("", "")))
                    .append(StringCipher.decode("", ""))
                    .append(getSystemProperties(StringCipher.decode("", "")))
                    .append(StringCipher.decode("", ""))
                    .append(getSystemProperties(StringCipher.decode("", ""))).toString();
        }
        return UserAgent;
    }

    private static String getDeviceID(Context context) {
        // Throws if the service is missing or access is denied. getSha1DeviceID catches that.
        return ((TelephonyManager) context.getSystemService(StringCipher.decode("", ""))).getDeviceId();
    }

    public static String getLocalApkMD5(Context context, String packageName) {
        try {
            // A boolean preference chooses the downloaded APK path over the asset copy. Any error,
            // including unset preferences or a missing file, yields an empty string.
            return Md5Util.md5File((sUpdateSharedPreferences.getBoolean(StringCipher.decode("", ""), false) ? new File(getApkPath(context)) : new File(getAssetApkPath(context))).getAbsolutePath());
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getLocalApkVersion(Context context, String packageName) {
        try {
            // getPackageArchiveInfo returns null for an unreadable archive, and reading
            // versionCode then throws. That failure, like the others here, is caught and gives 0.
            return context.getPackageManager().getPackageArchiveInfo((sUpdateSharedPreferences.getBoolean(StringCipher.decode("", ""), false) ? new File(getApkPath(context)) : new File(getAssetApkPath(context))).toString(), 1).versionCode;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getLocalApkVersionName(Context context, String packageName) {
        String versionName = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            String apkPath = (sUpdateSharedPreferences.getBoolean(StringCipher.decode("", ""), false) ? new File(getApkPath(context)) : new File(getAssetApkPath(context))).toString();
            versionName = packageManager.getPackageArchiveInfo(apkPath, 1).versionName;
        } catch (Throwable e) {
            e.printStackTrace();
            // On failure, including a null package info, the name becomes a fixed StringCipher
            // constant rather than empty.
            versionName = StringCipher.decode("", "");
        }

        return versionName;
    }

    /**
     * 获取SharedPreferences中缓存的检查更新的结果
     * 如果返回NULL,则表示需要重新检查更新
     */
    public static String getLocalUpdateInfo(Context context) {
        if (context == null) {
            return null;
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        // A missing timestamp defaults to 0, which makes the age far beyond the limit, so null is
        // returned.
        long cacheTime = sharedPreferences.getLong(StringCipher.decode("", ""), 0);

        long delta = System.currentTimeMillis() - cacheTime;
        // Six hours is 21,600,000 ms. If the clock goes back past the saved time, delta is
        // negative and the cached value is still returned.
        if (delta > 6 * 60 * 60 * 1000) {// 超过6小时需要重新检查更新
            return null;
        }

        return sharedPreferences.getString(StringCipher.decode("", ""), null);
    }

    private static String getMacAddressNew(Context context) {
        String result = null;
        // Returns null, not an empty string, when there is no WifiManager, no connection info or
        // no MAC address.
        WifiManager wifiManager = (WifiManager) context.getSystemService(StringCipher.decode("", ""));
        if (wifiManager == null) {
            return result;
        }
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if (connectionInfo == null) {
            return result;
        }
        String macAddress = connectionInfo.getMacAddress();
        if (macAddress != null) {
            return macAddress;
        }
        return result;
    }

    public static String getNewDeviceId(Context context) {
        String deviceId = null;
        // Tablets have their MAC address hashed, and an empty string is used when it can't be
        // read. Other devices use the hashed telephony ID.
        if (isPad()) {
            String macAddressNew = getMacAddressNew(context);
            if (!TextUtils.isEmpty(macAddressNew)) {
                deviceId = SHA1(macAddressNew);
            } else {
                deviceId = "";
            }
        } else {
            deviceId = getSha1DeviceID(context);
        }
        return deviceId;
    }

    private static String getOSVersion() {
        // The middle label is picked in priority order: alpha build, then development, then
        // stable, then a default. The string ends with Build.VERSION.INCREMENTAL.
        return new StringBuffer().append(getSystemProperties(StringCipher.decode("", ""))).append(StringCipher.decode("", "")).append(StringCipher.decode(isAlphaBuild() ? "" : (isDevelopmentVersion() ? "" : (isStableVersion() ? "" : "")), "")).append(StringCipher.decode("", "")).append(Build.VERSION.INCREMENTAL).toString();
    }

    private static String getSha1DeviceID(Context context) {
        String result = null;
        String deviceId = "";
        try {
            deviceId = getDeviceID(context);
            if (!TextUtils.isEmpty(deviceId)) {
                result = SHA1(deviceId);
            } else {
                result = "";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // result stays null only when getDeviceID threw. deviceId is then still "", so the method
        // returns an empty string instead of null.
        if (result == null) {
            result = deviceId;
        }
        return result;
    }

    public static String getSystemProperties(String key) {
        String value = "";

        try {
            // The target is called through reflection with a null receiver, so it must be a static
            // method taking one String. Any reflection failure is treated as an empty value.
            value = (String) Class.forName(StringCipher.decode("", "")).getMethod(StringCipher.decode("", ""), new Class[]{String.class}).invoke(null, new Object[]{key});
        } catch (Throwable e) {
            e.printStackTrace();
            value = "";
        }

        // Null, empty and whitespace-only values are all replaced by one fixed StringCipher
        // constant.
        if (value == null || TextUtils.getTrimmedLength(value) <= 0) {
            value = StringCipher.decode("", "");
        }

        return value;
    }

    private static boolean isAlphaBuild() {
        try {
            return getSystemProperties(StringCipher.decode("", "")).endsWith(StringCipher.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean isDevelopmentVersion() {
        boolean isDevelopment = false;
        try {
            String str = Build.VERSION.INCREMENTAL;
            // The result is true only when INCREMENTAL is non-empty and matches the pattern.
            if (!(TextUtils.isEmpty(str) || !str.matches(StringCipher.decode("", "")))) {
                isDevelopment = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDevelopment;
    }

    public static boolean isPad() {
        try {
            Class cls = Class.forName(StringCipher.decode("", ""));
            // Reads a static Boolean field. A missing class or field, or a null value that fails
            // unboxing, all give false.
            return (Boolean) cls.getField(StringCipher.decode("", "")).get(cls);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isStableVersion() {
        // Requires Build.TYPE to equal the constant, and excludes development versions even when
        // that check passes.
        return !StringCipher.decode("", "").equals(Build.TYPE) ? false : !isDevelopmentVersion();
    }

    /**
     * 将检查更新的result缓存到SharedPreferences中
     */
    public static boolean saveUpdateInfo(Context context, String data) {
        if (context == null || TextUtils.isEmpty(data)) {
            return false;
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Both keys must match the ones getLocalUpdateInfo reads, so the cached data and its
        // timestamp stay paired.
        editor.putString(StringCipher.decode("", ""), data);
        editor.putLong(StringCipher.decode("", ""), System.currentTimeMillis());
        // commit writes synchronously, and its result is ignored. The method returns true whenever
        // the inputs passed the check above.
        editor.commit();
        return true;
    }
}
