/*
 * Handles the server reply that confirms a payment. The Base64 body is decoded to JSON, and an
 * HMAC over its status, fuid and data fields is compared with its code field. On a match with the
 * accepted status, the data is decrypted and the order id inside it goes to onPayResult. Any other
 * outcome, including an exception, becomes onFailed 3064, and a network error becomes
 * onNetworkError after stat code 3060.
 */
package com.xiaomi.hy.dj.order;

import com.fg.smallgame.cube3.StringDecoder;
import com.xiaomi.hy.dj.http.RequestCallback;
import com.xiaomi.hy.dj.log.Logger;
import com.xiaomi.hy.dj.stat.StatReporter;
import com.xiaomi.hy.dj.support.AppUtils;
import com.xiaomi.hy.dj.support.Base64Util;
import com.xiaomi.hy.dj.support.CipherUtils;
import com.xiaomi.hy.dj.support.HmacUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shares the cancelled flag, appKey and callback of its OrderRequest in the same way as
 * PayInfoCallback, but keeps no order id.
 */
class PayResultCallback extends RequestCallback {
    final OrderRequest handler;

    PayResultCallback(OrderRequest handler) {
        this.handler = handler;
    }

    @Override
    public void onError(String message) {
        if (this.handler.cancelled) {
            return;
        } else {
            StatReporter.getInstance().reportCode(3060);
            this.handler.callback.onNetworkError();
        }
    }

    @Override
    public void onSuccess(String response) {
        // Once the request is cancelled, the reply is dropped without any callback.
        if (this.handler.cancelled) {
            return;
        } else {
            try {
                byte[] decryptedBytes = Base64Util.decodeBase64(response);
                String decryptedString = new String(decryptedBytes, StringDecoder.decode(""));
                Logger.info(StringDecoder.decode(""), decryptedString);
                JSONObject jsonObject = new JSONObject(decryptedString);

                // Here the code field holds the expected signature and status holds the outcome,
                // unlike PayInfoCallback, where code is the outcome.
                String code = jsonObject.optString(StringDecoder.decode(""));
                String data = jsonObject.optString(StringDecoder.decode(""));
                String fuid = jsonObject.optString(StringDecoder.decode(""));
                String status = jsonObject.optString(StringDecoder.decode(""));

                Map<String, String> queryParams = new HashMap<>();
                queryParams.put(StringDecoder.decode(""), status);
                queryParams.put(StringDecoder.decode(""), fuid);
                queryParams.put(StringDecoder.decode(""), data);

                Logger.info(StringDecoder.decode(""), data);
                // The signed text and key are built as in PayInfoCallback: the query string plus
                // two decoded constants, and the appKey plus one decoded constant.
                String queryString = AppUtils.buildQueryString(queryParams) + StringDecoder.decode("") +
                        StringDecoder.decode("");
                String hmacKey = this.handler.appKey + StringDecoder.decode("");
                String hmacValue = HmacUtil.hmacString(queryString, hmacKey);
                // Both the signature and the status must match; otherwise the data is never
                // decrypted.
                if (hmacValue.equals(code) && status.equals(StringDecoder.decode(""))) {
                    byte[] decodedData = Base64Util.decodeBase64(data);
                    byte[] decryptedData = CipherUtils.decryptWithKey(decodedData, CipherUtils.hexToBytes(StringDecoder.decode("")));
                    String decryptedDataString = new String(decryptedData, StringDecoder.decode(""));

                    Logger.info(StringDecoder.decode(""), decryptedDataString);
                    JSONObject dataJson = new JSONObject(decryptedDataString);
                    String orderId = dataJson.optString(StringDecoder.decode(""));
                    this.handler.callback.onPayResult(orderId);
                } else {
                    // Unlike the pay-info failure path, this one sends no stat report before
                    // onFailed.
                    this.handler.callback.onFailed(3064);
                    Logger.error(StringDecoder.decode(""), decryptedString);
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.handler.callback.onFailed(3064);
            }

        }
    }

}
