package com.xiaomi.hy.dj.support;

import android.content.DialogInterface;

import com.fg.smallgame.cube3.StringDecoder;
import com.xiaomi.gamecenter.sdk.report.ReportData;

final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ReportData.createClickData(StringDecoder.decode(""), StringDecoder.decode(""));
        dialog.dismiss();
    }
}
