/*
 * Tests the MiLink account manager and services. The account manager's login, logoff and mode
 * switches post ClientActionEvent objects to an EventBus it is given, and Events records each
 * event's type in posting order. The service test checks that MiLinkService returns the shared
 * binder and asks to be restarted (START_STICKY), and that the job service starts MiLinkService.
 */
package com.mi.milink.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mi.milink.sdk.account.MiAccount;
import com.mi.milink.sdk.account.manager.MiSimpleAccountManager;
import com.mi.milink.sdk.event.MiLinkEvent.ClientActionEvent;
import com.mi.milink.sdk.service.MiLinkJobService;
import com.mi.milink.sdk.service.MiLinkService;
import com.mi.milink.sdk.service.MnsServiceBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountsAndServiceTest {
    public static class Events {
        final List<ClientActionEvent.EventType> seen = new ArrayList<>();

        @Subscribe
        public void on(ClientActionEvent event) {
            seen.add(event.eventType);
        }
    }

    @Test
    public void accountModesLoginAndLogoffPostTheirEvents() {
        // A private bus keeps events from other code out of the recorded list.
        EventBus bus = EventBus.builder().build();
        Events events = new Events();
        bus.register(events);
        MiSimpleAccountManager accounts = new MiSimpleAccountManager(bus, 10001);
        // Constructing the manager sets the static hasInit flag.
        assertTrue(MiSimpleAccountManager.hasInit);

        accounts.login("7", "token", "security", null, true);
        assertTrue(accounts.appHasLogined());
        assertEquals(2, accounts.getBusinessEncByMode());
        // A new MiAccount reads the logged-in user id, so the login state is shared beyond the
        // manager.
        assertEquals("7", new MiAccount().getUserId());
        // A second login under a different user id.
        accounts.login("8", "token2", "security2", null, true);
        accounts.setAnonymousModeSwitch(true);
        // With the anonymous switch on, logoff leaves anonymous mode current instead of no login.
        accounts.logoff();
        assertTrue(accounts.isAnonymousModeCurrent());
        assertFalse(accounts.appHasLogined());

        accounts.initUserChannelMode();
        assertTrue(accounts.isChannelModCurrent());
        accounts.setMipushRegId("reg-1");
        assertEquals("reg-1", accounts.getMiPushRegId());
        // A newly set push registration id counts as not yet uploaded.
        assertFalse(accounts.hasUploadRegIdToServer());

        // Five events in posting order, exactly one of them ClientNotSameUserLogin.
        assertEquals("[ClientRequestLogin, ClientNotSameUserLogin, ClientRequestLogin, ClientRequestLogin, ClientRequestLogin]",
                events.seen.toString());
    }

    @Test
    public void theServiceBindsStaysStartedAndTheJobStartsIt() {
        // Kept and restored in finally, so a default handler set while the service is created does
        // not outlive this test.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            ServiceController<MiLinkService> controller = Robolectric.buildService(MiLinkService.class).create();
            // onBind returns the process-wide binder singleton.
            assertSame(MnsServiceBinder.getInstance(), controller.get().onBind(new Intent()));
            assertEquals(android.app.Service.START_STICKY, controller.get().onStartCommand(new Intent(), 0, 1));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        MiLinkJobService job = Robolectric.buildService(MiLinkJobService.class).create().get();
        // onStartJob returns false, meaning no work is left running for the job, yet it has
        // already asked for MiLinkService to start.
        assertFalse(job.onStartJob(null));
        assertEquals(MiLinkService.class.getName(), shadowOf(job).getNextStartedService().getComponent().getClassName());
    }
}
