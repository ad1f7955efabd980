/*
 * Posted by RequestHelper.sendRequest when no HTTP response came back; reports a decoded prefix
 * plus the response's string form, which concatenation renders as null for a null reference.
 */
package com.xiaomi.hy.dj.http;

import cn.com.wali.basetool.io.QHttpResponse;

import com.fg.smallgame.cube3.StringDecoder;

final class ResponseFailTask implements Runnable {
    final RequestCallback callback;
    final QHttpResponse response;

    ResponseFailTask(RequestCallback callback, QHttpResponse response) {
        this.callback = callback;
        this.response = response;
    }

    public final void run() {
        this.callback.onError(StringDecoder.decode("") + this.response);
    }
}
