/*
 * Bridges OrderCallback to a pay screen: setOrder makes the fragment its order's callback. Each
 * answer then either goes to a subclass hook or ends the screen. Pay info goes to startPayment, a
 * created order to onPayResult, and result or status texts to showMessage. A confirmed payment, a
 * failure or an error ends through notifyPayResult, which hides the loading dialog and finishes
 * the host activity with that code.
 */
package com.xiaomi.hy.dj.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;

import com.xiaomi.hy.dj.model.UserInfo;
import com.xiaomi.hy.dj.order.OrderCallback;
import com.xiaomi.hy.dj.order.OrderRequest;

import java.util.Map;

/**
 * A pay screen for one order: it hears the order's steps and ends by handing its host activity a result code
 * (802 cancelled, 9000 paid, or the failing step's code).
 */
public abstract class BaseFragment extends Fragment implements OrderCallback {
    protected UserInfo userInfo;
    protected OrderRequest orderRequest;
    private ProgressDialog loading;

    /** Opens the screen for the user's order; the host activity adds it. */
    public void setOrder(UserInfo userInfo, OrderRequest orderRequest) {
        this.userInfo = userInfo;
        this.orderRequest = orderRequest;
        orderRequest.setCallback(this);
    }

    public abstract void startPayment(String tradeNo, String payMode, String url);

    public abstract void onPayResult(Map<String, Object> payResult);

    public abstract void showMessage(String message);

    void showLoading() {
        if (loading == null) {
            // Indeterminate and not cancelable, so the user cannot dismiss it; the null check
            // keeps to one dialog.
            loading = ProgressDialog.show(getActivity(), null, null, true, false);
        }
    }

    void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    void notifyPayResult(int code) {
        hideLoading();
        Activity host = getActivity();
        // Once the fragment is detached getActivity is null, and the result is dropped.
        if (host != null) {
            host.setResult(code);
            host.finish();
        }
    }

    @Override
    public void onSuccess(Map<String, Object> order) {
        onPayResult(order);
    }

    @Override
    public void onPayInfo(String payType, String info, String url) {
        // The order of arguments differs: the callback's info becomes startPayment's tradeNo and
        // payType its payMode.
        startPayment(info, payType, url);
    }

    @Override
    public void onPayResult(String orderId) {
        notifyPayResult(9000);
    }

    @Override
    public void onResult(String code, String message) {
        showMessage(message);
    }

    @Override
    public void onStatus(int code, String message, String data) {
        showMessage(message);
    }

    @Override
    public void onFailure(int code) {
        notifyPayResult(code);
    }

    @Override
    public void onFailed(int code) {
        notifyPayResult(code);
    }

    @Override
    public void onError() {
        // A generic error and a network error both end with 3060.
        notifyPayResult(3060);
    }

    @Override
    public void onNetworkError() {
        notifyPayResult(3060);
    }
}
