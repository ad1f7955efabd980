package com.xiaomi.gamecenter.gamesdk.datasdk.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.fg.smallgame.cube3.StringCipher;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

/**
 * 获取设备信息类
 *
 */
public class DeviceInfo {
    public static String DEVICE_TAG = StringCipher.decrypt("", "");
    /**
     * IMEI 不合法列表
     */
    private static final String[] invalidImeis = new String[]{StringCipher.decrypt("", "")};

    private static final String[] invalidMacs = new String[]{StringCipher.decrypt("", "")};

    /**
     * 采用Base64-url-safe方法编码，截取前16个字符
     */
    public static String hashString(String s) {
        String hash = "";
        try {
            MessageDigest digest = MessageDigest.getInstance(StringCipher.decrypt("", ""));
            hash = Base64.encodeToString(digest.digest(s.getBytes()), Base64.URL_SAFE).substring(0, 16);
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return hash;
    }

    public static String deviceHash;

    public static String romVersion;

    public static int sdkVersion;

    public static boolean isSystemPackage;

    public static int appVersionCode;

    public static String appVersionName;

    public static boolean isAppSystemFlag;

    public static int screenDensity;

    public static String imeiHash;

    public static String macHash;

    public static String deviceId;

    public static String imei;

    public static String carrierName;

    public static String imsiHash;

    public static String imsi;

    public static String deviceModel;

    public static String wifiMac;

    public static String buildInfo;

    public static String cpuInfo;

    public static String memoryInfo;

    public static String storageInfo;

    private static String extraInfo;

    private DeviceInfo() {
    }

    /**
     * 收集设备信息并保存到静态字段
     */
    public static void collectDeviceInfo(Context context) {
        try {
            deviceHash = getDeviceHash(context);
            romVersion = Build.VERSION.INCREMENTAL;
            sdkVersion = android.os.Build.VERSION.SDK_INT;
            isSystemPackage = DeviceInfo.isSystemApp(context);
            appVersionCode = DeviceInfo.getVersionCode(context);
            appVersionName = DeviceInfo.getVersionName(context);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            isAppSystemFlag = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) > 0;
            screenDensity = context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
            carrierName = getCarrierName(context);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            imei = getValidDeviceId(context);
            deviceId = getDeviceId(context);
            macHash = getMacHash(context);
            imeiHash = getImeiHash(context);
            imsiHash = getDeviceInfo(context);
            imsi = getSubscriberId(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            buildInfo = DeviceIdHelper.getPrimaryId(context);
            cpuInfo = DeviceIdHelper.getSecondId(context);
            memoryInfo = DeviceIdHelper.getThirdId(context);
            storageInfo = DeviceIdHelper.getFourthId(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回平台版本是否不低于API13
     *
     * @return 是否不低于API13
     */
    public static boolean isSdkAtLeast13() {
        return (sdkVersion >= Build.VERSION_CODES.HONEYCOMB_MR2);
    }

    /**
     * 返回平台版本是否不低于API11
     *
     * @return 是否不低于API11
     */
    public static boolean isSdkAtLeast11() {
        return (sdkVersion >= Build.VERSION_CODES.HONEYCOMB);
    }

    /**
     * 返回平台是否SystemApp并且平台版本是否不低于API14
     *
     * @return 是否系统应用
     */
    public static boolean isSystemAppAndApi14() {
        return isSystemPackage && sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * 返回平台是否SystemApp并且平台版本是否大于API9(Android 2.3系统初始版本)
     *
     * @return 是否系统应用
     */
    public static boolean isSystemAppAndApi9() {
        return isSystemPackage && sdkVersion >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean checkClassFlag() {
        try {
            Class FinInfoClass = Class.forName(StringCipher.decrypt("", ""));
            return (Boolean) FinInfoClass.getField(StringCipher.decrypt("", "")).get(FinInfoClass);
        } catch (Exception e) {
            return false;
        }
    }

    private static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String version = "";
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return version;
    }

    private static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int versionCode = 0;
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return versionCode;
    }

    private static boolean isSystemApp(Context context) {

        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = null;

        try {
            appInfo = pm.getPackageInfo(StringCipher.decrypt("", ""), 0).applicationInfo;
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    private static String getDeviceId(Context context) {
        String deviceID = "";
        if (checkClassFlag()) {
            String mac = getValidMacAddress(context);
            if (!TextUtils.isEmpty(mac)) {
                deviceID = DeviceInfo.hashString(mac);
            }
        } else {
            deviceID = getMacHash(context);
        }
        return deviceID;
    }

    @SuppressLint("MissingPermission")
    private static String getValidDeviceId(Context context) {
        TelephonyManager teleManager = (TelephonyManager) context.getSystemService(StringCipher.decrypt("", ""));
        String deviceId = null;
        try {
            deviceId = teleManager.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                for (int i = 0; i < invalidImeis.length; ++i) {
                    if (TextUtils.equals(deviceId, invalidImeis[i])) {
                        return null;
                    }
                }
            }
        } catch (SecurityException se) {
            se.printStackTrace();
        }
        return deviceId;
    }

    private static String getCarrierName(Context context) {
        TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(StringCipher.decrypt("", ""));
        String carrierNameStr = TelephonyMgr.getSimOperator();
        carrierNameStr = StringCipher.decrypt((StringCipher.decrypt("", "").equals(carrierNameStr) ||
                StringCipher.decrypt("", "").equals(carrierNameStr) ||
                StringCipher.decrypt("", "").equals(carrierNameStr) ||
                StringCipher.decrypt("", "").equals(carrierNameStr)) ? "" :
                (StringCipher.decrypt("", "").equals(carrierNameStr) ||
                        StringCipher.decrypt("", "").equals(carrierNameStr)) ?
                        "" : (StringCipher.decrypt("", "").equals(carrierNameStr)) ?
                        "" : "", "");
        return carrierNameStr;
    }

    @SuppressLint("MissingPermission")
    private static String getSubscriberId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringCipher.decrypt("", ""));
        return telephonyManager.getSubscriberId();
    }

    private static String getValidMacAddress(Context context) {
        String mac = null;
        WifiManager wifiManager = (WifiManager) context.getSystemService(StringCipher.decrypt("", ""));
        if (wifiManager != null) {
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                mac = info.getMacAddress();
                for (int i = 0; i < invalidMacs.length; ++i) {
                    if (TextUtils.equals(mac, invalidMacs[i])) {
                        return null;
                    }
                }
            }
        }
        return mac;
    }

    public static String getDeviceHash(Context context) {
        String imeiHash = "";
        try {
            String imei = getValidDeviceId(context);
            if (!TextUtils.isEmpty(imei)) {
                imeiHash = hashString(imei);
            }
        } catch (Exception e) {

        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(StringCipher.decrypt("", ""));
        WifiInfo info = wifiManager.getConnectionInfo();
        String wifiMac = info.getMacAddress();
        wifiMac = hashString(wifiMac);
        StringBuffer deviceHash = new StringBuffer();
        if (!TextUtils.isEmpty(imeiHash)) {
            deviceHash.append(imeiHash);
        }
        if (!TextUtils.isEmpty(wifiMac)) {
            deviceHash.append(StringCipher.decrypt("", ""));
            deviceHash.append(wifiMac);
        }
        String result = null;
        try {
            result = Md5Util.md5Hex(deviceHash.toString().getBytes(StringCipher.decrypt("", "")));
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }

        return result;
    }

    public static String getImeiHash(Context context) {
        String imei = getValidDeviceId(context);
        String imeiHash = "";
        if (!TextUtils.isEmpty(imei)) {
            imeiHash = Md5Util.md5Hex(imei.getBytes());
        }
        return imeiHash;
    }

    public static String getMacHash(Context context) {
        String validDeviceId = "";
        String macHash = "";
        try {
            validDeviceId = getValidDeviceId(context);
            if (!TextUtils.isEmpty(validDeviceId)) {
                macHash = hashString(validDeviceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return macHash;
    }

    private static String cachedInfo;

    private static String getBuildInfo() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getSystemProperty(StringCipher.decrypt("", "")));
        buffer.append(StringCipher.decrypt("", ""));
        buffer.append(StringCipher.decrypt(isSpecialRom() ? "" : (isDevVersion() ? "" :(isReleaseBuild() ? "" : "")), ""));
        buffer.append(StringCipher.decrypt("", ""));
        buffer.append(Build.VERSION.INCREMENTAL);
        return buffer.toString();
    }

    public static String getDeviceInfo(Context context) {
        if (cachedInfo == null) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(getSystemProperty(StringCipher.decrypt("", "")));
            buffer.append(StringCipher.decrypt("", ""));
            buffer.append(getSystemProperty(StringCipher.decrypt("", "")));
            buffer.append(StringCipher.decrypt("", ""));
            buffer.append(getBuildInfo());
            buffer.append(StringCipher.decrypt("", ""));
            buffer.append(getSystemProperty(StringCipher.decrypt("", "")));
            buffer.append(StringCipher.decrypt("", ""));
            buffer.append(getSystemProperty(StringCipher.decrypt("", "")));
            buffer.append(StringCipher.decrypt("", ""));
            buffer.append(getSystemProperty(StringCipher.decrypt("", "")));
            cachedInfo = buffer.toString();
        }
        return cachedInfo;
    }

    private static PublicKey parseCertPublicKey(InputStream certStream) throws CertificateException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance(StringCipher.decrypt("", ""));
        Certificate certificate = certificateFactory.generateCertificate(certStream);
        return certificate.getPublicKey();
    }

    public static PublicKey parseCertPublicKey(String certData) throws CertificateException {
        return parseCertPublicKey(new ByteArrayInputStream(certData.getBytes()));
    }

    public static PublicKey parseCertPublicKey(byte[] certData) throws CertificateException {
        return parseCertPublicKey(new ByteArrayInputStream(certData));
    }

    public static String getSystemProperty(String propName) {
        String line;

        try {
            Class<?> mClass = Class.forName(StringCipher.decrypt("", ""));
            Method mGetMethod = mClass.getMethod(StringCipher.decrypt("", ""), String.class);
            line = (String) mGetMethod.invoke(null, propName);
        } catch (Throwable ex) {
            ex.printStackTrace();
            line = "";
        }

        if ((line == null) || (TextUtils.getTrimmedLength(line) <= 0)) {
            line = StringCipher.decrypt("", "");
        }

        return line;
    }


    private static boolean isSpecialRom() {
        try {
            return getSystemProperty(StringCipher.decrypt("", "")).endsWith(StringCipher.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static boolean isDevVersion() {
        try {
            String version = Build.VERSION.INCREMENTAL;

            if (!TextUtils.isEmpty(version) && version.matches(StringCipher.decrypt("", ""))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static boolean isReleaseBuild() {
        return StringCipher.decrypt("", "").equals(Build.TYPE) && (!isDevVersion());
    }
}
