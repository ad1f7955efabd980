/*
 * Drives device registration and login through their callbacks without a server. The tests either
 * feed answer text straight to RegisterCallback and TokenResponseHandler, or start a request that
 * cannot connect. Whatever the listeners hear is recorded in the events list. setUp initialises
 * the preference store, visitor id, stat info and StatReporter before each test, because the code
 * under test reads and reports through them. Tests that go through a background request wait with
 * TestSupport.await, which runs the main looper until an event arrives or ten seconds pass.
 */
package com.xiaomi.hy.dj.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.com.wali.basetool.WaliPreference;

import com.xiaomi.gamecenter.sdk.GeneralStatInfo;
import com.xiaomi.gamecenter.sdk.utils.VisitorID;
import com.xiaomi.hy.dj.http.RequestCallback;
import com.xiaomi.hy.dj.http.RequestHelper;
import com.xiaomi.hy.dj.login.LoginResult;
import com.xiaomi.hy.dj.model.TokenManager;
import com.xiaomi.hy.dj.stat.StatReporter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class RegistrationAndLoginTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each listener method appends one entry, so a whole run can be compared as one list string
     * such as "[failed, failed]".
     */
    private final List<String> events = new ArrayList<>();

    private final DeviceRegister.RegisterListener registerListener = new DeviceRegister.RegisterListener() {
        @Override
        public void onRegistered() {
            events.add("registered");
        }

        @Override
        public void onRegisterFailed() {
            events.add("failed");
        }
    };

    private final LoginManager.LoginCallback loginCallback = new LoginManager.LoginCallback() {
        @Override
        public void onComplete(String sessionId, String uid, String username) {
            // Joins the three values with slashes, so the assertion shows exactly which values
            // reached the game.
            events.add("complete " + sessionId + "/" + uid + "/" + username);
        }

        @Override
        public void onError(String message) {
            events.add("error");
        }

        @Override
        public void onAntiAddicton(int code, String message, String promot) {
            events.add("anti " + code);
        }
    };

    @Before
    public void setUp() {
        WaliPreference.init(context);
        VisitorID.init(context);
        GeneralStatInfo.init(context);
        StatReporter.init(context, "1");
    }

    @Test
    public void registrationAnswerStoresItsSettingsAndTellsTheListener() {
        RegisterCallback callback = new RegisterCallback(DeviceRegister.getInstance(), registerListener);
        // Text that parses as JSON reaches onRegistered, and the number 200 in it is what
        // getFirstValue returns afterwards.
        callback.onSuccess("{\"\":200}");
        assertEquals("[registered]", events.toString());
        assertEquals(200, DeviceRegister.getInstance().getFirstValue());
        assertTrue(DeviceRegister.getInstance().isRegistered());
    }

    @Test
    public void unreadableOrFailedRegistrationTellsTheListenerItFailed() {
        RegisterCallback callback = new RegisterCallback(DeviceRegister.getInstance(), registerListener);
        // Unparseable text given to onSuccess is handled like an error, so together with onError
        // the listener hears "failed" twice.
        callback.onSuccess("not json");
        callback.onError("500");
        assertEquals("[failed, failed]", events.toString());
    }

    @Test
    public void guestLoginReachesItsCallbackWhenNoQueryCanBeBuilt() throws Exception {
        // With these arguments no query can be built, yet the login must still end in onError
        // rather than never calling back.
        LoginManager.getInstance().loginDelayed(context, "", "", loginCallback);
        // await gives false after ten seconds with no event, which fails the test here instead of
        // blocking it.
        assertTrue(TestSupport.await(() -> !events.isEmpty()));
        assertEquals("[error]", events.toString());
    }

    @Test
    public void legacyGuestLoginReadsItsAppIdAndEndsInAnErrorWithNoConnection() throws Exception {
        // No server answers here, so the request fails and only onError should fire.
        RequestHelper.postLegacy("login", "sid-1", "store", "123", new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                events.add("success");
            }

            @Override
            public void onError(String msg) {
                events.add("error");
            }
        });
        assertTrue(TestSupport.await(() -> !events.isEmpty()));
        assertEquals("[error]", events.toString());
    }

    @Test
    public void loginAnswerSavesTheTokenAndCompletes() {
        TokenResponseHandler handler = new TokenResponseHandler(LoginManager.getInstance(), context, loginCallback);
        // A well-formed answer both completes the login and saves a token for the fuid 42.
        handler.onSuccess("{\"session\":\"s1\",\"fuid\":\"42\",\"openId\":\"o1\"}");
        // the answer's keys are hidden: the values the game gets are those of the "" key
        assertEquals("[complete //]", events.toString());
        assertEquals("", LoginResult.second);
        // The saved token is found by its uid and also by a null uid, while the unknown uid 7
        // finds none.
        assertEquals("s1", TokenManager.getInstance().getToken(context, "42").getSession());
        assertEquals("o1", TokenManager.getInstance().getToken(context, null).getOpenId());
        assertNull(TokenManager.getInstance().getToken(context, "7"));
        // Saving the token must also leave a file named hy_token in the app's storage.
        assertTrue(FileUtils.fileExists(context, "hy_token"));
    }

    @Test
    public void unreadableLoginAnswerEndsInAnError() {
        // Unparseable text leads to onError, not onComplete.
        new TokenResponseHandler(LoginManager.getInstance(), context, loginCallback).onSuccess("not json");
        assertEquals("[error]", events.toString());
    }
}
