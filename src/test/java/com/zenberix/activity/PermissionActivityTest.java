/*
 * Checks, under Robolectric, the permission flow of BaseActivity and ForceBaseActivity. Both ask
 * for permissions with request code 100 when created, and a dialog's confirm button opens the
 * app's settings page for result with that code. After a refusal of code 100, ForceBaseActivity
 * shows its dialog again fifteen seconds later, and dismissing the dialog schedules another check.
 * The tests move the main looper's clock with idleFor to hit the exact moment. They also check
 * that closing the activity, or answering another request code, schedules nothing.
 */
package com.zenberix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Window;

import com.zenberix.sdk.dialog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    @Test
    public void baseActivityAsksOnCreateAndItsDialogAsksAgain() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // setup runs onCreate, which must already have requested permissions with code 100.
        assertEquals(100, shadow.getLastRequestedPermission().requestCode);
        // Takes the result request left from creation off the queue, so the next read finds only
        // the one the button starts.
        shadow.getNextStartedActivityForResult();

        activity.showPermissionDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.tv_msg));
        // One click must both dismiss the dialog and start the settings screen.
        dialog.findViewById(R.id.btn_sure).performClick();
        assertFalse(dialog.isShowing());
        // no rationale to show: the button opens the app's settings
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(100, settings.requestCode);
        // The settings intent's data is a package URI, and its scheme-specific part is the package
        // name.
        assertEquals(activity.getPackageName(), settings.intent.getData().getSchemeSpecificPart());
    }

    @Test
    public void forceActivityShowsItsDialogFifteenSecondsAfterARefusal() {
        ForceBaseActivity activity = Robolectric.buildActivity(ForceBaseActivity.class).setup().get();
        shadowOf(activity).getNextStartedActivityForResult();
        // Kept so that the sameness checks below show whether any new dialog was created.
        Dialog before = ShadowDialog.getLatestDialog();
        // -1 is PackageManager.PERMISSION_DENIED, so this reports a refusal of request 100.
        activity.onRequestPermissionsResult(100, new String[]{""}, new int[]{-1});

        // At 14999 ms no new dialog has appeared yet; one more millisecond reaches the 15000 ms
        // delay exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14999));
        assertSame(before, ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The window must have the no-title feature, so no empty title bar shows above the
        // content.
        assertTrue("no empty title strip", dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));

        dialog.dismiss();
        // 16 s covers the 15 s re-check that the dismissal started, so a new dialog instance must
        // now be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue("dismissing re-checks 15 s later", again != dialog && again.isShowing());

        again.findViewById(R.id.btn_sure).performClick();
        assertFalse(again.isShowing());
        assertEquals(activity.getPackageName(), shadowOf(activity).getNextStartedActivityForResult().intent.getData().getSchemeSpecificPart());
        // Opening settings from the button must not schedule a check: 30 s later the same dialog
        // is still the latest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertSame("the button's own request does not re-check", again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRefusedActivityThatIsClosedAsksNoMore() {
        ActivityController<ForceBaseActivity> controller = Robolectric.buildActivity(ForceBaseActivity.class).setup();
        Dialog before = ShadowDialog.getLatestDialog();
        controller.get().onRequestPermissionsResult(100, new String[]{""}, new int[]{-1});
        // Destroying the activity before the delay runs out must drop the pending re-check, so no
        // dialog is created within 16 s.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void otherRequestsScheduleNoRecheck() {
        ForceBaseActivity activity = Robolectric.buildActivity(ForceBaseActivity.class).setup().get();
        // Request code 99 is not the permission request, so even with empty results no re-check is
        // scheduled.
        activity.onRequestPermissionsResult(99, new String[0], new int[0]);
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
