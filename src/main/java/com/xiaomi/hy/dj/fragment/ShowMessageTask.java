/*
 * When run, hides the fragment's loading dialog and shows the message as a short toast; it must
 * run on a looper thread, as toasts require.
 */
package com.xiaomi.hy.dj.fragment;

import android.widget.Toast;

final class ShowMessageTask implements Runnable {
    final HyAlipayFragment fragment;
    final String message;

    ShowMessageTask(HyAlipayFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.hideLoading();
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
