package com.miui.zeus.mimo.sdk.nativead;

import android.animation.Animator;
import android.view.View;

class ViewSwapListener implements Animator.AnimatorListener {

  final NativeAdContainer outer;
  final View view;

  ViewSwapListener(NativeAdContainer outer, View view) {
    this.outer = outer;
    this.view = view;
  }

  @Override public void onAnimationStart(Animator animation) {
  }

  @Override public void onAnimationEnd(Animator animation) {
    if (outer.adView == view) {
      return; // already swapped when the animation was cancelled
    }
    outer.removeAdView(outer.adView);
    outer.adView = view;
    outer.replaceShownAd();
  }

  @Override public void onAnimationCancel(Animator animation) {
    outer.removeAdView(outer.adView);
    outer.adView = view;
    outer.replaceShownAd();
  }

  @Override public void onAnimationRepeat(Animator animation) {
  }
}
