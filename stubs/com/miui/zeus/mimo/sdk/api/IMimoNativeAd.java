// Stand-in for the Mimo ad SDK's native ad, as the native-ad slot reads its refresh settings.
package com.miui.zeus.mimo.sdk.api;

public interface IMimoNativeAd {
    long getGlobalRefreshInterval();

    int getCirculationMaxTime(String upId);
}
