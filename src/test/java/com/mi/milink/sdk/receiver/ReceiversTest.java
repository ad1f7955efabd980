/*
 * Runs the heartbeat alarm, AlarmReceiver, and the boot and connectivity receivers under
 * Robolectric, with the login state held by the MiAccountManager singleton. The helpers fire the
 * next scheduled alarm or send a broadcast, then idle the main looper so the receivers run before
 * the assertions. A heartbeat shows up as a SystemNotificationEvent on the default EventBus, and
 * the Alarms subscriber records each one. Every test puts back the global state it changes: logOff
 * runs after each test, and the EventBus registration and the default uncaught-exception handler
 * are restored in finally.
 */
package com.mi.milink.sdk.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.mi.milink.sdk.account.manager.MiAccountManager;
import com.mi.milink.sdk.base.Global;
import com.mi.milink.sdk.event.MiLinkEvent.SystemNotificationEvent;
import com.mi.milink.sdk.service.MiLinkService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/** The receivers and the service as the host starts them, after the app's own start. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The subscriber method is public, as EventBus needs in order to call it. seen keeps the
     * events in the order they arrive.
     */
    public static class Alarms {
        final List<SystemNotificationEvent> seen = new ArrayList<>();

        @Subscribe
        public void on(SystemNotificationEvent event) {
            seen.add(event);
        }
    }

    @After
    public void logOff() {
        MiAccountManager.getInstance().logoff();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    /** The system's broadcast, delivered to the manifest's receivers that match it. */
    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // Idling runs the receivers that the broadcast queued on the main looper, before the
        // caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fireHeartbeat() {
        // Fires only the earliest scheduled alarm, then idles the main looper so the alarm's
        // receiver has run before the next check.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHeartbeatSeesALoginThroughTheAccountManagerAndStopsAfterTheLogoff() {
        Alarms events = new Alarms();
        EventBus.getDefault().register(events);
        // The default uncaught-exception handler is saved here and put back in finally, so any
        // handler installed by the code under test does not carry over into later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            MiAccountManager.getInstance().login("7", "token", "security", null, false);
            // The login comes before the service start, so the alarm fired below is the one armed
            // after both steps.
            Robolectric.buildService(MiLinkService.class).create().startCommand(0, 1);
            // a packet was just sent, so this is no quiet time
            Global.LAST_PACKET_SEND_TIME = System.currentTimeMillis();
            fireHeartbeat();
            assertEquals("logged in: the heartbeat arrives", 1, events.seen.size());
            assertNotNull("and is armed again", alarms().peekNextScheduledAlarm());
            new AlarmReceiver().onReceive(app, new Intent("").setPackage("com.example.other"));
            assertEquals("another app's heartbeat is not ours", 1, events.seen.size());

            MiAccountManager.getInstance().logoff();
            // After logoff the alarm that was armed still fires, but no event is posted and no new
            // alarm is scheduled.
            fireHeartbeat();
            assertEquals(1, events.seen.size());
            assertNull("logged out: the heartbeat stops", alarms().peekNextScheduledAlarm());
        } finally {
            EventBus.getDefault().unregister(events);
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void bootAndNetworkChangesDoNothingBeforeALogin() {
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        broadcast("android.net.conn.CONNECTIVITY_CHANGE");
        // Before a login, neither broadcast starts the service.
        assertNull(shadowOf(app).getNextStartedService());
        MiAccountManager.getInstance().login("7", "token", "security", null, false);
        // logged in: the job scheduler's name is hidden, so scheduling the keep-alive job fails
        assertThrows(NullPointerException.class, () -> broadcast(Intent.ACTION_BOOT_COMPLETED));
    }
}
