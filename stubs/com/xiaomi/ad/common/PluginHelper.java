// Stand-in for the ad plugin's loader. No ad server is reached: each native ad it makes loads at once and shows a
// plain placeholder where the ad would be.
package com.xiaomi.ad.common;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.GsAd;
import com.miui.zeus.utils.AppUtils;
import com.xiaomi.ad.api.IPluginMimoNativeAd;
import com.xiaomi.ad.api.IPluginMimoNativeAdListener;

public class PluginHelper {
    private static final PluginHelper instance = new PluginHelper();

    public static PluginHelper getInstance() {
        return instance;
    }

    public IPluginMimoNativeAd createPluginMimoNativeAdProxyBlocked() {
        return new IPluginMimoNativeAd() {
            private IPluginMimoNativeAdListener listener;

            @Override
            public void init(String upId, String posId, IPluginMimoNativeAdListener listener) {
                this.listener = listener;
            }

            @Override
            public void load(String request) throws Exception {
                Log.i("StandIn", "native ad load " + request);
                listener.onAdLoadSucceeded(1, request);
            }

            @Override
            public View getView(Context context, int index, ViewGroup parent) {
                return GsAd.placeholder(AppUtils.getContext(), "AD", 0xFF004D40);
            }

            @Override
            public void destroy() {
            }
        };
    }
}
