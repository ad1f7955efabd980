/*
 * Covers small ad helpers. IntentBuilder makes an explicit intent with a bundle of extras,
 * PrefsHelper keeps ints in shared preferences, and StorageDirs resolves storage directories.
 * PriorityThreadFactory makes threads whose crashes go to a CrashReporter. The plugin bridges are
 * given the test's own class loader, which has no plugin classes, so they must fail.
 */
package com.xiaomi.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.ad.deviceinfo.thread.CrashReporter;
import com.xiaomi.ad.deviceinfo.thread.PriorityThreadFactory;
import com.xiaomi.ad.joiner.AdJoiner;
import com.xiaomi.ad.proxy.IntentBuilder;
import com.xiaomi.ad.proxy.ReflectiveActivityDelegate;
import com.xiaomi.ad.storage.PrefsHelper;
import com.xiaomi.ad.storage.ReflectiveTracker;
import com.xiaomi.ad.storage.StorageDirs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void explicitIntentsPrefsAndStorage() {
        // Each setter returns the builder, so the calls chain before createIntent binds the result
        // to the context.
        Intent intent = new IntentBuilder().setFirstExtra("slot").setThirdExtra("third").setTargetClass("com.example.AdActivity").createIntent(context);
        assertEquals("com.example.AdActivity", intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // the three extras' keys are hidden and the same, so the first extra, put last, stays
        assertEquals("slot", intent.getBundleExtra("").getString(""));

        PrefsHelper.setIntForKey(context, "impressions", 5);
        PrefsHelper.setStoredValue(context, 7);
        // The named key and the helper's single stored value are separate entries: writing one
        // leaves the other intact.
        assertEquals(5, PrefsHelper.getIntForKey(context, "impressions"));
        assertEquals(7, PrefsHelper.getStoredValue(context));

        assertTrue(new File(StorageDirs.getRootDirectory(context)).isDirectory());
        // The first subdirectory is expected to be the app's external files directory itself.
        assertEquals(context.getExternalFilesDir(null).getPath(), StorageDirs.getFirstSubDirectory(context));
    }

    @Test
    public void workerThreadsReportTheirCrashes() {
        // The runnable is never started; only the new thread's settings are checked.
        Thread thread = new PriorityThreadFactory().newThread(() -> { });
        assertFalse(thread.isDaemon());
        assertEquals(Thread.NORM_PRIORITY, thread.getPriority());
        assertTrue(thread.getUncaughtExceptionHandler() instanceof CrashReporter);
        // the tracker's class is hidden: reporting is tried and only logged
        ReflectiveTracker.getInstance().trackMessage(context, "ad", "shown");
        // The handler is called directly; the test passes only if it returns without throwing.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, new IllegalStateException("worker"));
    }

    @Test
    public void pluginBridgesFailWithoutThePlugin() {
        // Without the plugin's classes on this class loader, creating the proxy throws.
        assertThrows(Exception.class, () -> AdJoiner.ProxyFactory.create(getClass().getClassLoader()));
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ReflectiveActivityDelegate delegate = new ReflectiveActivityDelegate(activity, getClass().getClassLoader());
        // The delegate reflects on a plain Activity, which lacks the method it forwards to, hence
        // NoSuchMethodException.
        assertThrows(NoSuchMethodException.class, delegate::forwardFirst);
    }
}
