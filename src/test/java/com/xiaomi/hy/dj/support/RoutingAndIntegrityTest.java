/*
 * Checks, on a Robolectric activity, how SchemeRouter hands links to the system and which listener
 * method it calls. It also checks how the integrity checks report what an app lacks. The routing
 * test reads each started intent from the application's shadow in turn. It drives the confirmation
 * dialog shown when no app takes a link, idling the main looper so the click's work runs. The
 * integrity test expects no exception for a permission and activity the test app has, and an
 * IllegalStateException naming any missing ones.
 */
package com.xiaomi.hy.dj.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.utils.CheckApkElementUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoutingAndIntegrityTest {
    @Test
    public void linksAreRoutedByTheirScheme() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        // Each callback records its kind and its argument, so the order of calls can be checked as
        // one list string.
        SchemeRouter.SchemeListener listener = new SchemeRouter.SchemeListener() {
            @Override public void onHttpOpened(String url) { heard.add("http " + url); }
            @Override public void onPackageLaunched(String path) { heard.add("package " + path); }
            @Override public void onServiceOpened(String url) { heard.add("service " + url); }
            @Override public void onIntentLaunched(String path) { heard.add("intent " + path); }
            @Override public void onSchemeHandled(String url) { heard.add("scheme " + url); }
        };

        SchemeRouter.openUrl(activity, "https://pay.example/help", listener);
        // getNextStartedActivity takes the oldest started intent off the queue, so the later read
        // at the download step gets only the newer one.
        Intent web = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("https://pay.example/help", web.getDataString());
        assertEquals("[http https://pay.example/help]", heard.toString());

        // no app takes the game centre's links here: the user is asked to get one, at the download path
        SchemeRouter.route(activity, "gamecenter://detail?id=1", "https://get.example/app", listener);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work left by the click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://get.example/app", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        // The fallback opens as an http link, so onHttpOpened is the second call recorded.
        assertEquals("http https://get.example/app", heard.get(1));
    }

    @Test
    public void theIntegrityCheckNamesWhatTheAppLacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // These two calls pass only if the test app declares this permission and this activity; a
        // missing one throws.
        CheckApkElementUtil.checkPermissions(activity, new String[]{"android.permission.INTERNET"});
        CheckApkElementUtil.checkActivities(activity, new String[]{"com.fg.smallgame.cube3.UnityPlayerActivity"});
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> CheckApkElementUtil.checkPermissions(activity, new String[]{"android.permission.CAMERA"}));
        // The message lists the missing names inside square brackets, the way a Java list prints.
        assertEquals("the app lacks permissions [android.permission.CAMERA]", missing.getMessage());
        // the SDK's own required names are hidden: none of them is found
        assertThrows(IllegalStateException.class, () -> AppIntegrityChecker.verifyPermissionsAndActivities(activity));
        assertThrows(IllegalStateException.class, () -> AppIntegrityChecker.verifyClasses(activity));
    }
}
