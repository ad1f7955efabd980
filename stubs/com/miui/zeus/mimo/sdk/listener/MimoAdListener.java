// Stand-in for the Mimo ad SDK's ad listener.
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {
    void onAdPresent();

    void onAdLoaded(int size);

    void onStimulateSuccess();

    void onAdDismissed();

    void onAdFailed(String message);

    void onAdClick();
}
