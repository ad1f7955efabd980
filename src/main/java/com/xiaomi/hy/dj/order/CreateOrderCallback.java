/*
 * Handles the server reply to the order-creation POST from OrderRequest.createOrder and turns it
 * into exactly one call on the owner's OrderCallback, or none once the owner is cancelled. The
 * reply is Base64-decoded into a JSON envelope. Its sign field is checked against an HMAC
 * recomputed from the code, message and data fields, keyed with the owner's appKey. On the
 * accepted code the data field is decrypted into order details, which are written back into the
 * owner's orderId, feeValue and displayName, so later requestPayInfo or queryOrder calls on the
 * same OrderRequest send them.
 */
package com.xiaomi.hy.dj.order;

import android.os.Bundle;

import com.fg.smallgame.cube3.StringDecoder;
import com.xiaomi.hy.dj.config.URLConfig;
import com.xiaomi.hy.dj.http.RequestCallback;
import com.xiaomi.hy.dj.log.Logger;
import com.xiaomi.hy.dj.stat.StatReporter;
import com.xiaomi.hy.dj.support.AppUtils;
import com.xiaomi.hy.dj.support.Base64Util;
import com.xiaomi.hy.dj.support.CipherUtils;
import com.xiaomi.hy.dj.support.HmacUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class CreateOrderCallback extends RequestCallback {
    /**
     * Shared with OrderRequest: this handler reads its cancelled flag, appKey and callback, and
     * writes its order fields.
     */
    final OrderRequest owner;

    CreateOrderCallback(OrderRequest orderRequest) {
        this.owner = orderRequest;
    }

    @Override
    public void onError(String str) {
        // cancel() only sets a flag and does not stop the POST, so this check is what keeps a
        // cancelled request from reaching the callback.
        if (!this.owner.cancelled) {
            StatReporter.getInstance().reportCode(3060);
            this.owner.callback.onError();
        }
    }

    @Override
    public void onSuccess(String response) {
        if (!this.owner.cancelled) {
            try {
                Logger.info(StringDecoder.decode(""), URLConfig.URL_CREATE_ORDER);
                byte[] decoded = Base64Util.decodeBase64(response);
                JSONObject jSONObject = new JSONObject(new String(decoded, StringDecoder.decode("")));
                String sign = jSONObject.optString(StringDecoder.decode(""));
                String data = jSONObject.optString(StringDecoder.decode(""));
                String message = jSONObject.optString(StringDecoder.decode(""));
                String code = jSONObject.optString(StringDecoder.decode(""));
                // Holds the three signed fields and leaves out the sign itself; buildQueryString
                // turns them into the string that is hashed.
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put(StringDecoder.decode(""), code);
                hashMap.put(StringDecoder.decode(""), message);
                hashMap.put(StringDecoder.decode(""), data);
                Logger.debug(StringDecoder.decode(""), jSONObject.toString());
                // Verify the response signature before trusting its data
                String hmacString = HmacUtil.hmacString(AppUtils.buildQueryString(hashMap) + StringDecoder.decode("") + StringDecoder.decode(""), this.owner.appKey + StringDecoder.decode(""));
                // The details are decrypted only when the signature matches and the code is the
                // one success value; the key is a fixed hex string turned into bytes.
                if (hmacString.equals(sign) && code.equals(StringDecoder.decode(""))) {
                    byte[] decrypted = CipherUtils.decryptWithKey(Base64Util.decodeBase64(data), CipherUtils.hexToBytes(StringDecoder.decode("")));
                    data = new String(decrypted, StringDecoder.decode(""));
                    Logger.debug(StringDecoder.decode(""), data);
                    JSONObject order = new JSONObject(data);
                    this.owner.orderId = order.optString(StringDecoder.decode(""));
                    this.owner.feeValue = order.optString(StringDecoder.decode(""));
                    // A name already given by a FeePurchase or OrderPurchase wins; the server name
                    // only fills an empty one, and getString throws if it is absent, which lands
                    // in the catch below as 3062.
                    if (this.owner.displayName == null || "".equals(this.owner.displayName)) {
                        this.owner.displayName = order.getString(StringDecoder.decode(""));
                    }
                    String feesJson = order.optString(StringDecoder.decode(""));
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode(""), this.owner.orderId);
                    bundle.putString(StringDecoder.decode(""), this.owner.displayName);
                    bundle.putString(StringDecoder.decode(""), this.owner.feeValue);
                    bundle.putString(StringDecoder.decode(""), this.owner.appId);
                    bundle.putString(StringDecoder.decode(""), this.owner.appKey);
                    JSONArray jSONArray = new JSONArray(feesJson);
                    // Starts with the five base entries; the fee list then adds one entry per
                    // array element.
                    Map<String, Object> result = new HashMap<>();
                    result.put(StringDecoder.decode(""), this.owner.orderId);
                    result.put(StringDecoder.decode(""), this.owner.displayName);
                    result.put(StringDecoder.decode(""), this.owner.feeValue);
                    result.put(StringDecoder.decode(""), this.owner.appId);
                    result.put(StringDecoder.decode(""), this.owner.appKey);
                    // Each element adds its name field mapped to its int field, so two distinct
                    // names give seven entries. A repeated name, or one equal to a base key,
                    // overwrites the earlier value. A non-object element gives null from
                    // optJSONObject and the NullPointerException goes to the catch.
                    if (jSONArray.length() > 0) {
                        int i = 0;
                        while (true) {
                            if (i >= jSONArray.length()) {
                                break;
                            }
                            JSONObject optJSONObject = jSONArray.optJSONObject(i);
                            result.put(optJSONObject.optString(StringDecoder.decode("")), optJSONObject.optInt(StringDecoder.decode("")));
                            i++;
                        }
                    }
                    this.owner.callback.onSuccess(result);
                    return;
                } else if (hmacString.equals(sign) && (StringDecoder.decode("").equals(code) || StringDecoder.decode("").equals(code))) {
                    this.owner.callback.onResult(code, message);
                    return;
                } else if (!hmacString.equals(sign) || !code.equals(StringDecoder.decode(""))) {
                    StatReporter.getInstance().reportCode(3062);
                    this.owner.callback.onFailure(3062);
                    Logger.error(StringDecoder.decode(""), jSONObject.toString());
                    return;
                } else {
                    StatReporter.getInstance().reportCode(184);
                    this.owner.callback.onFailure(184);
                    Logger.error(StringDecoder.decode(""), jSONObject.toString());
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                StatReporter.getInstance().reportCode(3062);
                this.owner.callback.onFailure(3062);
            }
        }
    }
}
