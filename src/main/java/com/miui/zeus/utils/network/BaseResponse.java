package com.miui.zeus.utils.network;

import com.fg.smallgame.cube3.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse {
    private static final String KEY_ERROR_MESSAGE = StringCipher.decrypt("", "");
    private static final int DEFAULT_ERROR_STATUS = -1;
    protected static final String KEY_STATUS = StringCipher.decrypt("", "");
    private static final int STATUS_OK = 0;

    protected int status = DEFAULT_ERROR_STATUS;
    private String errorMessage;

    protected BaseResponse(String jsonText) throws JSONException {
        final JSONObject jsonObject = new JSONObject(jsonText);
        status = jsonObject.optInt(KEY_STATUS, DEFAULT_ERROR_STATUS);
        errorMessage = jsonObject.optString(KEY_ERROR_MESSAGE, null);
        parse(jsonObject);
    }

    public abstract boolean hasContent();

    public final String getErrorMessage() {
        return errorMessage;
    }

    public final int getStatusCode() {
        return status;
    }

    public final boolean isSuccessful() {
        return status == STATUS_OK;
    }

    protected abstract void parse(JSONObject jsonObject);

}
