package com.miui.zeus.utils.network;

import java.io.InputStream;

public class HttpResponse {
    private final int code;
    private final long contentLength;
    private final InputStream stream;

    public HttpResponse(int code, long contentLength, InputStream stream) {
        this.code = code;
        this.contentLength = contentLength;
        this.stream = stream;
    }

    public boolean isSuccessful() {
        return code == 200;
    }

    public InputStream getStream() {
        return stream;
    }

    public InputStream getInputStream() {
        return stream;
    }

    public long getContentLength() {
        return contentLength;
    }
}
