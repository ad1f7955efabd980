package com.xiaomi.hy.dj.order;

import java.util.Map;

/** Told how an order's steps end: created, pay info given, paid, or why not. */
public interface OrderCallback {
    void onSuccess(Map<String, Object> order);

    void onResult(String code, String message);

    /**
     * BaseFragment treats onFailure and onFailed alike: each ends the screen with its code.
     */
    void onFailure(int code);

    void onError();

    void onNetworkError();

    void onPayInfo(String payType, String info, String url);

    void onPayResult(String orderId);

    void onStatus(int code, String message, String data);

    void onFailed(int code);
}
