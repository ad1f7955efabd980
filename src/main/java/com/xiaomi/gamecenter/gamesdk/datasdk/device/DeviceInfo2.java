package com.xiaomi.gamecenter.gamesdk.datasdk.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class DeviceInfo2 {
    private static String cachedInfo;
    private DeviceInfo2() {
    }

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
