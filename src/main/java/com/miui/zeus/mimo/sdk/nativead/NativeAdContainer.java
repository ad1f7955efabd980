package com.miui.zeus.mimo.sdk.nativead;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.mimo.sdk.api.IMimoNativeAd;
import com.miui.zeus.mimo.sdk.api.IMimoNativeAdListener;
import com.miui.zeus.utils.AppUtils;
import com.miui.zeus.utils.device.SystemInfo;
import com.xiaomi.ad.api.IPluginMimoNativeAd;
import com.xiaomi.ad.common.PluginHelper;
import com.xiaomi.ad.common.api.AdRequest;

public class NativeAdContainer extends FrameLayout {

  private static final String TAG = StringCipher.decrypt("", "");

  private int circulationLeft;
  IMimoNativeAd nativeAd;
  IMimoNativeAdListener adListener;
  IPluginMimoNativeAd loadingAd;
  private IPluginMimoNativeAd shownAd;

  Handler handler = AppUtils.getWorkerHandler();
  View adView;
  RefreshTask refreshTask = new RefreshTask();
  SwitchTask switchTask = new SwitchTask();

  long refreshInterval;
  private String upId;
  private String posId;
  private boolean attached;

  public NativeAdContainer(String upId, String posId, View adView, IMimoNativeAdListener adListener,
      IMimoNativeAd nativeAd) {
    super(AppUtils.getContext());
    this.refreshInterval = nativeAd.getGlobalRefreshInterval();
    this.circulationLeft = nativeAd.getCirculationMaxTime(upId);
    this.upId = upId;
    this.posId = posId;
    this.adListener = adListener;
    this.nativeAd = nativeAd;
    this.adView = adView;
    addView(this.adView, new ViewGroup.LayoutParams(-1, -1));
  }

  class SwitchTask implements Runnable {

    private View view;

    public SwitchTask() {
    }

    public void setView(View view) {
      this.view = view;
    }

    @Override public void run() {
      try {
        Logger.debug(TAG, StringCipher.decrypt("", ""));
        if (!SystemInfo.isMainThread()) {
          return;
        }
        view.setTranslationX(SystemInfo.getScreenShortSide(getContext()));
        addView(view);

        Logger.debug(TAG, StringCipher.decrypt("", "") + view.hasWindowFocus());

        swapView(view);
        circulationLeft--;
      } catch (Exception e) {
        Logger.error(TAG, StringCipher.decrypt("", ""), e);
      } finally {
        if (circulationLeft > 0) {
          handler.postDelayed(refreshTask, refreshInterval);
        }
      }
    }
  }

  private void swapView(View nextView) {
    if (adView == null) {
      adView = nextView;
      return;
    }

    int width = SystemInfo.getScreenShortSide(getContext());

    ObjectAnimator outAnimator =
        ObjectAnimator.ofFloat(adView, StringCipher.decrypt("", ""), adView.getTranslationX(), -width);
    ObjectAnimator inAnimator =
        ObjectAnimator.ofFloat(nextView, StringCipher.decrypt("", ""), width, 0);

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(outAnimator, inAnimator);
    animatorSet.addListener(new ViewSwapListener(this, nextView));
    animatorSet.start();
  }

  class RefreshTask implements Runnable {

    private RefreshTask() {
    }

    @Override public void run() {
      try {
        SystemInfo.assertNotMainThread();
        Logger.debug(TAG, StringCipher.decrypt("", ""));
        if (isOnScreen()) {
          loadAd();
        }
        handler.removeCallbacks(this);
        if (attached && circulationLeft > 0) {
          handler.postDelayed(this, refreshInterval);
        } else {
          Logger.info(TAG, StringCipher.decrypt("", ""));
        }
      } catch (Exception e) {
      }
    }
  }

  private void scheduleRefresh() {
    handler.removeCallbacks(refreshTask);
    AppUtils.getMainHandler().removeCallbacks(switchTask);
    if (circulationLeft > 0) {
      if (refreshInterval > 0) {
        handler.postDelayed(refreshTask, refreshInterval);
      }
    }
  }

