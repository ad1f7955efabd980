/*
 * Receives the reply to a token request and routes it to a LoginCallback. A transport error
 * reports stat code 3060 and goes to onError. A successful reply is parsed as JSON, and its code
 * field picks the outcome: onComplete with three login fields, an anti-addiction call with its
 * detail and extra, or onError with stat code 3061. The callback may be null; matching replies are
 * then still saved through TokenManager.
 */
package com.xiaomi.hy.dj.support;

import android.content.Context;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;
import com.xiaomi.hy.dj.http.RequestCallback;
import com.xiaomi.hy.dj.log.Logger;
import com.xiaomi.hy.dj.login.LoginResult;
import com.xiaomi.hy.dj.model.TokenManager;
import com.xiaomi.hy.dj.stat.StatReporter;

import org.json.JSONException;
import org.json.JSONObject;

class TokenResponseHandler extends RequestCallback {
    final LoginManager.LoginCallback callback;

    final Context context;

    final LoginManager loginManager;

    TokenResponseHandler(LoginManager this$0, Context context, LoginManager.LoginCallback loginCallback) {
        this.loginManager = this$0;
        this.context = context;
        this.callback = loginCallback;
    }

    @Override // com.xiaomi.hy.dj.http.RequestCallback
    public void onError(String response) {
        Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + response);
        StatReporter.getInstance().reportCode(3060);
        if (this.callback != null) {
            this.callback.onError(StringDecoder.decode("") + response);
        }
    }

    @Override // com.xiaomi.hy.dj.http.RequestCallback
    public void onSuccess(String response) {
        try {
            Logger.error(StringDecoder.decode("") + response);
            // A reply that is not JSON leaves jsonObject null. The optString call below then
            // throws, and the outer catch reports stat code 3061 and calls onError.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {
            }
            String code = jsonObject.optString(StringDecoder.decode(""));
            // Saving to TokenManager is a separate check from the onComplete branch below and
            // passes a null extra.
            if (TextUtils.equals(code, StringDecoder.decode(""))) {
                TokenManager.getInstance().save2File(this.context, response, (String) null);
            }
            if (TextUtils.equals(code, StringDecoder.decode(""))) {
                if (this.callback != null) {
                    StatReporter.getInstance().reportCode(2044);
                    // The three values go into static LoginResult fields before onComplete, so
                    // they can still be read after the callback returns.
                    LoginResult.first = jsonObject.optString(StringDecoder.decode(""));
                    LoginResult.second = jsonObject.optString(StringDecoder.decode(""));
                    LoginResult.third = jsonObject.optString(StringDecoder.decode(""));
                    this.callback.onComplete(LoginResult.first, LoginResult.second, LoginResult.third);
                    return;
                }
            } else if (TextUtils.equals(code, StringDecoder.decode("")) || TextUtils.equals(code, StringDecoder.decode("")) || TextUtils.equals(code, StringDecoder.decode("")) || TextUtils.equals(code, StringDecoder.decode(""))) {
                String addictionDetail = jsonObject.optString(StringDecoder.decode(""));
                String addictionExtra = jsonObject.optString(StringDecoder.decode(""));
                TokenManager.getInstance().save2File(this.context, response, addictionExtra);
                if (this.callback != null) {
                    this.callback.onAntiAddicton(Integer.parseInt(code), addictionDetail, addictionExtra);
                    return;
                }
                return;
            } else {
                StatReporter.getInstance().reportCode(3061);
                if (this.callback != null) {
                    this.callback.onError(StringDecoder.decode("") + code);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatReporter.getInstance().reportCode(3061);
            if (this.callback != null) {
                this.callback.onError(StringDecoder.decode("") + e.getMessage());
            }
        }
    }
}
