package com.miui.zeus.utils.network;

import android.content.Context;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.LocaleUtils;
import com.miui.zeus.utils.device.UrlSigner;
import com.miui.zeus.utils.file.IoUtils;

import org.json.JSONObject;

public abstract class ApiClient<T extends BaseResponse> {
    private static final String TAG = StringCipher.decrypt("", "");
    private static final String KEY_SIGN = StringCipher.decrypt("", "");
    private static final String KEY_APP_KEY = StringCipher.decrypt("", "");
    private String mAppKey;
    private String mAppToken;

    private JSONObject mExtraData;
    protected final String mUrl;

    protected final long mTs;

    protected Context mContext;

    public ApiClient(String mUrl) {
        if (TextUtils.isEmpty(mUrl)) {
            throw new IllegalArgumentException(StringCipher.decrypt("", ""));
        }
        this.mUrl = mUrl;
        this.mTs = System.currentTimeMillis();
    }

    private HttpRequest addCommonRequest(HttpRequest request) {
        if (request == null) return null;

        request.addParam(StringCipher.decrypt("", ""), nonce());
        return request;
    }

    private String getServerResponse(HttpResponse response) {
        if (response != null) {
            byte[] bytes = IoUtils.readBytesQuietly(response.getStream());
            if (bytes != null) {
                String content = new String(bytes);
                Logger.info(getFullTag(), String.format(StringCipher.decrypt("", ""), content));
                return content;
            }
        }
        return null;
    }

    private String nonce() {
        return LocaleUtils.randomNonce();
    }

    protected void trackHttpConnection(HttpResponse response, long duration) {
    }

    private ApiResult<T> parseHttpResponseInternal(HttpResponse response) {
        final String content = getServerResponse(response);
        final ErrorType errorType;
        T t;
        if (TextUtils.isEmpty(content)) {
            Logger.debug(getFullTag(), StringCipher.decrypt("", ""));
            errorType = ErrorType.NULL_RESPONSE;
        } else if ((t = parseHttpResponse(content)) == null) {
            Logger.debug(getFullTag(), StringCipher.decrypt("", ""));
            errorType = ErrorType.INVALID_RESPONSE;
        } else {
            if (!t.isSuccessful()) {
                Logger.debug(getFullTag(), StringCipher.decrypt("", "") + t.getErrorMessage());
                errorType = ErrorType.SERVER;
            } else if (t.hasContent()) {
                return ApiResult.of(t);
            } else {
                Logger.debug(getFullTag(), StringCipher.decrypt("", ""));
                errorType = ErrorType.NO_CONTENT;
            }
        }
        return ApiResult.ofError(errorType);
    }

    private void sign(HttpRequest request) {
        if (request == null) {
            Logger.debug(getFullTag(), StringCipher.decrypt("", ""));
            return;
        }
        if (TextUtils.isEmpty(mAppKey) || TextUtils.isEmpty(mAppToken)) {
            Logger.debug(getFullTag(), StringCipher.decrypt("", ""));
            return;
        }
        request.addParam(KEY_APP_KEY, mAppKey);
        request.addParam(KEY_SIGN, UrlSigner.computeSignature(request.getPath(), request.getHost(),
                request.getParams(), mAppToken));
    }

    protected abstract String getTagPrefix();

    protected abstract HttpRequest buildHttpRequest();

    protected abstract T parseHttpResponse(String content);

    protected final ApiResult<T> connect(Context context, String appKey, String appToken) {
        return connect(context, appKey, appToken, null);
    }

    protected final ApiResult<T> connect(Context context, String appKey, String appToken, JSONObject extraData) {
        this.mExtraData = extraData;
        return connect(new UrlHttpClient(), context, appKey, appToken);
    }

    protected final ApiResult<T> connect(HttpClient client, Context context, String appKey, String appToken) {
        try {
            this.mContext = context;
            this.mAppKey = appKey;
            this.mAppToken = appToken;

            HttpRequest request = addCommonRequest(buildHttpRequest());
            sign(request);
            Logger.info(getFullTag(), StringCipher.decrypt("", "") + request.toString());
            long begin = System.currentTimeMillis();
            HttpResponse response = client.execute(request);
            trackHttpConnection(response, System.currentTimeMillis() - begin);
            return parseHttpResponseInternal(response);
        } catch (Exception e) {
            Logger.verboseWithThrowable(getFullTag(), StringCipher.decrypt("", ""), e);
            return ApiResult.ofError(ErrorType.EXCEPTION);
        }
    }

    protected final JSONObject getExtraData() {
        return mExtraData;
    }

    protected final String getFullTag() {
        return getTagPrefix() + StringCipher.decrypt("", "") + TAG;
    }
}
