/*
 * Tests OrderRequest and its network callbacks. Each test builds an order for a fee purchase with
 * a callback that records every outcome as a string; setUp first sets up the stats and stores a
 * token. One test sends an order and expects the error outcome. Another checks that purchases with
 * missing values are refused. The last two feed answers straight into CreateOrderCallback,
 * PayInfoCallback and PayResultCallback to see which outcome each reports, and that a cancelled
 * order reports none.
 */
package com.xiaomi.hy.dj.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.GeneralStatInfo;
import com.xiaomi.hy.dj.model.AppInfo;
import com.xiaomi.hy.dj.model.TokenManager;
import com.xiaomi.hy.dj.purchase.FeePurchase;
import com.xiaomi.hy.dj.purchase.UnrepeatPurchase;
import com.xiaomi.hy.dj.stat.StatReporter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class OrderRequestTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test-class instance for each test, so every test starts with an empty
     * list.
     */
    final List<String> events = new ArrayList<>();

    /**
     * Each method records its name and any code, so the order of outcomes can be compared as one
     * string.
     */
    private final OrderCallback callback = new OrderCallback() {
        @Override public void onSuccess(Map<String, Object> order) { events.add("success"); }
        @Override public void onResult(String code, String message) { events.add("result " + code); }
        @Override public void onFailure(int code) { events.add("failure " + code); }
        @Override public void onError() { events.add("error"); }
        @Override public void onNetworkError() { events.add("network error"); }
        @Override public void onPayInfo(String payType, String info, String url) { events.add("pay info"); }
        @Override public void onPayResult(String orderId) { events.add("paid " + orderId); }
        @Override public void onStatus(int code, String message, String data) { events.add("status " + code); }
        @Override public void onFailed(int code) { events.add("failed " + code); }
    };

    private OrderRequest order() {
        OrderRequest request = new OrderRequest(context, new AppInfo("2882303761517", "5571", new Object[]{"ALIPAY"}),
                new FeePurchase("cp-1", "player 7", "600", "Gems"));
        request.setCallback(callback);
        return request;
    }

    @Before
    public void setUp() {
        GeneralStatInfo.init(context);
        StatReporter.init(context, "2882303761517");
        // Stores a session token with fuid 42, the same user id the tests pass to the callbacks.
        TokenManager.getInstance().save2File(context, "{\"session\":\"s\",\"fuid\":\"42\",\"openId\":\"o\"}", null);
    }

    @Test
    public void anOrderIsBuiltAndSentAndItsSendingFailureReported() throws Exception {
        // the request body's charset is hidden, so the signed order cannot be put on the wire
        order().createOrder(new String[]{"https://cp.example/notify"}, "42");
        // Sending happens off the test thread, so the test waits for the first outcome.
        assertTrue(TestSupport.await(() -> !events.isEmpty()));
        assertEquals("[error]", events.toString());
    }

    @Test
    public void purchasesNeedTheirOwnValues() {
        AppInfo app = new AppInfo("1", "k", new Object[0]);
        // Both are refused when the order is built: an UnrepeatPurchase with empty values, and a
        // FeePurchase whose third value is empty where other tests pass 600.
        assertThrows(IllegalArgumentException.class, () -> new OrderRequest(context, app, new UnrepeatPurchase("cp", "", "")));
        assertThrows(IllegalArgumentException.class, () -> new OrderRequest(context, app, new FeePurchase("cp", "", "", "Gems")));
    }

    @Test
    public void answersThatCannotBeVerifiedAreFailures() {
        OrderRequest request = order();
        // The same answer goes to each callback and none of them can verify it, so each reports
        // its own code: 3062 for create, 3063 for pay info, 3064 for pay result.
        new CreateOrderCallback(request).onSuccess("eyJjb2RlIjoyMDB9");
        new PayInfoCallback(request, "42").onSuccess("eyJjb2RlIjoyMDB9");
        new PayResultCallback(request).onSuccess("eyJjb2RlIjoyMDB9");
        // An empty answer also gives 3064.
        new PayResultCallback(request).onSuccess("");
        // A transport error on pay info is reported as a network error, not as a failure code.
        new PayInfoCallback(request, "42").onError("timeout");
        assertEquals("[failure 3062, failed 3063, failed 3064, failed 3064, network error]", events.toString());
    }

    @Test
    public void aCancelledOrderHearsNothingMore() {
        OrderRequest request = order();
        // After cancel, every error and answer is dropped, so the list stays empty.
        request.cancel();
        new CreateOrderCallback(request).onError("timeout");
        new PayInfoCallback(request, "42").onSuccess("");
        new PayResultCallback(request).onError("timeout");
        assertEquals("[]", events.toString());
    }
}
