/*
 * A setter fills each field and a getter reads it back. The body is kept in a StreamBuffer built
 * from the stream given to setStream, and close releases that buffer.
 */
package com.brinetec.android.plugin.http;

import com.brinetec.android.plugin.device.StreamBuffer;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/** A fetched resource: its body is read at once, so it outlives the connection. */
public class HttpResponse {
    private StreamBuffer body;
    private String contentType;
    private String encoding;
    private Map<String, List<String>> headers;

    public void setStream(InputStream stream) {
        body = new StreamBuffer(stream);
    }

    public InputStream getStream() {
        // Null until setStream has been called; after that each call asks the buffer for a stream.
        return body == null ? null : body.toInputStream();
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        // Keeps the map as passed, so later changes to it show through getHeaders.
        this.headers = headers;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void close() {
        // Does nothing when no body was ever set.
        if (body != null) {
            body.closeBuffer();
        }
    }
}
