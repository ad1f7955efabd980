/*
 * Declares the calls through which a proxy activity hands its lifecycle steps, window settings,
 * intents, saved state and input events to a plugin activity. Every method may throw any
 * Exception, so each forward needs its own handling at the call site. The key and motion forwards
 * return a boolean to the caller; the rest return nothing.
 */
package com.xiaomi.ad.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

/** The activity callbacks that a proxy activity forwards to the ad plugin's activity. */
public interface ActivityLifecycle {
    void forwardFirst() throws Exception;
    void forwardCodesAndIntent(int firstCode, int secondCode, Intent intent) throws Exception;
    void forwardActivity(Activity activity) throws Exception;
    void forwardIntent(Intent intent) throws Exception;
    void forwardFirstBundle(Bundle bundle) throws Exception;
    void forwardLayoutParams(WindowManager.LayoutParams params) throws Exception;
    void forwardFlag(boolean flag) throws Exception;
    boolean forwardKeyEvent(int keyCode, KeyEvent event) throws Exception;
    boolean forwardMotionEvent(MotionEvent event) throws Exception;
    void forwardSecond() throws Exception;
    void forwardSecondBundle(Bundle bundle) throws Exception;
    void forwardThird() throws Exception;
    void forwardThirdBundle(Bundle bundle) throws Exception;
    void forwardFourth() throws Exception;
    void forwardFifth() throws Exception;
    void forwardSixth() throws Exception;
    void forwardSeventh() throws Exception;
    void forwardEighth() throws Exception;
}