  private void loadAd() {
    try {
      IPluginMimoNativeAd ad = PluginHelper.getInstance().createPluginMimoNativeAdProxyBlocked();
      Logger.debug(TAG, StringCipher.decrypt("", ""));
      if (ad == null) {
        Logger.error(TAG, StringCipher.decrypt("", ""));
        adListener.onAdLoadFailed(nativeAd);
        return;
      }
      ad.init(upId, posId, new AdListenerAdapter(this, ad));
      ad.load(buildRequest().toString());
    } catch (Exception e) {
      Logger.error(TAG, StringCipher.decrypt("", ""), e);
    }
  }

  final void replaceShownAd() {
    try {
      if (shownAd != null) {
        shownAd.destroy();
      }
      shownAd = loadingAd;
      loadingAd = null;
    } catch (Exception e) {
      Logger.error(TAG, StringCipher.decrypt("", ""), e);
    }
  }

  // Returns true when there is no parent, or when some ancestor is not visible or not attached.
  private boolean isParentVisible() {
    if (getParent() == null || !(getParent() instanceof ViewGroup)) {
      Logger.debug(TAG, StringCipher.decrypt("", "") + getParent() + StringCipher.decrypt("", ""));
      return true;
    }
    ViewGroup parent = this;
    while (parent.getParent() instanceof ViewGroup) {
      parent = ((ViewGroup) parent.getParent());
      if ((parent.getVisibility() == View.VISIBLE && parent.isAttachedToWindow())) {
        continue;
      } else {
        return true;
      }
    }
    return false;
  }

  private boolean isOnScreen() {
    try {
      Logger.debug(TAG, StringCipher.decrypt("", ""));
      PowerManager powerManager = (PowerManager) getContext().getSystemService(StringCipher.decrypt("", ""));
      if (!powerManager.isScreenOn()) {
        Logger.debug(TAG, StringCipher.decrypt("", ""));
        return false;
      }

      int[] locations = new int[2];
      getLocationOnScreen(locations);

      int viewWidth = getWidth();
      int viewHeight = getHeight();

      if (((locations[0] >= 0 || Math.abs(locations[0]) < viewWidth) && (locations[1] >= 0 || Math.abs(
          locations[1]) < viewHeight))
          && (locations[0] <= SystemInfo.getScreenShortSide(getContext()) && locations[1] <= SystemInfo.getScreenLongSide(getContext()))) {
        if (isParentVisible()) {
          Logger.info(TAG, StringCipher.decrypt("", ""));
          return false;
        }
        return true;
      } else {
        Logger.info(TAG, String.format(StringCipher.decrypt("", ""), locations[0], locations[1]));
        return false;
      }
    } catch (Exception e) {
      Logger.error(TAG, StringCipher.decrypt("", ""), e);
      return false;
    }
  }

  private AdRequest buildRequest() {
    AdRequest adRequest = new AdRequest();
    adRequest.upId = upId;
    adRequest.adCount = 1;
    return adRequest;
  }

  public void release() {
    try {
      if (shownAd != null) {
        shownAd.destroy();
      }
      if (loadingAd != null) {
        loadingAd.destroy();
      }
      AppUtils.getMainHandler().removeCallbacks(switchTask);
      handler.removeCallbacks(refreshTask);
      removeAllViews();
    } catch (Exception e) {
      Logger.error(TAG, StringCipher.decrypt("", ""), e);
    }
  }

  public void removeAdView(View imageView) {
    removeView(imageView);
    if (imageView instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) imageView;
      viewGroup.removeAllViews();
    }
  }

  public void stopRefresh() {
    handler.removeCallbacks(refreshTask);
    AppUtils.getMainHandler().removeCallbacks(switchTask);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    attached = true;
    scheduleRefresh();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    attached = false;
    AppUtils.getMainHandler().removeCallbacks(switchTask);
    handler.removeCallbacks(refreshTask);
  }

}
