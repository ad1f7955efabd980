package com.xiaomi.hy.dj.http;

import cn.com.wali.basetool.io.QHttpResponse;

import com.fg.smallgame.cube3.StringDecoder;

final class ResponseFailTask implements Runnable {
    final RequestCallback callback;
    final QHttpResponse response;

    ResponseFailTask(RequestCallback callback2, QHttpResponse response2) {
        this.callback = callback2;
        this.response = response2;
    }

    public final void run() {
        this.callback.onError(StringDecoder.decode("") + this.response);
    }
}
