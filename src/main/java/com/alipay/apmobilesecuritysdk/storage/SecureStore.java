package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;
import android.os.Environment;

import com.alipay.security.mobile.module.prefs.PrefsHelper;
import com.alipay.security.mobile.module.storage.StorageState;
import com.alipay.security.mobile.module.c.StorageHelper;
import com.alipay.security.mobile.module.util.CommonUtils2;
import com.alipay.security.mobile.module.util.crypto.StringCrypto;
import com.fg.smallgame.cube3.StringCipher;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SecureStore {
    public static void writeValue(Context context, String fileName, String key, String value) {
        if (CommonUtils2.isBlank(fileName) || CommonUtils2.isBlank(key) || context == null) {
            return;
        }
        try {
            String encryptedString = StringCrypto.encrypt(StringCrypto.decodeKeySeed(), value);
            Map<String, String> aMap = new HashMap();
            aMap.put(key, encryptedString);
            PrefsHelper.putValues(context, fileName, aMap);
        } catch (Throwable th) {
        }
    }

    public static String readValue(Context context, String fileName, String key) {
        if (context == null || CommonUtils2.isBlank(fileName) || CommonUtils2.isBlank(key)) {
            return null;
        }
        String decryptedString = null;
        try {
            String obj = PrefsHelper.readString(context, fileName, key, "");
            if (CommonUtils2.isBlank(obj)) {
                return null;
            }
            decryptedString = StringCrypto.decrypt(StringCrypto.decodeKeySeed(), obj);
        } catch (Throwable th) {
        }
        return decryptedString;
    }

    public static void writeProperty(String clearKey, String key, String value) {

        synchronized (SecureStore.class) {
            if (CommonUtils2.isBlank(clearKey) || CommonUtils2.isBlank(key)) {
                return;
            }

            try {
                String rawValue = StorageHelper.readValue(clearKey);
                JSONObject jsonObject = new JSONObject();
                if (CommonUtils2.isNotBlank(rawValue)) {
                    try {
                        jsonObject = new JSONObject(rawValue);
                    } catch (Exception ex) {
                        jsonObject = new JSONObject();
                    }
                }
                String outVal = StringCrypto.encrypt(StringCrypto.decodeKeySeed(), value);
                jsonObject.put(key, outVal);
                try {
                    System.setProperty(clearKey, jsonObject.toString());
                } catch (Throwable e) {}

                // Remove any stale copy kept on external storage
                if (StorageState.isExternalStorageAvailable()) {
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
            if (CommonUtils2.isBlank(clearKey) || CommonUtils2.isBlank(key)) {
                return null;
            }


            try {
                String rawVal =  StorageHelper.readValue(clearKey);
                if (CommonUtils2.isNotBlank(rawVal)) {
                    JSONObject jsonObject = new JSONObject(rawVal);
                    String encryptedString = jsonObject.getString(key);
                    if (CommonUtils2.isBlank(encryptedString)) {
                        return null;
                    } else {
                        String decryptedString = null;
                        decryptedString = StringCrypto.decrypt(StringCrypto.decodeKeySeed(), encryptedString);
                        return decryptedString;
                    }
                }

            } catch (Throwable th) {
            }
            return null;
        }

    }
}
