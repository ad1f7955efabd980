/*
 * Forwards two system broadcasts to its DownloadHelper: one decoded action triggers
 * checkDownloadStatus, the other checkNetwork, and any other action is ignored.
 */
package com.xiaomi.gamecenter.sdk.anti.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;

/**
 * 下载状态监听
 */

class DownloadReceiver extends BroadcastReceiver {

    final DownloadHelper helper;

    DownloadReceiver(DownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), StringDecoder.decode(""))) {
            helper.checkDownloadStatus(context);
        } else if (TextUtils.equals(intent.getAction(), StringDecoder.decode(""))) {
            helper.checkNetwork(context);
        }
    }
}
