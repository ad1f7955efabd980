/*
 * An immutable description of one HTTP call, built only through newHttpRequest and read field by
 * field by HttpUtils in the same package.
 */
package cn.com.wali.basetool.io;

import java.util.Map;

public class QHttpRequest {
    public enum RequestMethod {
        GET, POST
    }

    final String url;
    final RequestMethod method;
    /**
     * Sent only when method is POST; null means no body.
     */
    final byte[] body;
    /**
     * Null means no extra headers.
     */
    final Map<String, String> headers;
    final boolean followRedirects;

    private QHttpRequest(String url, RequestMethod method, byte[] body, Map<String, String> headers, boolean followRedirects) {
        this.url = url;
        this.method = method;
        this.body = body;
        this.headers = headers;
        this.followRedirects = followRedirects;
    }

    public static QHttpRequest newHttpRequest(String url, RequestMethod method, byte[] body, Map<String, String> headers,
                                              boolean followRedirects) {
        return new QHttpRequest(url, method, body, headers, followRedirects);
    }
}
