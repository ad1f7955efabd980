package com.brinetec.android.plugin.loading.handler;

import org.json.JSONObject;

/** The host activity of the pay page: it does what the page asks of the screen. */
public interface ActivityHandler {
    void startCreditKeyboard(JSONObject params, String callBack);

    void startNumberKeyboard(JSONObject params, String callBack);

    void startPasswordKeyboard(JSONObject params, String callBack);

    void startCamera(JSONObject params, String callBack);

    void upFile(JSONObject params, String callBack);

    String goBack();

    void repay();

    void notifyPayResult(String result);
}
