/*
 * Loads a TokenInfo from a JSON string kept by SecureStore, trying the Context-bound store first
 * and the property store when that copy is blank. Five string fields of the JSON are copied into
 * the TokenInfo through its setters.
 */
package com.alipay.apmobilesecuritysdk.token;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.common.DebugLog;
import com.alipay.apmobilesecuritysdk.storage.SecureStore;
import com.alipay.security.mobile.module.util.CommonUtils;
import com.fg.smallgame.cube3.StringCipher;

import org.json.JSONObject;

public final class TokenLoader {
    /**
     * Returns null for a null context, when both stores are blank, or when the JSON cannot be
     * read.
     */
    public static TokenInfo loadRecord(Context context) {
        if (context == null) {
            return null;
        }
        String string = SecureStore.readValue(context,
                StringCipher.decode("", ""),
                StringCipher.decode("", ""));
        if (CommonUtils.isBlank(string)) {
            string = SecureStore.readFromProperty(StringCipher.decode("", ""),
                                                       StringCipher.decode("", ""));
        }
        if (CommonUtils.isBlank(string)) {
            return null;
        } else {
            try {
                // getString throws when a key is missing, so unlike the optString readers in the
                // store classes, a JSON lacking any one of the five keys gives null instead of a
                // partial TokenInfo.
                JSONObject jSONObject = new JSONObject(string);
                TokenInfo token = new TokenInfo();
                token.setDeviceId(jSONObject.getString(StringCipher.decode("", "")));
                token.setSubscriberId(jSONObject.getString(StringCipher.decode("", "")));
                token.setWifiMacAddress(jSONObject.getString(StringCipher.decode("", "")));
                token.setDeviceUniqueId(jSONObject.getString(StringCipher.decode("", "")));
                token.setAndroidId(jSONObject.getString(StringCipher.decode("", "")));

                return token;
            } catch (Exception e) {
                DebugLog.logThrowable(e);
                return null;
            }
        }
    }
}
