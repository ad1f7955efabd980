package com.mi.mobilead.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.GsAd;
import com.android.gs.mi.core.strings.codec.StringDecoder;
import com.fg.smallgame.cube3.StringCipher;
import com.mi.mobilead.R;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class VerticalSplashAdActivity extends Activity{

    private final static String TAG = StringDecoder.decode(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
    // 开屏广告代码位 ID
    private final String splashId = GsAd.sSplashID;

    private ViewGroup adContainer;

    private IAdWorker adWorker = null;

    /**
     * 用于监听 Back 按键操作
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (adContainer.getVisibility() == View.VISIBLE){
                    return true;
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashad);

        adContainer = findViewById(R.id.splash_ad_container);

        try {

            adWorker = AdWorkerFactory.getAdWorker(this, adContainer, new MimoAdListener() {

                @Override
                public void onAdPresent() {
                    StringDecoder.decode(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
                    StringDecoder.decode(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
                }

                @Override
                public void onAdLoaded(int size) {

                }

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onAdDismissed() {
                    StringDecoder.decode(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
                    StringDecoder.decode(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
                    finish();

                }

                @Override
                public void onAdFailed(String message) {
                    StringDecoder.decode(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
                    new StringBuilder().append(StringDecoder.decode(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))).append(message);
                    adContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdClick() {
                    StringDecoder.decode(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
                    StringDecoder.decode(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
                }
            }, AdType.AD_SPLASH);

            adWorker.loadAndShow(splashId);
        } catch (Exception e) {
            e.printStackTrace();
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            adWorker.recycle();
        } catch (Exception e) {
        }
    }
}
