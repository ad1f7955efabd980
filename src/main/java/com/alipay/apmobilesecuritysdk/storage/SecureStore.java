/*
 * Stores and reads string values encrypted by StringCrypto under the key text from decodeKeySeed.
 * It keeps them in one of two places: named preference files through PrefsHelper (writeValue and
 * readValue), or a JSON object per clearKey whose members map keys to ciphertext hex
 * (writeProperty and readFromProperty). writeProperty merges into what StorageHelper.readValue
 * returns for clearKey and publishes the result with System.setProperty, while readFromProperty
 * parses what StorageHelper.readValue returns. Both property methods lock on SecureStore.class.
 * Every failure is swallowed, so a write quietly does nothing and a read returns null.
 */
package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;
import android.os.Environment;

import com.alipay.security.mobile.module.prefs.PrefsHelper;
import com.alipay.security.mobile.module.storage.StorageState;
import com.alipay.security.mobile.module.storage.StorageHelper;
import com.alipay.security.mobile.module.util.CommonUtils;
import com.alipay.security.mobile.module.util.crypto.StringCrypto;
import com.fg.smallgame.cube3.StringCipher;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SecureStore {
    /**
     * A blank file name or key, or a null context, skips the write. A null value makes
     * StringCrypto.encrypt return null, and that null is passed on as the stored value.
     */
    public static void writeValue(Context context, String fileName, String key, String value) {
        if (CommonUtils.isBlank(fileName) || CommonUtils.isBlank(key) || context == null) {
            return;
        }
        try {
            String encryptedString = StringCrypto.encrypt(StringCrypto.decodeKeySeed(), value);
            Map<String, String> values = new HashMap<>();
            values.put(key, encryptedString);
            PrefsHelper.putValues(context, fileName, values);
        } catch (Throwable th) {
        }
    }

    public static String readValue(Context context, String fileName, String key) {
        if (context == null || CommonUtils.isBlank(fileName) || CommonUtils.isBlank(key)) {
            return null;
        }
        String decryptedString = null;
        try {
            // A missing key comes back as the empty default, and the blank check below turns it
            // into null, the same result as a failed decryption.
            String stored = PrefsHelper.readString(context, fileName, key, "");
            if (CommonUtils.isBlank(stored)) {
                return null;
            }
            // decrypt returns null when neither of its schemes yields printable text, so corrupt
            // stored data reads as null.
            decryptedString = StringCrypto.decrypt(StringCrypto.decodeKeySeed(), stored);
        } catch (Throwable th) {
        }
        return decryptedString;
    }

    public static void writeProperty(String clearKey, String key, String value) {

        // Holding the class lock across the read, merge and write keeps two writeProperty calls on
        // the same clearKey from dropping each other's member.
        synchronized (SecureStore.class) {
            if (CommonUtils.isBlank(clearKey) || CommonUtils.isBlank(key)) {
                return;
            }

            try {
                String rawValue = StorageHelper.readValue(clearKey);
                JSONObject jsonObject = new JSONObject();
                // Blank or unparsable existing content is replaced by an empty object, so any
                // members stored before are lost on this write.
                if (CommonUtils.isNotBlank(rawValue)) {
                    try {
                        jsonObject = new JSONObject(rawValue);
                    } catch (Exception ex) {
                        jsonObject = new JSONObject();
                    }
                }
                String outVal = StringCrypto.encrypt(StringCrypto.decodeKeySeed(), value);
                jsonObject.put(key, outVal);
                try {
                    // A failure to set the property is caught here so that the external-storage
                    // cleanup below still runs.
                    System.setProperty(clearKey, jsonObject.toString());
                } catch (Throwable e) {}

                // Remove any stale copy kept on external storage
                if (StorageState.isExternalStorageAvailable()) {
                    // The path is relative to the external storage directory: a decoded directory
                    // name joined to clearKey.
                    String absolutePath = StringCipher.decode("", "")+File.separator+clearKey;
                    try {
                        if (StorageState.isExternalStorageAvailable()) {
                            File file = new File(Environment.getExternalStorageDirectory(), absolutePath);
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }
                        }
                    } catch (Exception e2) {}
                }
            } catch (Throwable th) {
            }
        }
    }

    public static String readFromProperty(String clearKey, String key) {
        synchronized (SecureStore.class){
            if (CommonUtils.isBlank(clearKey) || CommonUtils.isBlank(key)) {
                return null;
            }


            try {
                String rawVal =  StorageHelper.readValue(clearKey);
                if (CommonUtils.isNotBlank(rawVal)) {
                    JSONObject jsonObject = new JSONObject(rawVal);
                    // getString throws when the key is absent, and the catch below turns that into
                    // null.
                    String encryptedString = jsonObject.getString(key);
                    if (CommonUtils.isBlank(encryptedString)) {
                        return null;
                    } else {
                        return StringCrypto.decrypt(StringCrypto.decodeKeySeed(), encryptedString);
                    }
                }

            } catch (Throwable th) {
            }
            // Reached when the stored text is blank or any parse or decrypt step throws.
            return null;
        }

    }
}
