/*
 * Holds an HTTP status code with the body's stream; both stream getters return the same stream
 * object, so reading through one consumes it for the other.
 */
package com.miui.zeus.utils.network;

import java.io.InputStream;

public class HttpResponse {
    private final int code;
    private final InputStream stream;

    public HttpResponse(int code, long contentLength, InputStream stream) {
        this.code = code;
        this.stream = stream;
    }

    public boolean isSuccessful() {
        // Only exactly 200 counts, so 204 or 206 report false.
        return code == 200;
    }

    public InputStream getStream() {
        return stream;
    }

    public InputStream getInputStream() {
        return stream;
    }
}
