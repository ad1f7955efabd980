package com.miui.zeus.mimo.sdk.nativead;

import android.view.View;

import com.miui.zeus.utils.AppUtils;
import com.xiaomi.ad.api.IPluginMimoNativeAd;
import com.xiaomi.ad.api.IPluginMimoNativeAdListener;

class AdListenerAdapter implements IPluginMimoNativeAdListener {

  final NativeAdContainer outer;
  final IPluginMimoNativeAd ad;

  AdListenerAdapter(NativeAdContainer outer, IPluginMimoNativeAd ad) {
    this.outer = outer;
    this.ad = ad;
  }

  @Override public void onAdClicked() throws Exception {
    if (outer.adListener != null) {
      outer.adListener.onAdClicked(outer.nativeAd);
    }
  }

  @Override public void onAdClosed() throws Exception {
    if (outer.adListener != null) {
      outer.adListener.onAdClosed(outer.nativeAd);
    }
  }

  @Override public void onAdImpressed() throws Exception {
    if (outer.adListener != null) {
      outer.adListener.onAdImpressed(outer.nativeAd);
    }
  }

  @Override public void onAdLoadFailed() throws Exception {
    outer.handler.removeCallbacks(outer.refreshTask);
    AppUtils.getMainHandler().removeCallbacks(outer.switchTask);
    ad.destroy();
    outer.handler.postDelayed(outer.refreshTask, outer.refreshInterval);
  }

  @Override public void onAdLoadSucceeded() throws Exception {
  }

  @Override public void onAdLoadSucceeded(int i) throws Exception {
  }

  @Override public void onAdLoadSucceeded(int i, String s) throws Exception {
    outer.handler.removeCallbacks(outer.refreshTask);
    AppUtils.getMainHandler().removeCallbacks(outer.switchTask);
    View view = ad.getView(null, 0, null);
    if (view == null) {
      ad.destroy();
      outer.handler.postDelayed(outer.refreshTask, outer.refreshInterval);
      return;
    }

    outer.loadingAd = ad;
    outer.switchTask.setView(view);
    AppUtils.getMainHandler().post(outer.switchTask);
  }

  @Override public void onOtherEvent(int i) throws Exception {
    if (outer.adListener != null) {
      outer.adListener.onOtherEvent(i);
    }
  }

  @Override public void onnStimulateSuccess() throws Exception {
    if (outer.adListener != null) {
      outer.adListener.onStimulateSuccess(outer.nativeAd);
    }
  }
}
