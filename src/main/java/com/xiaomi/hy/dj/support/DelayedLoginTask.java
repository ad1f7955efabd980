/*
 * Holds a login's arguments so that LoginManager.login can run later as a posted Runnable; run
 * passes the stored context, version string and callback unchanged.
 */
package com.xiaomi.hy.dj.support;

import android.content.Context;

final class DelayedLoginTask implements Runnable {
    final LoginManager loginManager;
    final Context context;
    final String sdkVersion;
    final LoginManager.LoginCallback callback;

    DelayedLoginTask(LoginManager loginManager, Context context, String sdkVersion, LoginManager.LoginCallback callback) {
        this.loginManager = loginManager;
        this.context = context;
        this.sdkVersion = sdkVersion;
        this.callback = callback;
    }

    @Override
    public final void run() {
        loginManager.login(context, sdkVersion, callback);
    }
}
