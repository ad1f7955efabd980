/*
 * Tests NativeAdContainer, the slot that shows one ad view and refreshes it through its handler,
 * together with AdListenerAdapter, ViewSwapListener and the floating DraggableFrameLayout. A
 * loaded ad is held in loadingAd until it can slide in, and ViewSwapListener makes the new view
 * the slot's adView when the slide ends. The refresh interval and the circulation limit come from
 * the IMimoNativeAd passed to the slot. A failed load schedules refreshTask again, and with a
 * limit of zero, running refreshTask leaves nothing scheduled.
 */
package com.miui.zeus.mimo.sdk.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.api.IMimoNativeAd;
import com.miui.zeus.mimo.sdk.floating.DraggableFrameLayout;
import com.xiaomi.ad.api.IPluginMimoNativeAd;
import com.xiaomi.ad.common.PluginHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NativeAdSlotTest {
    @Test
    public void aLoadedAdWaitsToSlideInAndAFailedOneIsRetried() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View first = new View(activity);
        // A 30-second refresh interval and at most three circulations for this ad unit.
        NativeAdContainer slot = new NativeAdContainer("up", "pos", first, null, new IMimoNativeAd() {
            @Override
            public long getGlobalRefreshInterval() {
                return 30000;
            }

            @Override
            public int getCirculationMaxTime(String upId) {
                return 3;
            }
        });
        activity.setContentView(slot);
        IPluginMimoNativeAd ad = PluginHelper.getInstance().createPluginMimoNativeAdProxyBlocked();
        ad.init("up", "pos", new AdListenerAdapter(slot, ad));
        ad.load("{}");
        // Idling the main looper for one second lets the load's callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertSame(ad, slot.loadingAd);
        // the slide needs the screen size, read through a hidden service name: the shown ad stays
        assertSame(first, slot.adView);
        assertEquals(1, slot.getChildCount());

        // The pending refresh is removed first, so the check below proves that the failure itself
        // schedules it again.
        slot.handler.removeCallbacks(slot.refreshTask);
        new AdListenerAdapter(slot, ad).onAdLoadFailed();
        assertTrue(slot.handler.hasCallbacks(slot.refreshTask));
        // release removes every child view from the slot.
        slot.release();
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void aSlotSwapsOnceStopsAfterItsLastCirculationAndEmptiesTheViewItRemoves() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdContainer slot = new NativeAdContainer("up", "pos", new View(activity), null, new IMimoNativeAd() {
            @Override
            public long getGlobalRefreshInterval() {
                return 30000;
            }

            @Override
            public int getCirculationMaxTime(String upId) {
                // With zero circulations, the first refresh run must not schedule another.
                return 0;
            }
        });
        activity.setContentView(slot);

        // a cancelled slide also ends: the new ad is swapped in once, and stays
        View next = new View(activity);
        slot.addView(next);
        AnimatorSet slide = new AnimatorSet();
        slide.play(ObjectAnimator.ofFloat(next, "alpha", 0, 1));
        slide.addListener(new ViewSwapListener(slot, next));
        // The slide is cancelled just after it starts, and the listener still swaps the view in.
        slide.start();
        slide.cancel();
        assertSame(next, slot.adView);
        assertSame(slot, next.getParent());

        // The task runs on a plain thread, not through the handler, so the check below sees only
        // what the task scheduled itself.
        Thread refresh = new Thread(slot.refreshTask);
        refresh.start();
        refresh.join();
        assertFalse("no circulation left", slot.handler.hasCallbacks(slot.refreshTask));

        FrameLayout old = new FrameLayout(activity);
        old.addView(new View(activity));
        slot.addView(old);
        // removeAdView also empties the view group it removes and leaves the current ad view where
        // it is.
        slot.removeAdView(old);
        assertEquals(0, old.getChildCount());
        assertSame(slot, next.getParent());
    }

    @Test
    public void draggingMovesTheWindowParamsBeforeTheHiddenWindowServiceIsUsed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DraggableFrameLayout floating = new DraggableFrameLayout(activity, new View(activity));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        floating.setParams(params);
        long now = SystemClock.uptimeMillis();
        // Touching down at (10, 10) sets the drag origin. The move to (30, 50) shifts the params
        // by (20, 40) before the exception is thrown.
        floating.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertThrows(NullPointerException.class,
                () -> floating.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 30, 50, 0)));
        assertEquals(20, params.x);
        assertEquals(40, params.y);
    }
}
