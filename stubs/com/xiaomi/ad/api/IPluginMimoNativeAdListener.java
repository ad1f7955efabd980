// Stand-in for the ad plugin's native-ad listener.
package com.xiaomi.ad.api;

public interface IPluginMimoNativeAdListener {
    void onAdClicked() throws Exception;

    void onAdClosed() throws Exception;

    void onAdImpressed() throws Exception;

    void onAdLoadFailed() throws Exception;

    void onAdLoadSucceeded() throws Exception;

    void onAdLoadSucceeded(int count) throws Exception;

    void onAdLoadSucceeded(int count, String info) throws Exception;

    void onOtherEvent(int event) throws Exception;

    void onnStimulateSuccess() throws Exception;
}
