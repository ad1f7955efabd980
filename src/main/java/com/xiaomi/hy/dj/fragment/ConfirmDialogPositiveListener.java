/*
 * Handles the user's "paid" answer: it clears the dialog flag, shows the loading dialog, and asks
 * the order request to query the order by the user's uid.
 */
package com.xiaomi.hy.dj.fragment;

import android.content.DialogInterface;

/** "Paid": asks the order's result. */
final class ConfirmDialogPositiveListener implements DialogInterface.OnClickListener {
    final HyAlipayFragment fragment;

    ConfirmDialogPositiveListener(HyAlipayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.clearDialogFlag();
        fragment.showLoading();
        fragment.orderRequest.queryOrder(fragment.userInfo.getUid());
    }
}
