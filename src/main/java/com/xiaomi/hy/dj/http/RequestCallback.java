/*
 * Receives request outcomes; onStart and onFinish are optional hooks with empty defaults,
 * onSuccess and onError must be implemented.
 */
package com.xiaomi.hy.dj.http;

public abstract class RequestCallback {

    public void onStart() {

    }

    public abstract void onSuccess(String json);

    public abstract void onError(String msg);

    public void onFinish() {

    }
}
