/*
 * Checks that ActivityLauncher opens a URI with FLAG_ACTIVITY_NEW_TASK and launches an installed
 * package by name. It must return false for a null intent or a package that is not installed.
 * Robolectric's shadow application records each started activity so the test can inspect it.
 */
package com.miui.zeus.utils.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {
    @Test
    public void launchesUrisAndInstalledPackages() {
        Application app = RuntimeEnvironment.getApplication();
        IntentLauncher launcher = new ActivityLauncher();

        // An application context is not an activity, so starting from it needs
        // FLAG_ACTIVITY_NEW_TASK, which the test checks next.
        assertTrue(launcher.launch(app, "https://example.com/offer"));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("https://example.com/offer", web.getDataString());
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        assertTrue(launcher.launch(app, null, app.getPackageName()));
        // The test app's own package resolves to this launcher activity class.
        assertEquals("com.fg.smallgame.cube3.UnityPlayerActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        assertFalse(launcher.launch(app, (Intent) null));
        assertFalse(launcher.launch(app, null, "com.example.absent"));
    }
}
