package com.mi.milink.sdk.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.mi.milink.sdk.MiLinkApp;
import com.mi.milink.sdk.account.manager.MiAccountManager;
import com.mi.milink.sdk.base.Global;
import com.mi.milink.sdk.base.os.timer.AlarmClockService;
import com.mi.milink.sdk.event.MiLinkEvent.SystemNotificationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Context context = RuntimeEnvironment.getApplication();

    public static class Alarms {
        final List<SystemNotificationEvent> seen = new ArrayList<>();

        @Subscribe
        public void on(SystemNotificationEvent event) {
            seen.add(event);
        }
    }

    @Before
    public void setUp() {
        MiLinkApp.start();
    }

    private AlarmManager alarms() {
        return context.getSystemService(AlarmManager.class);
    }

    /** The heartbeat as AlarmClockService sends it: its (hidden) action, to this app. */
    private Intent heartbeat() {
        return new Intent("").setPackage(Global.getPackageName());
    }

    @Test
    public void heartbeatStopsWhileNoOneIsLoggedInAndOtherwiseReArmsAndPostsAlarmArrived() {
        MiAccountManager accounts = MiAccountManager.getInstance();
        AlarmClockService.start();
        new AlarmReceiver().onReceive(context, heartbeat());
        assertNull("logged out: the alarm is stopped", shadowOf(alarms()).getNextScheduledAlarm());

        Alarms events = new Alarms();
        EventBus.getDefault().register(events);
        try {
            com.mi.milink.sdk.account.MiAccount.getInstance().setServiceToken("token");
            // a packet was just sent, so this is no quiet time
            Global.LAST_PACKET_SEND_TIME = System.currentTimeMillis();
            new AlarmReceiver().onReceive(context, heartbeat());
            new AlarmReceiver().onReceive(context, new Intent("").setPackage("com.example.other"));
            assertTrue("logged in: the alarm is armed again", accounts.appHasLogined() && shadowOf(alarms()).getNextScheduledAlarm() != null);
            assertEquals(1, events.seen.size());
        } finally {
            EventBus.getDefault().unregister(events);
            com.mi.milink.sdk.account.MiAccount.getInstance().setServiceToken(null);
        }
    }

    @Test
    public void bootAndNetworkChangesDoNothingBeforeALogin() {
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        new NetworkReceiver().onReceive(context, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        com.mi.milink.sdk.account.MiAccount.getInstance().setServiceToken("token");
        try {
            // logged in: the job scheduler's name is hidden, so scheduling the keep-alive job fails
            assertThrows(NullPointerException.class,
                    () -> new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED)));
        } finally {
            com.mi.milink.sdk.account.MiAccount.getInstance().setServiceToken(null);
        }
    }
}
