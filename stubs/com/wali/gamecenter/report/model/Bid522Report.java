// Stand-in for the game-centre report uploader's one-shot install ("bid 522") report.
package com.wali.gamecenter.report.model;

import android.content.Context;

public class Bid522Report extends BaseReport {
    public Bid522Report(Context context) {
        super(context);
    }

    public void setChannelId(String channelId) {
        values.put("channelId", channelId);
    }

    public void setBidImei(String bidImei) {
        values.put("bidImei", bidImei);
    }

    public String getBidImei() {
        return values.get("bidImei");
    }
}
