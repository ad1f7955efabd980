/*
 * Entry points that start network requests on background threads, plus helpers that build
 * encrypted, signed query strings and deliver results. Each start method calls callback.onStart on
 * the caller's thread and then runs a task on a new Thread; those tasks post outcomes back through
 * mainHandler so callbacks run on the main looper. sendRequest and AnonymousLoginTask read the
 * static appContext, which stays null until init or the constructor runs. The query builders
 * AES-encrypt the payload, Base64 it, sign the Base64 text with HMAC-SHA1 and URL-encode both into
 * the query, while handleLoginResponse copies server settings into static AntiConfig fields.
 */
package com.xiaomi.hy.dj.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.wali.basetool.io.HttpUtils;
import cn.com.wali.basetool.io.QHttpRequest;
import cn.com.wali.basetool.io.QHttpResponse;
import cn.com.wali.basetool.utils.AESEncryption;
import cn.com.wali.basetool.utils.Base64;

import com.fg.smallgame.cube3.StringDecoder;
import com.google.protobuf.GeneratedMessage;
import com.wali.gamecenter.report.utils.ZSIMInfo;
import com.xiaomi.gamecenter.sdk.GeneralStatInfo;
import com.xiaomi.gamecenter.sdk.anti.AntiConfig;
import com.xiaomi.gamecenter.sdk.protocol.HmacSHA1Encryption;
import com.xiaomi.gamecenter.sdk.utils.MiPackageUtils;
import com.xiaomi.hy.dj.config.SDKConfig;
import com.xiaomi.hy.dj.config.URLConfig;
import com.xiaomi.hy.dj.log.Logger;
import com.xiaomi.hy.dj.support.DeviceInfo;
import com.xiaomi.hy.dj.support.FileUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public class RequestHelper {

    /**
     * Created once by init; getInstance returns it.
     */
    private static volatile RequestHelper instance = null;

    /**
     * Bound to the main looper, so every posted task runs on the main thread in the order it was
     * posted.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static Context appContext = null;

    /**
     * Each construction overwrites the shared static appContext used by every request, not only
     * state of this instance.
     */
    public RequestHelper(Context context) {
        appContext = context;
    }

    /**
     * Uses the long version code from API 28 on and the int field before that; any failure, such
     * as an unknown package, returns 0.
     */
    static long getVersionCode(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            if (Build.VERSION.SDK_INT >= 28) {
                return info.getLongVersionCode();
            }
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Returns null for a null message, an empty field query or any exception along the way.
     */
    public static String buildSignedQuery(GeneratedMessage generatedMessage, String secret, String key) {
        StringBuffer query;
        if (generatedMessage == null) {
            return null;
        }
        try {
            query = new StringBuffer();
            // getSortQueryString renders the message's set fields as a sorted query string, which
            // becomes the plaintext to encrypt.
            String queryByPB = MiPackageUtils.getSortQueryString(generatedMessage.getAllFields());
            if (Logger.isEnabled()) {
                Logger.error(StringDecoder.decode("") + queryByPB);
            }
            if (TextUtils.isEmpty(queryByPB)) {
                return null;
            }
            // AES in ECB mode with a decoded key; the ciphertext is then Base64-encoded, and that
            // Base64 text, not the plaintext, is what gets signed.
            byte[] encryptResult = AESEncryption.encryptAesEcb(queryByPB, StringDecoder.decode("").getBytes());
            String encodeResult = Base64.encode(encryptResult);
            if (Logger.isEnabled()) {
                Logger.error(StringDecoder.decode("") + encodeResult);
            }
            byte[] signedKey = encodeResult.getBytes();
            // A null secret signs with an empty HMAC key instead of failing.
            if (secret == null) {
                secret = "";
            }
            String signedResult = HmacSHA1Encryption.hmacSHA1EncryptBase64(signedKey, secret);
            // The query is a decoded prefix with the URL-encoded ciphertext, a prefix with the key
            // unencoded, and a prefix with the URL-encoded signature.
            query.append(StringDecoder.decode("") + URLEncoder.encode(encodeResult, StringDecoder.decode("")));
            query.append(StringDecoder.decode("") + key);
            query.append(StringDecoder.decode("") + URLEncoder.encode(signedResult, StringDecoder.decode("")));
            return query.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建 AnonymousLoginV3Req 请求 query
     */
    public static String buildQueryString(String devAppId, String secret, String needSignedContent,
                                          String deviceNo, String channel,
                                          String imei, String imsi, String sdkVersion, String ua,
                                          String currentChannel, String imeiMd5, String firstChannel) {
        StringBuffer query = null;
        try {
            query = new StringBuffer();
            //devAppId 需要放一份在加密内容之中
            String needSignedStr = String.format(Locale.getDefault(),
                    StringDecoder.decode(""),
                    secret, channel, deviceNo, currentChannel, devAppId, firstChannel, imei, imeiMd5, imsi, needSignedContent, sdkVersion, ua);
            // The only null return; failures after this point fall into the catch and still return
            // the buffer.
            if (TextUtils.isEmpty(needSignedStr)) {
                return null;
            }
            byte[] encryptResult = AESEncryption.encryptAesEcb(needSignedStr, StringDecoder.decode("").getBytes());
            String encodeResult = Base64.encode(encryptResult);
            Logger.error(StringDecoder.decode("") + encodeResult);
            // signBytes returns null instead of throwing when the HMAC fails.
            String signedResult = signBytes(encodeResult.getBytes(), secret);
            Logger.error(StringDecoder.decode("") + signedResult);
            query.append(StringDecoder.decode("") + URLEncoder.encode(encodeResult, StringDecoder.decode("")));
            // devAppId is appended without URL encoding, unlike the ciphertext and signature
            // around it.
            query.append(StringDecoder.decode("") + devAppId);
            query.append(StringDecoder.decode("") + URLEncoder.encode(signedResult, StringDecoder.decode("")));


        } catch (Exception e) {
            e.printStackTrace();
        }
        String queryStr = query.toString();
        Logger.error(StringDecoder.decode("") + queryStr);
        return queryStr;
    }

    /**
     * Wraps the HMAC-SHA1 Base64 signature so callers get null on failure; a null secret is
     * treated as empty.
     */
    private static String signBytes(byte[] signedKey, String secret) {

        try {
            if (secret == null) {
                secret = "";
            }
            String json = HmacSHA1Encryption.hmacSHA1EncryptBase64(signedKey, secret);
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按参数名升序排序后拼接非空参数
     *
     * @param params 请求参数或业务参数数据结构
     * @return 拼接后的查询字符串
     */
    public static String buildSortedQuery(Map<String, String> params) {
        // params must not be null. Keys sort in natural String order and entries with null or
        // empty values are skipped; for example {b=2, a=1} gives a, separator, 1, delimiter, b,
        // separator, 2, with no delimiter after the last key.
        List<String> paramsKeyList = new ArrayList<String>(params.keySet());
        Collections.sort(paramsKeyList);
        String result = "";
        for (int i = 0; i < paramsKeyList.size(); i++) {
            String key = paramsKeyList.get(i);
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                // The delimiter is left out only for the key at the last sorted index.
                if (i == paramsKeyList.size() - 1) {
                    result = result + key + StringDecoder.decode("") + value;
                } else {
                    result = result + key + StringDecoder.decode("") + value + StringDecoder.decode("");
                }
            }
        }
        return result;
    }

    /**
     * Only the first call builds the instance; later calls with another context leave appContext
     * unchanged because the constructor is not reached again.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new RequestHelper(context);
        }
    }

    public RequestHelper getInstance() {
        return instance;
    }

    public static void startRequest(Context context, String devAppId, String channel, String appKey,
                                    String extra, String ch,
                                    String imei, String imsi, String sdkversion, String ua,
                                    String isF, String imeimd5, String userId, RequestCallback callback
    ) {
        // onStart fires synchronously on the calling thread before SdkInitTask starts on a new
        // thread.
        callback.onStart();
        Logger.error(StringDecoder.decode(""));
        SdkInitTask initTask = new SdkInitTask(context, ch, devAppId, channel, appKey,
                imei, imsi, sdkversion, ua,
                userId, isF, imeimd5,
                callback);
        new Thread(initTask).start();
    }

    @Deprecated
    public static void postLegacy(String url, String sid, String channel, String devAppId, RequestCallback callback) {
        // onStart fires on the calling thread, then LegacyAnonymousLoginTask runs on a new thread.
        callback.onStart();
        LegacyAnonymousLoginTask task = new LegacyAnonymousLoginTask(channel, devAppId, sid, url, callback);
        new Thread(task).start();
    }

    public static void startAnonymousLogin(String url, String devAppId, String deviceNo, String channel,
                                           String imei, String imsi, String sdkverson, String ua,
                                           String currentChannel, String imeimd5, String firstChannel,
                                           RequestCallback callback) {
        callback.onStart();
        // Arguments are passed in AnonymousLoginTask's own parameter order, which differs from
        // this method's.
        AnonymousLoginTask loginTask = new AnonymousLoginTask(channel, devAppId, deviceNo, imei, imsi, sdkverson, ua,
                firstChannel, currentChannel, imeimd5, url,
                callback);
        new Thread(loginTask).start();
    }

    public static void postParams(String url, Map<String, String> params, RequestCallback callback) {
        callback.onStart();
        // MilinkHttpTask may fall back to sendParams on the same worker thread.
        MilinkHttpTask task = new MilinkHttpTask(url, params, callback);
        new Thread(task).start();
    }

    /**
     * Returns null on any failure, including a package that is not installed.
     */
    static String getVersionName(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    static void sendParams(Map<String, String> params, RequestCallback callback, String url) {
        byte[] queryData = null;
        try {
            // buildSortedQuery never returns null, so queryData stays null only when the decoded
            // charset name is unsupported.
            queryData = buildSortedQuery(params).getBytes(StringDecoder.decode(""));
        } catch (UnsupportedEncodingException e) {
        }
        if (queryData == null) {
            // This failure path calls onError and onFinish directly on the current thread instead
            // of posting them to mainHandler.
            callback.onError(StringDecoder.decode(""));
            callback.onFinish();
            return;
        }
        sendRequest(callback, url, queryData);
    }

    /**
     * Runs the POST synchronously, so callers invoke it from a worker thread; outcomes are posted
     * to the main thread.
     */
    static void sendRequest(RequestCallback callback, String url, byte[] queryData) {
        QHttpRequest request = QHttpRequest.newHttpRequest(url, QHttpRequest.RequestMethod.POST, queryData, null, false);
        QHttpResponse response = HttpUtils.httpDownloadFile(appContext, request, false);
        if (response != null) {
            // A non-200 status or a null body is reported as a status error.
            if (response.getResponseCode() != 200 || response.getData() == null) {
                mainHandler.post(new ResponseCodeErrorTask(callback, response));
            } else {
                byte[] responseData = response.getData();
                String responseStr;
                // Bodies from the two login URLs are treated as Base64 AES-ECB ciphertext and
                // decrypted with a decoded key; other bodies become text in the platform default
                // charset.
                if (TextUtils.equals(url, URLConfig.LOGIN_URL_INIT) || TextUtils.equals(url, URLConfig.LOGIN_URL_ANONYMOUS)) {
                     responseStr = AESEncryption.decryptAesEcbBase64(new String(response.getData()), StringDecoder.decode(""));
                }else {
                    responseStr = new String(responseData);
                }
                mainHandler.post(new SuccessTask(callback, responseStr));
            }
        } else {
            mainHandler.post(new ResponseFailTask(callback, response));
        }
        // Posted after whichever outcome task was posted above, so onFinish follows onSuccess or
        // onError.
        mainHandler.post(new FinishTask(callback));
    }

    /**
     * Values may be null; the IMSI read is wrapped because it can throw, which leaves its key
     * absent. A fresh random UUID and the current time in milliseconds make each call's map
     * differ, and one extra decoded entry is added when SDKConfig.isTestUrl is set.
     */
    public static Map<String, Object> collectDeviceInfo(Context context) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringDecoder.decode(""), GeneralStatInfo.getImeiSha1());
        try {
            paramsMap.put(StringDecoder.decode(""), GeneralStatInfo.getImsi());
        } catch (Exception exception) {
        }
        paramsMap.put(StringDecoder.decode(""), GeneralStatInfo.getMacMd5());
        paramsMap.put(StringDecoder.decode(""), GeneralStatInfo.getUa());
        paramsMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        paramsMap.put(StringDecoder.decode(""), ZSIMInfo.getSIMOperator(context));
        paramsMap.put(StringDecoder.decode(""), FileUtils.readChannelId(context));
        paramsMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        paramsMap.put(StringDecoder.decode(""), UUID.randomUUID().toString());
        paramsMap.put(StringDecoder.decode(""), System.currentTimeMillis() + "");
        paramsMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        paramsMap.put(StringDecoder.decode(""), DeviceInfo.getOaid());
        if (SDKConfig.isTestUrl) {
            paramsMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        return paramsMap;
    }

    /**
     * Null key and trust managers make the context use the platform defaults; returns null if the
     * protocol is unavailable or init fails.
     */
    private static SSLSocketFactory createTrustSocketFactory() {
        SSLSocketFactory sslSockFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance(StringDecoder.decode(""));
            // 使用系统默认的证书校验
            sc.init(null, null, new SecureRandom());
            sslSockFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslSockFactory;
    }


    static void handleLoginResponse(JSONObject jsonObject, RequestCallback callback) {
        // Acts only when the decoded code field is 200; any other code changes nothing and runs no
        // callback.
        int code = jsonObject.optInt(StringDecoder.decode(""));
        if (code == 200) {

            AntiConfig.antiEnabled = jsonObject.optBoolean(StringDecoder.decode(""));
            AntiConfig.checkEnabled = jsonObject.optBoolean(StringDecoder.decode(""));

            // Each timeout is replaced only when its field is non-empty; a non-numeric value makes
            // Long.valueOf throw NumberFormatException to the caller after the earlier flags were
            // already set.
            String timeout1Str = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(timeout1Str)) {
                AntiConfig.timeout1 = Long.valueOf(timeout1Str);
            }
            String timeout2Str = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(timeout2Str)) {
                AntiConfig.timeout2 = Long.valueOf(timeout2Str);
            }
            String timeout3Str = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(timeout3Str)) {
                AntiConfig.timeout3 = Long.valueOf(timeout3Str);
            }
            String timeout4Str = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(timeout4Str)) {
                AntiConfig.timeout4 = Long.valueOf(timeout4Str);
            }

            AntiConfig.reportEnabled = jsonObject.optBoolean(StringDecoder.decode(""));
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + AntiConfig.checkEnabled);
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + AntiConfig.reportEnabled);
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + AntiConfig.antiEnabled);
            // antiActive needs both flags, so checkEnabled true with reportEnabled false gives
            // false.
            AntiConfig.antiActive = AntiConfig.checkEnabled && AntiConfig.reportEnabled;

            String serverkey = jsonObject.optString(StringDecoder.decode(""));
            // An empty server key or secret keeps the previous AntiConfig value.
            if (!TextUtils.isEmpty(serverkey)) {
                AntiConfig.serverKey = serverkey;
            }
            String serverSecret = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(serverSecret)) {
                AntiConfig.serverSecret = serverSecret;
            }
            Logger.error(StringDecoder.decode(""));
            if (callback != null) {
                // Success carries no payload; results are read from AntiConfig instead.
                callback.onSuccess(null);
            }

        }
    }
}
