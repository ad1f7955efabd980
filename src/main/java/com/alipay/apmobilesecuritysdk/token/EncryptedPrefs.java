/*
 * Keeps string values encrypted in shared preferences, each under a decoded prefix plus the
 * caller's key. putEncrypted encrypts with a key built from StringCrypto.decodeKeySeed and
 * commits, getEncrypted reads the same kind of prefixed key and decrypts it with that seed, and
 * clear wipes the whole preferences file. All methods are synchronized on the class, so a write
 * and a read never interleave.
 */
package com.alipay.apmobilesecuritysdk.token;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.security.mobile.module.prefs.PrefsHelper;
import com.alipay.security.mobile.module.util.CommonUtils;
import com.alipay.security.mobile.module.util.crypto.StringCrypto;
import com.fg.smallgame.cube3.StringCipher;

/**
 * Stores values encrypted in shared preferences under a fixed key prefix.
 */
public final class EncryptedPrefs {

    public static synchronized String getEncrypted(Context context, String key) {
        String stored = PrefsHelper.readString(context, 
        		StringCipher.decode("", ""), 
        		StringCipher.decode("", "") + key, "");
        // A missing or empty entry returns "" without calling decrypt.
        if (CommonUtils.isBlank(stored)) {
            return "";
        }
        String value = StringCrypto.decrypt(StringCrypto.decodeKeySeed(), stored);
        // A blank decryption result also gives "", so callers get "" rather than null for absent
        // data.
        if (CommonUtils.isBlank(value)) {
            return "";
        }
        return value;
    }

    public static synchronized void init() {
    }

    public static synchronized void clear(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; clear() followed by commit() removes every entry in the
        // file, not only the prefixed ones.
        SharedPreferences.Editor editor = context.getSharedPreferences(StringCipher.decode("", ""), 0).edit();
        if (editor != null) {
            editor.clear();
            editor.commit();
        }
    }

    public static synchronized void putEncrypted(Context context, String key, String value) {
        // Any failure while encrypting or writing is swallowed, so the caller is not told that a
        // save failed.
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(StringCipher.decode("", ""), 0).edit();
            if (editor != null) {
                editor.putString(StringCipher.decode("", "") + key, StringCrypto.encrypt(StringCrypto.decodeKeySeed(), value));
                editor.commit();
            }
        } catch (Throwable th) {
        }
    }
}
