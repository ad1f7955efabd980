package com.xiaomi.hy.dj.order;

import android.os.Bundle;

import com.fg.smallgame.cube3.StringDecoder;
import com.xiaomi.hy.dj.config.URLConfig;
import com.xiaomi.hy.dj.http.RequestCallback;
import com.xiaomi.hy.dj.log.Logger2;
import com.xiaomi.hy.dj.stat.StatReporter;
import com.xiaomi.hy.dj.support.AppUtils;
import com.xiaomi.hy.dj.support.Base64Util2;
import com.xiaomi.hy.dj.support.CipherUtils;
import com.xiaomi.hy.dj.support.HmacUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class CreateOrderCallback extends RequestCallback {
    final OrderRequest owner;

    CreateOrderCallback(OrderRequest orderRequest) {
        this.owner = orderRequest;
    }

    @Override
    public void onError(String str) {
        if (!this.owner.cancelled) {
            StatReporter.getInstance().reportCode(3060);
            this.owner.callback.onError();
        }
    }

    @Override
    public void onSuccess(String str) {
        if (!this.owner.cancelled) {
            try {
                Logger2.info(StringDecoder.decode(""), URLConfig.URL_CREATE_ORDER);
                byte[] decodeBase64 = Base64Util2.decodeBase64(str);
                String str2 = new String(decodeBase64, StringDecoder.decode(""));
                JSONObject jSONObject = new JSONObject(str2);
                str = jSONObject.optString(StringDecoder.decode(""));
                String optString = jSONObject.optString(StringDecoder.decode(""));
                String optString2 = jSONObject.optString(StringDecoder.decode(""));
                String optString3 = jSONObject.optString(StringDecoder.decode(""));
                Map hashMap = new HashMap();
                hashMap.put(StringDecoder.decode(""), optString3);
                hashMap.put(StringDecoder.decode(""), optString2);
                hashMap.put(StringDecoder.decode(""), optString);
                Logger2.debug(StringDecoder.decode(""), jSONObject.toString());
                // Verify the response signature before trusting its data
                String hmacString = HmacUtil.hmacString(AppUtils.buildQueryString(hashMap) + StringDecoder.decode("") + StringDecoder.decode(""), this.owner.appKey + StringDecoder.decode(""));
                if (hmacString.equals(str) && optString3.equals(StringDecoder.decode(""))) {
                    byte[] decryptWithKey = CipherUtils.decryptWithKey(Base64Util2.decodeBase64(optString), CipherUtils.hexToBytes(StringDecoder.decode("")));
                    optString = new String(decryptWithKey, StringDecoder.decode(""));
                    Logger2.debug(StringDecoder.decode(""), optString);
                    JSONObject jSONObject2 = new JSONObject(optString);
                    this.owner.orderId = jSONObject2.optString(StringDecoder.decode(""));
                    this.owner.feeValue = jSONObject2.optString(StringDecoder.decode(""));
                    if (this.owner.displayName == null || "".equals(this.owner.displayName)) {
                        this.owner.displayName = jSONObject2.getString(StringDecoder.decode(""));
                    }
                    String optString4 = jSONObject2.optString(StringDecoder.decode(""));
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode(""), this.owner.orderId);
                    bundle.putString(StringDecoder.decode(""), this.owner.displayName);
                    bundle.putString(StringDecoder.decode(""), this.owner.feeValue);
                    bundle.putString(StringDecoder.decode(""), this.owner.appId);
                    bundle.putString(StringDecoder.decode(""), this.owner.appKey);
                    JSONArray jSONArray = new JSONArray(optString4);
                    Map<String, Object> hashMap2 = new HashMap<>();
                    hashMap2.put(StringDecoder.decode(""), this.owner.orderId);
                    hashMap2.put(StringDecoder.decode(""), this.owner.displayName);
                    hashMap2.put(StringDecoder.decode(""), this.owner.feeValue);
                    hashMap2.put(StringDecoder.decode(""), this.owner.appId);
                    hashMap2.put(StringDecoder.decode(""), this.owner.appKey);
                    if (jSONArray.length() > 0) {
                        int i = 0;
                        while (true) {
                            if (i >= jSONArray.length()) {
                                break;
                            }
                            JSONObject optJSONObject = jSONArray.optJSONObject(i);
                            hashMap2.put(optJSONObject.optString(StringDecoder.decode("")), optJSONObject.optInt(StringDecoder.decode("")));
                            i++;
                        }
                    }
                    this.owner.callback.onSuccess(hashMap2);
                    return;
                } else if (hmacString.equals(str) && (StringDecoder.decode("").equals(optString3) || StringDecoder.decode("").equals(optString3))) {
                    this.owner.callback.onResult(optString3, optString2);
                    return;
                } else if (!hmacString.equals(str) || !optString3.equals(StringDecoder.decode(""))) {
                    StatReporter.getInstance().reportCode(3062);
                    this.owner.callback.onFailure(3062);
                    Logger2.error(StringDecoder.decode(""), jSONObject.toString());
                    return;
                } else {
                    StatReporter.getInstance().reportCode(184);
                    this.owner.callback.onFailure(184);
                    Logger2.error(StringDecoder.decode(""), jSONObject.toString());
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
