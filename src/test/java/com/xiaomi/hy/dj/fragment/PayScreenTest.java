/*
 * Tests the payment screen fragment and its key listener. screen builds an HyAlipayFragment with a
 * user and an order for a fee purchase. Adding that fragment to an activity fails with
 * Resources.NotFoundException. AliIconViewKeyListener lets other keys pass, consumes back presses
 * and cancels on back release. In the test the cancel reaches no host, because the fragment was
 * never added.
 */
package com.xiaomi.hy.dj.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;

import com.xiaomi.hy.dj.model.AppInfo;
import com.xiaomi.hy.dj.model.UserInfo;
import com.xiaomi.hy.dj.order.OrderRequest;
import com.xiaomi.hy.dj.purchase.FeePurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayScreenTest {
    private HyAlipayFragment screen(Activity host) {
        HyAlipayFragment fragment = new HyAlipayFragment();
        // The order request uses the host activity as its context.
        fragment.setOrder(new UserInfo("42", null),
                new OrderRequest(host, new AppInfo("1", "k", new Object[0]), new FeePurchase("cp", "", "600", "Gems")));
        return fragment;
    }

    @Test
    public void theHostAddsThePayScreenWhoseLayoutNameIsHidden() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HyAlipayFragment fragment = screen(host);
        // commitNow runs the transaction at once, so the error is thrown inside assertThrows and
        // not later on the main looper.
        assertThrows(Resources.NotFoundException.class,
                () -> host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow());
    }

    @Test
    public void onlyBackReleasedCancelsThePayment() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(host);
        AliIconViewKeyListener keys = new AliIconViewKeyListener(screen(host));
        // A key other than back returns false, leaving it to other handlers.
        assertFalse(keys.onKey(view, KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
        // Back pressed down is consumed too, so only its release acts.
        assertTrue(keys.onKey(view, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // the screen could not be added (its layout name is hidden), so the cancel reaches no host
        assertTrue(keys.onKey(view, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // The host stays open because the cancel had no attached screen to act through.
        assertFalse(host.isFinishing());
    }
}
