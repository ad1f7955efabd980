/*
 * Consumes BACK presses on a pay-screen view and reports code 802 through the fragment when the
 * key is released.
 */
package com.xiaomi.hy.dj.fragment;

import android.view.KeyEvent;
import android.view.View;

/** BACK on the pay screen cancels the payment. */
class AliViewKeyListener implements View.OnKeyListener {
    final HyAlipayFragment fragment;

    AliViewKeyListener(HyAlipayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // BACK sends a down and an up event; acting only on the up sends the result once, while
        // returning true for both blocks the default back handling.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            fragment.notifyPayResult(802);
        }
        return true;
    }
}
