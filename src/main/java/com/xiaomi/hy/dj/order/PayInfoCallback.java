/*
 * Handles the server reply to a pay-info request for one order. The Base64 body is decoded to
 * JSON, and an HMAC over its code, message and data fields is checked against its sign field. If
 * the check passes, the data field is Base64-decoded, decrypted with a fixed hex key and parsed as
 * JSON. The outcome goes to the handler's callback as onStatus, onPayResult, onPayInfo or
 * onFailed, chosen by the code and the pay type. Both entry points first read the handler's
 * cancelled flag and do nothing once the request is cancelled.
 */
package com.xiaomi.hy.dj.order;

import android.text.TextUtils;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request callback bound to one OrderRequest and one order id; it reads the handler's cancelled
 * flag, appKey and callback but never writes them.
 */
class PayInfoCallback extends RequestCallback {
    /**
     * Shared request state: the cancelled flag, the appKey that forms the HMAC key, and the
     * callback that receives every outcome.
     */
    final OrderRequest handler;
    /**
     * Used only in the onStatus 4013 branch, where it is handed back to the callback.
     */
    final String orderId;

    PayInfoCallback(OrderRequest handler, String orderId) {
        this.handler = handler;
        this.orderId = orderId;
    }

    @Override
    public void onError(String message) {
        // A cancelled request stays silent, so a late failure reaches no callback.
        if (this.handler.cancelled) {
            return;
        } else {
            // Transport failures are counted under stat code 3060 before the callback hears of
            // them.
            StatReporter.getInstance().reportCode(3060);
            this.handler.callback.onNetworkError();
        }
    }

    @Override
    public void onSuccess(String response) {
        if (this.handler.cancelled) {
            return;
        } else {
            try {
                Logger.info(StringDecoder.decode(""), URLConfig.URL_GET_PAYINFO);
                // The raw body is Base64 text; it is decoded to bytes and then to a string with a
                // decoded charset name before JSON parsing.
                byte[] decoded = Base64Util.decodeBase64(response);
                String decodedResponse = new String(decoded, StringDecoder.decode(""));
                Logger.info(StringDecoder.decode(""), decodedResponse);
                JSONObject jsonResponse = new JSONObject(decodedResponse);
                // optString gives an empty string for an absent field, so a missing field fails
                // the sign or code check instead of throwing here.
                String expectedSign = jsonResponse.optString(StringDecoder.decode(""));
                String encryptedData = jsonResponse.optString(StringDecoder.decode(""));
                String statusMessage = jsonResponse.optString(StringDecoder.decode(""));
                String code = jsonResponse.optString(StringDecoder.decode(""));
                // The signed content is these three fields; their order in the signed text is
                // whatever AppUtils.buildQueryString makes of the map, not the order of the puts.
                Map<String, String> signMap = new HashMap<>();
                signMap.put(StringDecoder.decode(""), code);
                signMap.put(StringDecoder.decode(""), statusMessage);
                signMap.put(StringDecoder.decode(""), encryptedData);
                Logger.info(StringDecoder.decode(""), encryptedData);
                String queryString= AppUtils.buildQueryString(signMap);
                // Two decoded constants are appended to the query string, and one to the app key,
                // so the server must build exactly the same strings for the signatures to match.
                queryString=queryString + StringDecoder.decode("") + StringDecoder.decode("");
                String secretKey=this.handler.appKey + StringDecoder.decode("");
                String signature = HmacUtil.hmacString(queryString, secretKey);
                // Decryption happens only when the computed signature equals the sign field and
                // the code is one of two accepted values.
                if (signature.equals(expectedSign) && (code.equals(StringDecoder.decode("")) || code.equals(StringDecoder.decode("")))) {
                    byte[] encryptedBytes = Base64Util.decodeBase64(encryptedData);
                    // The key is a fixed hex string turned into bytes by hexToBytes; a wrong key
                    // or corrupt data throws and ends in the 3063 failure below.
                    byte[] decryptedBytes = CipherUtils.decryptWithKey(encryptedBytes, CipherUtils.hexToBytes(StringDecoder.decode("")));
                    String decryptedData = new String(decryptedBytes, StringDecoder.decode(""));
                    // For one of the two accepted codes the decrypted text goes to onStatus 4012
                    // as is, without being parsed for a pay type.
                    if (code.equals(StringDecoder.decode(""))) {
                        if (this.handler.callback != null) {
                            this.handler.callback.onStatus(4012, statusMessage, decryptedData);
                        }
                        return;
                    }
                    Logger.info(StringDecoder.decode(""), decryptedData);
                    JSONObject payData = new JSONObject(decryptedData);
                    String payType = payData.optString(StringDecoder.decode(""));
                    // For this pay type the result field goes straight to onPayResult and no pay
                    // info is built.
                    if (TextUtils.equals(StringDecoder.decode(""), payType)) {
                        String resultValue = payData.optString(StringDecoder.decode(""));
                        this.handler.callback.onPayResult(resultValue);
                        return;
                    }
                    String orderInfo = payData.optString(StringDecoder.decode(""));
                    String fallbackInfo = payData.optString(StringDecoder.decode(""));
                    String weixinAppId = payData.optString(StringDecoder.decode(""));
                    String cashierUrl = payData.optString(StringDecoder.decode(""));
                    // For this pay type, seven fields are copied into a new JSON object whose text
                    // becomes the pay info; if building it throws JSONException, control falls
                    // through to the general choice below.
                    if (StringDecoder.decode("").equals(payType)) {
                        JSONObject payParams = new JSONObject();
                        try {
                            payParams.put(StringDecoder.decode(""), payData.optString(StringDecoder.decode("")));
                            payParams.put(StringDecoder.decode(""), payData.optString(StringDecoder.decode("")));
                            payParams.put(StringDecoder.decode(""), payData.optString(StringDecoder.decode("")));
                            payParams.put(StringDecoder.decode(""), payData.optString(StringDecoder.decode("")));
                            payParams.put(StringDecoder.decode(""), payData.optString(StringDecoder.decode("")));
                            payParams.put(StringDecoder.decode(""), payData.optString(StringDecoder.decode("")));
                            payParams.put(StringDecoder.decode(""), payData.optString(StringDecoder.decode("")));
                            this.handler.callback.onPayInfo(payType, payParams.toString(), null);
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    Logger.info(StringDecoder.decode(""), weixinAppId);
                    Logger.info(StringDecoder.decode(""), cashierUrl);
                    // The first non-empty value wins: order info alone, else the app id with the
                    // cashier URL. If both are empty, the fallback field is sent, even when it is
                    // empty too.
                    if (!TextUtils.isEmpty(orderInfo)) {
                        this.handler.callback.onPayInfo(payType, orderInfo, null);
                        return;
                    }

                    if (!TextUtils.isEmpty(weixinAppId)) {
                        this.handler.callback.onPayInfo(payType, weixinAppId, cashierUrl);
                        return;
                    }

                    this.handler.callback.onPayInfo(payType, fallbackInfo, null);
                } else if (code.equals(StringDecoder.decode(""))) {
                    if (this.handler.callback != null) {
                        this.handler.callback.onStatus(4013, statusMessage, this.orderId);
                    }

                } else {
                    // Every other outcome is counted and reported as failure 3063, and the decoded
                    // response is logged.
                    StatReporter.getInstance().reportCode(3063);
                    this.handler.callback.onFailed(3063);
                    Logger.error(StringDecoder.decode(""), decodedResponse);
                }
            } catch (Exception e) {
                e.printStackTrace();
                StatReporter.getInstance().reportCode(3063);
                this.handler.callback.onFailed(3063);
            }
        }
    }
}
