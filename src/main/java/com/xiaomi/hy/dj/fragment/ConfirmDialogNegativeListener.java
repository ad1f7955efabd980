package com.xiaomi.hy.dj.fragment;

import android.content.DialogInterface;

/** "Not paid": shows the screen that offers to pay again. */
final class ConfirmDialogNegativeListener implements DialogInterface.OnClickListener {
    final HyAlipayFragment fragment;

    ConfirmDialogNegativeListener(HyAlipayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is cleared on either button before the next step.
        fragment.clearDialogFlag();
        fragment.showWaitingView();
    }
}
