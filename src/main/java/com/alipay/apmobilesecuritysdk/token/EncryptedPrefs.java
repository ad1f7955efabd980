package com.alipay.apmobilesecuritysdk.token;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.security.mobile.module.prefs.PrefsHelper;
import com.alipay.security.mobile.module.util.CommonUtils2;
import com.alipay.security.mobile.module.util.crypto.StringCrypto;
import com.fg.smallgame.cube3.StringCipher;

/**
 * Stores values encrypted in shared preferences under a fixed key prefix.
 */
public final class EncryptedPrefs {

    public static synchronized String getEncrypted(Context context, String s) {
        String s2 = PrefsHelper.readString(context, 
        		StringCipher.decode("", ""), 
        		new StringBuilder(StringCipher.decode("", "")).append(s).toString(), "");
        if (CommonUtils2.isBlank(s2)) {
            return "";
        }
        String s3 = StringCrypto.decrypt(StringCrypto.decodeKeySeed(), s2);
        if (CommonUtils2.isBlank(s3)) {
            return "";
        }
        return s3;
    }

    public static synchronized void init() {
    }

    public static synchronized void clear(Context context) {
        SharedPreferences p = context.getSharedPreferences(StringCipher.decode("", ""), 0);
        SharedPreferences.Editor e = p.edit();
        if (e != null) {
            e.clear();
            e.commit();
        }
    }

    public static synchronized void putEncrypted(Context context, String x, String s) {
        try {
            Context b = context;
            String k = StringCipher.decode("", "");
            SharedPreferences p = b.getSharedPreferences(k, 0);
            SharedPreferences.Editor e = p.edit();
            if (e != null) {
                e.putString(new StringBuilder(StringCipher.decode("", "")).append(x).toString(), StringCrypto.encrypt(StringCrypto.decodeKeySeed(), s));
                e.commit();
            }
        } catch (Throwable th) {
        }
    }
}
