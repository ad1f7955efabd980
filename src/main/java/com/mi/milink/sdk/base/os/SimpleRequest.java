/*
 * Encodes the params as a URL-encoded form, gzips it when asked, and POSTs it with the given
 * headers and an optional Host override. The response body is read and returned as UTF-8 text. The
 * shorter overload passes no host. The length of the body as sent is written into the caller's
 * LengthPair before the connection opens. A status other than 200 returns null, while errors in
 * encoding, connecting or reading are thrown.
 */
package com.mi.milink.sdk.base.os;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/** A form POST that answers with the body as text, or null on any failure. */
public final class SimpleRequest {
    /**
     * Applied to both the connect timeout and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT_MS = 10000;

    private SimpleRequest() {
    }

    /** The length of the body as sent. */
    public static class LengthPair {
        public int compressLength;
    }

    public static class StringContent {
        private final String body;

        StringContent(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    public static StringContent postAsString(String url, Map<String, String> params, Map<String, String> headers,
                                             boolean gzip, LengthPair lengths) throws Exception {
        return postAsString(url, params, headers, gzip, null, lengths);
    }

    /** Posts to url; when it is an IP, host names the server in the Host header. */
    public static StringContent postAsString(String url, Map<String, String> params, Map<String, String> headers,
                                             boolean gzip, String host, LengthPair lengths) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Keys and values are encoded separately; String.valueOf turns a null value into the
            // text null. For example, {a=1, b=x y} becomes a=1&b=x+y, in the map's iteration
            // order.
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        byte[] body = form.toString().getBytes("UTF-8");
        if (gzip) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                out.write(body);
            }
            body = zipped.toByteArray();
        }
        // With gzip this is the compressed length, otherwise the raw form length; lengths must not
        // be null.
        lengths.compressLength = body.length;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (gzip) {
                connection.setRequestProperty("Content-Encoding", "gzip");
            }
            // This is set before the caller's headers, so a Host entry in headers replaces it.
            if (host != null) {
                connection.setRequestProperty("Host", host);
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // Any other status, including other 2xx codes, gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Stops at the first read that returns no bytes, which is -1 at the end of the
                // stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return new StringContent(answer.toString("UTF-8"));
        } finally {
            // Runs on every path, including the early null return and any thrown exception.
            connection.disconnect();
        }
    }
}
