// Stand-in for the ad plugin's native ad.
package com.xiaomi.ad.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IPluginMimoNativeAd {
    void init(String upId, String posId, IPluginMimoNativeAdListener listener) throws Exception;

    void load(String request) throws Exception;

    View getView(Context context, int index, ViewGroup parent) throws Exception;

    void destroy() throws Exception;
}
