/*
 * Tests game start-up. The application must start the SDKs, and the launcher activity must show
 * the engine view and hand itself to AdManager. Further tests cover how AdManager spaces banner
 * and interstitial ads. The helpers read the calls logged under the "StandIn" tag and the error
 * log, and advance() moves the main looper's clock so delayed tasks run. AdManager is a singleton
 * and GsAd's settings are static, so each test sets the manager fields it relies on, and
 * resetAdSettings restores the settings afterwards.
 */
package com.fg.smallgame.cube3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.gs.mi.GsAd;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.hy.dj.stat.StatReporter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    /**
     * ShadowLog keeps every entry logged during the test, so this returns all calls so far in the
     * order they were made.
     */
    private static List<String> standIns() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StandIn")) {
            calls.add(item.msg);
        }
        return calls;
    }

    private static long banners() {
        return standIns().stream().filter(m -> m.startsWith("GsAd.displayBanner")).count();
    }

    /**
     * Each failed hand-over of an activity to AdManager is logged as an ERROR naming
     * AdManager.initWithActivity.
     */
    private static long handOverFailures() {
        return ShadowLog.getLogs().stream()
                .filter(item -> item.type == Log.ERROR && item.msg.contains("AdManager.initWithActivity")).count();
    }

    private static void advance(long ms) {
        // Runs every main-looper task that falls due within the next ms milliseconds, including
        // tasks that those tasks post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @After
    public void resetAdSettings() {
        // Restores the settings the banner and interstitial tests change, so the next test starts
        // with the same values.
        GsAd.bannerLoopTime = 30000;
        GsAd.valueUser = false;
    }

    @Test
    public void applicationStartsTheSdksAndTheLauncherShowsTheEngine() {
        // The application class comes from the manifest.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        List<String> calls = standIns();
        assertTrue(calls.toString(), calls.contains("Gs.initSDK") && calls.contains("GsAd.init appId='' main=UnityPlayerActivity")
                && calls.contains("MimoSdk.init appId=''"));
        assertNotNull(StatReporter.getInstance());

        // Building the launcher activity puts a UnityPlayer first in the content view and
        // registers the activity with AdManager.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertSame(activity, AdManager.getInstance().activity);
        // the window service's name is hidden, so the hand-over stops before the banner container and the ad calls
        assertFalse(standIns().contains("Gs.init UnityPlayerActivity"));
        // the failed hand-over is logged, and the next activity tries it again
        long failures = handOverFailures();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // The second activity's hand-over fails exactly once more.
        assertEquals(failures + 1, handOverFailures());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerLoopShowsAtMostEveryTwoSecondsAndWaitsAtLeastFive() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        AdManager manager = AdManager.getInstance();
        manager.activity = activity;
        manager.bannerContainer = new LinearLayout(activity);
        // lastBannerTime 0 keeps the first run from being throttled. Removing any pending loop
        // task leaves banners to the explicit runs and the test's clock.
        manager.lastBannerTime = 0;
        manager.mainHandler.removeCallbacks(manager.bannerLoopTask);
        GsAd.bannerLoopTime = 1000;
        long before = banners();

        // The first run shows one banner and adds one view to the container.
        manager.bannerLoopTask.run();
        assertEquals(before + 1, banners());
        assertEquals(1, manager.bannerContainer.getChildCount());
        manager.bannerLoopTask.run();
        assertEquals("not again within 2 s", before + 1, banners());

        // The throttle is reset, so only the loop's own delay decides the next banner. With
        // bannerLoopTime at 1000, nothing appears by 4999 ms, but one appears by 7000 ms, so the
        // delay is at least 5000 ms.
        manager.lastBannerTime = 0;
        advance(4999);
        assertEquals("the loop waits at least 5 s", before + 1, banners());
        advance(2001);
        assertEquals(before + 2, banners());

        // A negative loop time stops the loop. After 8000 ms any run already posted has passed,
        // and a further 60 s with the throttle reset adds no banners.
        GsAd.bannerLoopTime = -1;
        advance(8000);
        long stopped = banners();
        manager.lastBannerTime = 0;
        advance(60000);
        assertEquals("a negative loop time stops the loop", stopped, banners());

        // Result code 4 removes the banner view.
        new BannerCallback(manager).result(4);
        assertEquals(0, manager.bannerContainer.getChildCount());
        new BannerCallback(manager).result(3);
        assertEquals("code 3 shows the banner again", 1, manager.bannerContainer.getChildCount());
    }

    @Test
    public void interstitialIsNotShownAgainWithinSixtySecondsUnlessValueUser() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        AdManager manager = AdManager.getInstance();
        manager.activity = activity;
        // lastInsertTime 0 lets the first interstitial through. Showing it records the time.
        manager.lastInsertTime = 0;

        manager.showInsert();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertTrue(manager.lastInsertTime > 0);

        // A second request within 60 s shows no new dialog.
        manager.showInsert();
        assertSame("no second interstitial within 60 s", first, ShadowDialog.getLatestDialog());
        // valueUser lifts the 60 s limit.
        GsAd.valueUser = true;
        manager.showInsert();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());

        // Result code 4 dismisses the shown interstitial.
        new InsertCallback(manager).result(4);
        assertFalse(second.isShowing());
    }
}
