// Stand-in for the Mimo ad SDK's native-ad listener.
package com.miui.zeus.mimo.sdk.api;

public interface IMimoNativeAdListener {
    void onAdClicked(IMimoNativeAd ad);

    void onAdClosed(IMimoNativeAd ad);

    void onAdImpressed(IMimoNativeAd ad);

    void onAdLoadFailed(IMimoNativeAd ad);

    void onStimulateSuccess(IMimoNativeAd ad);

    void onOtherEvent(int event);
}
