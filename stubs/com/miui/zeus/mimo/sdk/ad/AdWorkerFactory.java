// Stand-in for the Mimo ad SDK's ad workers: no ad server is reached. A worker shows a placeholder in its container
// for a slot id, and fails to load without one; a tap on it is a click that dismisses it.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.GsAd;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
    public static IAdWorker getAdWorker(final Context context, final ViewGroup container, final MimoAdListener listener, final AdType type) {
        return new IAdWorker() {
            private View ad;

            @Override
            public void loadAndShow(String slotId) {
                Log.i("StandIn", "AdWorker(" + type + ").loadAndShow slot='" + slotId + "'");
                if (slotId == null || slotId.isEmpty()) {
                    throw new IllegalArgumentException("no ad slot id");
                }
                ad = GsAd.placeholder(context, "AD", 0xFFBF360C);
                ad.setOnClickListener(v -> {
                    listener.onAdClick();
                    recycle();
                    listener.onAdDismissed();
                });
                container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                listener.onAdLoaded(1);
                listener.onAdPresent();
            }

            @Override
            public void recycle() {
                Log.i("StandIn", "AdWorker(" + type + ").recycle");
                container.removeView(ad);
            }
        };
    }
}
