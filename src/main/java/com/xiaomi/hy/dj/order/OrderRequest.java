/*
 * Builds and posts the three signed requests of one payment: createOrder, requestPayInfo (also
 * reached through getPayInfo) and queryOrder. The constructor reads the Purchase subtypes and
 * fills chargeCode, amount, feeValue, displayName, orderId and the card fields. Each request
 * copies some of them, plus device info, into a map, serializes it as JSON, encrypts it with a
 * fixed hex key and Base64-encodes it. The outer form carries session, a user id, that payload and
 * an HMAC keyed with appKey. CreateOrderCallback writes orderId, feeValue and displayName back
 * here, so createOrder's reply must arrive before the other calls rely on them, and setCallback
 * must come first because that handler calls the callback without a null check.
 */
package com.xiaomi.hy.dj.order;

import android.content.Context;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;
import com.xiaomi.gamecenter.sdk.GeneralStatInfo;
import com.xiaomi.gamecenter.sdk.utils.SchemeUtils;
import com.xiaomi.hy.dj.config.URLConfig;
import com.xiaomi.hy.dj.http.RequestHelper;
import com.xiaomi.hy.dj.log.Logger;
import com.xiaomi.hy.dj.support.AccountHelper;
import com.xiaomi.hy.dj.support.AppUtils;
import com.xiaomi.hy.dj.support.Base64Util;
import com.xiaomi.hy.dj.support.CipherUtils;
import com.xiaomi.hy.dj.support.DeviceIdStore;
import com.xiaomi.hy.dj.support.FileUtils;
import com.xiaomi.hy.dj.support.HmacUtil;
import com.xiaomi.hy.dj.model.AppInfo;
import com.xiaomi.hy.dj.model.TokenManager;
import com.xiaomi.hy.dj.purchase.FeeCodePurchase;
import com.xiaomi.hy.dj.purchase.FeePurchase;
import com.xiaomi.hy.dj.purchase.OrderPurchase;
import com.xiaomi.hy.dj.purchase.Purchase;
import com.xiaomi.hy.dj.purchase.RepeatPurchase;
import com.xiaomi.hy.dj.purchase.SZFOrderPurchase;
import com.xiaomi.hy.dj.purchase.UnrepeatPurchase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderRequest {
    private static final String logTag = StringDecoder.decode("");
    private String amount;
    /**
     * Package-private so reply handlers in this package can report results.
     */
    OrderCallback callback;
    private String cardMoney;
    private String cardNo;
    private String cardPwd;
    /**
     * Package-private, along with orderId, displayName, appId and appKey, because
     * CreateOrderCallback reads them and overwrites the order fields from the server reply.
     */
    String feeValue;
    private String cardType;
    private String paymentList;
    private Purchase purchase;
    private String chargeCode;
    String orderId;
    /**
     * Set only by cancel(); reply handlers check it before calling back.
     */
    boolean cancelled;
    private Context context;
    String appKey;
    String displayName;
    String appId;

    /**
     * The instanceof blocks are not exclusive: a purchase of several types runs each matching
     * block in order, and later blocks overwrite earlier values. Throws IllegalArgumentException
     * when a repeat or unrepeat purchase has an empty charge code, or a fee purchase has an empty
     * fee value.
     */
    public OrderRequest(Context context, AppInfo appInfo, Purchase purchase) {
        this.context = context;
        this.purchase = purchase;
        this.appId = appInfo.getAppid();
        this.appKey = appInfo.getAppkey();
        this.paymentList = Arrays.toString(appInfo.getPaymentList());
        if (purchase instanceof UnrepeatPurchase) {
            UnrepeatPurchase unrepeatPurchase = (UnrepeatPurchase) purchase;
            this.chargeCode = unrepeatPurchase.getChargeCode();
            if (TextUtils.isEmpty(this.chargeCode)) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            // An unrepeat purchase always gets a fixed decoded amount.
            this.amount = StringDecoder.decode("");
        }
        if (purchase instanceof RepeatPurchase) {
            RepeatPurchase repeatPurchase = (RepeatPurchase) purchase;
            this.chargeCode = repeatPurchase.getChargeCode();
            this.amount = repeatPurchase.getAmout();
            if (TextUtils.isEmpty(this.chargeCode)) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            // An empty repeat amount falls back to a decoded default.
            if (TextUtils.isEmpty(this.amount)) {
                this.amount = StringDecoder.decode("");
            }
        }
        if (purchase instanceof FeePurchase) {
            FeePurchase feePurchase = (FeePurchase) purchase;
            this.feeValue = feePurchase.getFeeValue();
            this.displayName = feePurchase.getDisplayName();
            if (TextUtils.isEmpty(this.feeValue)) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            // A fee purchase replaces any charge code set above with a fixed decoded one.
            this.chargeCode = StringDecoder.decode("");
        } else {
            // Any non-fee purchase gets a default fee value here, which the FeeCodePurchase and
            // OrderPurchase blocks below can still replace.
            this.feeValue = StringDecoder.decode("");
        }
        if (purchase instanceof FeeCodePurchase) {
            FeeCodePurchase feeCodePurchase = (FeeCodePurchase) purchase;
            this.feeValue = feeCodePurchase.getFeeValue();
            this.orderId = feeCodePurchase.getCpOrderId();
            this.chargeCode = feeCodePurchase.getChargeCode();
            // Keeps an amount set by an earlier block and fills in only an empty one.
            if (TextUtils.isEmpty(this.amount)) {
                this.amount = StringDecoder.decode("");
            }
        }
        if (purchase instanceof OrderPurchase) {
            OrderPurchase orderPurchase = (OrderPurchase) purchase;
            this.feeValue = orderPurchase.getFeeValue();
            this.displayName = orderPurchase.getDisplayName();
            // A server order id replaces the one a FeeCodePurchase supplied.
            this.orderId = orderPurchase.getMiOrderId();
        }
        if (purchase instanceof SZFOrderPurchase) {
            SZFOrderPurchase szfOrderPurchase = (SZFOrderPurchase) purchase;
            this.cardNo = szfOrderPurchase.getCardNo();
            this.cardPwd = szfOrderPurchase.getCardPwd();
            this.cardType = szfOrderPurchase.getCardType();
            this.cardMoney = szfOrderPurchase.getCardMoney();
        }
    }

    /**
     * Adds three device identifiers; a null map is ignored. The puts run only after all three
     * reads, so if any read throws, none is added and the exception is only printed.
     */
    private void addDeviceParams(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        try {
            String md5 = GeneralStatInfo.getImeiMd5();
            String readChannelId = FileUtils.readChannelId(this.context);
            String deviceId = DeviceIdStore.getOrCreateId(this.context);
            map.put(StringDecoder.decode(""), md5);
            map.put(StringDecoder.decode(""), readChannelId);
            map.put(StringDecoder.decode(""), deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not stop a request already posted; its handler drops the reply instead.
     */
    public void cancel() {
        this.cancelled = true;
    }

    public void setCallback(OrderCallback callback) {
        this.callback = callback;
    }

    /**
     * Asks the server for an order's state using orderId, which comes from the purchase or from a
     * finished createOrder. Reaches PayResultCallback even if encryption or signing failed,
     * because both failures fall back to empty strings.
     */
    public void queryOrder(String uid) {
        String encrypted = "";
        Map<String, Object> collectDeviceInfo = RequestHelper.collectDeviceInfo(this.context);
        collectDeviceInfo.put(StringDecoder.decode(""), this.appId);
        collectDeviceInfo.put(StringDecoder.decode(""), TokenManager.getInstance().getToken(context, uid).getOpenId());
        collectDeviceInfo.put(StringDecoder.decode(""), this.orderId);
        addDeviceParams(collectDeviceInfo);
        try {
            byte[] hexToBytes = CipherUtils.hexToBytes(StringDecoder.decode(""));
            String payload = new JSONObject(collectDeviceInfo).toString();
            Logger.debug(logTag, StringDecoder.decode("") + payload);
            // On failure encrypted stays empty, and the empty payload is still signed and sent.
            encrypted = Base64Util.encodeBase64(CipherUtils.encrypt(payload, hexToBytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(""), TokenManager.getInstance().getToken(context, uid).getSession());
        // The user id is the token's fuid when present, otherwise its open id; the other two
        // builders do the same.
        if (!TextUtils.isEmpty(TokenManager.getInstance().getToken(context, uid).getFuid())) {
            hashMap.put(StringDecoder.decode(""), TokenManager.getInstance().getToken(context, uid).getFuid());
        } else {
            hashMap.put(StringDecoder.decode(""), TokenManager.getInstance().getToken(context, uid).getOpenId());
        }
        hashMap.put(StringDecoder.decode(""), encrypted);
        String hmacString;
        try {
            // The request is signed with the app key
            String signBase = AppUtils.buildQueryString(hashMap) + StringDecoder.decode("") + StringDecoder.decode("");
            Logger.info(StringDecoder.decode(""), signBase);
            // The HMAC key is appKey plus a decoded suffix, matching the key CreateOrderCallback
            // uses to check replies.
            hmacString = HmacUtil.hmacString(signBase, this.appKey + StringDecoder.decode(""));
        } catch (Exception e2) {
            e2.printStackTrace();
            hmacString = "";
        }
        // Added after hashing, so the signature is not part of the string it signs.
        hashMap.put(StringDecoder.decode(""), hmacString);
        RequestHelper.postParams(URLConfig.URL_QUERY_ORDER, hashMap, new PayResultCallback(this));
    }

    /**
     * Same as requestPayInfo with no type, so no type entry is sent.
     */
    public void getPayInfo(String channel, String uid) {
        requestPayInfo(channel, null, uid);
    }

    /**
     * Requests payment details for one channel. A type is added only when non-empty, and the card
     * number, password, type and money only for one channel value; any other channel sends none of
     * them. The reply goes to PayInfoCallback, which also receives uid.
     */
    public void requestPayInfo(String channel, String type, String uid) {
        byte[] hexToBytes;
        String payload;
        String encrypted = "";
        Map<String, Object> collectDeviceInfo = RequestHelper.collectDeviceInfo(this.context);
        collectDeviceInfo.put(StringDecoder.decode(""), this.appId);
        collectDeviceInfo.put(StringDecoder.decode(""), TokenManager.getInstance().getToken(context, uid).getOpenId());
        collectDeviceInfo.put(StringDecoder.decode(""), channel);
        collectDeviceInfo.put(StringDecoder.decode(""), this.orderId);
        collectDeviceInfo.put(StringDecoder.decode(""), this.feeValue);
        collectDeviceInfo.put(StringDecoder.decode(""), this.displayName);
        collectDeviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String packageName = this.context.getPackageName();
        // Both scheme values are derived from this app's package name by SchemeUtils.
        collectDeviceInfo.put(StringDecoder.decode(""), SchemeUtils.getSchemeAliRequestFrom(packageName));
        collectDeviceInfo.put(StringDecoder.decode(""), SchemeUtils.getSchemeAliReturn(packageName));
        if (!TextUtils.isEmpty(type)) {
            collectDeviceInfo.put(StringDecoder.decode(""), type);
        }
        if (StringDecoder.decode("").equals(channel)) {
            collectDeviceInfo.put(StringDecoder.decode(""), this.cardNo);
            collectDeviceInfo.put(StringDecoder.decode(""), this.cardPwd);
            collectDeviceInfo.put(StringDecoder.decode(""), this.cardType);
            collectDeviceInfo.put(StringDecoder.decode(""), this.cardMoney);
        }
        addDeviceParams(collectDeviceInfo);
        try {
            hexToBytes = CipherUtils.hexToBytes(StringDecoder.decode(""));
            payload = new JSONObject(collectDeviceInfo).toString();
            Logger.debug(logTag, StringDecoder.decode("") + payload);
            encrypted = Base64Util.encodeBase64(CipherUtils.encrypt(payload, hexToBytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(""), TokenManager.getInstance().getToken(context, uid).getSession());
        if (!TextUtils.isEmpty(TokenManager.getInstance().getToken(context, uid).getFuid())) {
            hashMap.put(StringDecoder.decode(""), TokenManager.getInstance().getToken(context, uid).getFuid());
        } else {
            hashMap.put(StringDecoder.decode(""), TokenManager.getInstance().getToken(context, uid).getOpenId());
        }
        hashMap.put(StringDecoder.decode(""), encrypted);
        String hmacString;
        try {
            String signBase = AppUtils.buildQueryString(hashMap) + StringDecoder.decode("") + StringDecoder.decode("");
            Logger.info(StringDecoder.decode(""), signBase);
            hmacString = HmacUtil.hmacString(signBase, this.appKey + StringDecoder.decode(""));
        } catch (Exception e2) {
            e2.printStackTrace();
            hmacString = "";
        }
        hashMap.put(StringDecoder.decode(""), hmacString);
        RequestHelper.postParams(URLConfig.URL_GET_PAYINFO, hashMap, new PayInfoCallback(this, uid));
    }

    /**
     * Asks the server to create the order. The server reply, not this payload, supplies the
     * orderId stored on this object; the caller's own order id and user info come from the
     * Purchase.
     */
    public void createOrder(String[] notifyUrls, String uid) {
        String encrypted = "";
        Map<String, Object> collectDeviceInfo = RequestHelper.collectDeviceInfo(this.context);
        collectDeviceInfo.put(StringDecoder.decode(""), this.appId);
        collectDeviceInfo.put(StringDecoder.decode(""), this.chargeCode);
        collectDeviceInfo.put(StringDecoder.decode(""), this.amount);
        collectDeviceInfo.put(StringDecoder.decode(""), this.feeValue);
        collectDeviceInfo.put(StringDecoder.decode(""), this.displayName);
        collectDeviceInfo.put(StringDecoder.decode(""), this.purchase.getCpOrderId());
        collectDeviceInfo.put(StringDecoder.decode(""), this.purchase.getCpUserInfo());
        // The notify URLs are sent as a JSON array.
        collectDeviceInfo.put(StringDecoder.decode(""), AppUtils.toJsonArray(notifyUrls));
        collectDeviceInfo.put(StringDecoder.decode(""), TokenManager.getInstance().getToken(context, uid).getOpenId());
        String accountName = AccountHelper.getAccountName(this.context);
        // The account name is wrapped in its own JSON object and stored as that object's text, so
        // the payload holds JSON inside a string. The entry is left out when the name is empty.
        if (!TextUtils.isEmpty(accountName)) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(StringDecoder.decode(""), accountName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            collectDeviceInfo.put(StringDecoder.decode(""), jSONObject.toString());
        }
        addDeviceParams(collectDeviceInfo);
        try {
            byte[] hexToBytes = CipherUtils.hexToBytes(StringDecoder.decode(""));
            String payload = new JSONObject(collectDeviceInfo).toString();
            Logger.debug(logTag, StringDecoder.decode("") + payload);
            encrypted = Base64Util.encodeBase64(CipherUtils.encrypt(payload, hexToBytes));
        } catch (Exception e2) {
            e2.printStackTrace();
            // An empty payload is still signed and posted, so an encryption error shows up only as
            // the server's reply.
            encrypted = "";
        }
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(""), TokenManager.getInstance().getToken(context, uid).getSession());
        if (!TextUtils.isEmpty(TokenManager.getInstance().getToken(context, uid).getFuid())) {
            hashMap.put(StringDecoder.decode(""), TokenManager.getInstance().getToken(context, uid).getFuid());
        } else {
            hashMap.put(StringDecoder.decode(""), TokenManager.getInstance().getToken(context, uid).getOpenId());
        }
        hashMap.put(StringDecoder.decode(""), encrypted);
        String signature;
        try {
            String signBase = AppUtils.buildQueryString(hashMap) + StringDecoder.decode("") + StringDecoder.decode("");
            Logger.debug(logTag, signBase);
            signature = HmacUtil.hmacString(signBase, this.appKey + StringDecoder.decode(""));
        } catch (Exception e3) {
            e3.printStackTrace();
            signature = "";
        }
        hashMap.put(StringDecoder.decode(""), signature);
        // CreateOrderCallback handles the reply and fills this object's order fields.
        RequestHelper.postParams(URLConfig.URL_CREATE_ORDER, hashMap, new CreateOrderCallback(this));
    }
}
