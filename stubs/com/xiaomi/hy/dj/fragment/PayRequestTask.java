// Stand-in for the call into the Alipay client, which the project does not have. A pay URL opens in the browser as
// the pay screen does; an order string needs the client, and without it the payment is not made (802, cancelled).
package com.xiaomi.hy.dj.fragment;

import android.util.Log;

final class PayRequestTask implements Runnable {
    final HyAlipayFragment fragment;
    final String tradeNo;
    final String payMode;

    PayRequestTask(HyAlipayFragment fragment, String tradeNo, String payMode) {
        this.fragment = fragment;
        this.tradeNo = tradeNo;
        this.payMode = payMode;
    }

    @Override
    public void run() {
        Log.i("StandIn", "Alipay client asked to pay " + payMode);
        fragment.getActivity().runOnUiThread(() -> {
            if (tradeNo != null && tradeNo.startsWith("http")) {
                fragment.openPayUrl(tradeNo);
            } else {
                fragment.notifyPayResult(802);
            }
        });
    }
}
