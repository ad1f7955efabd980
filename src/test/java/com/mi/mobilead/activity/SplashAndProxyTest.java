/*
 * Checks the splash activities and the full-screen proxy activity as Robolectric runs them. The
 * splash shows an ad only when the static GsAd.sSplashID is set, so reset() clears it after each
 * test. With an ad, the container holds one child view, the back key is consumed, a click on the
 * ad finishes the activity, and destroying the activity empties the container.
 */
package com.mi.mobilead.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.GsAd;
import com.mi.mobilead.R;
import com.mi.mobilead.proxy.ScreenProxyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashAndProxyTest {
    /**
     * One key-down event shared by the tests; the result of dispatching it says whether the
     * activity consumed back.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @After
    public void reset() {
        GsAd.sSplashID = "";
    }

    @Test
    public void splashShowsTheAdSwallowsBackAndRecyclesOnDestroy() {
        GsAd.sSplashID = "splash-slot";
        ActivityController<VerticalSplashAdActivity> controller = Robolectric.buildActivity(VerticalSplashAdActivity.class).setup();
        ViewGroup container = controller.get().findViewById(R.id.splash_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        // true here means the splash consumed back while its ad is showing.
        assertTrue(controller.get().dispatchKeyEvent(BACK));

        controller.destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aSkippedSplashAdEndsTheSplash() {
        GsAd.sSplashID = "splash-slot";
        HorizonSplashAdActivity activity = Robolectric.buildActivity(HorizonSplashAdActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.splash_ad_container);
        // A click on the ad's view counts as a skip and has to finish the activity.
        container.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashWithoutAnAdHidesItsContainerAndLetsBackThrough() {
        HorizonSplashAdActivity activity = Robolectric.buildActivity(HorizonSplashAdActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.splash_ad_container).getVisibility());
        // Both down and up are sent because the default back handling finishes the activity on
        // key-up, not on key-down.
        activity.dispatchKeyEvent(BACK);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullScreenProxyReportsTargetSdk21() {
        ScreenProxyActivity activity = Robolectric.buildActivity(ScreenProxyActivity.class).setup().get();
        // After setup the proxy reports target SDK 21 and is still open.
        assertEquals(21, activity.getApplicationInfo().targetSdkVersion);
        assertFalse(activity.isFinishing());
    }
}
