/*
 * Holds a request's URL, method, parameters and headers. The two lists are returned as they are,
 * so callers add headers by changing the list that getHeaders returns. getUrl adds the parameters
 * to the URL as a query for a GET. For a POST it returns the URL unchanged.
 */
package com.miui.zeus.utils.network;

import com.miui.zeus.utils.device.QueryBuilder;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/** A request's URL, method, parameters and headers; a GET carries its parameters in the URL. */
public class HttpRequest {
    public enum Method {
        GET, POST
    }

    private final String url;
    private final Method method;
    private final List<NameValue> params = new ArrayList<>();
    private final List<NameValue> headers = new ArrayList<>();

    public HttpRequest(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public static HttpRequest create(String url) {
        return new HttpRequest(url, Method.GET);
    }

    public HttpRequest addParam(String name, String value) {
        params.add(new NameValue(name, value));
        return this;
    }

    public Method getMethod() {
        return method;
    }

    public String getUrl() {
        if (method == Method.POST || params.isEmpty()) {
            return url;
        }
        String query = QueryBuilder.buildQuery(params);
        // A URL with no '?' gets "?" and the query, and a URL that already has one gets "&" and
        // the query. A null or empty query leaves the URL unchanged.
        return query == null || query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
    }

    public String getHost() {
        // getHost and getPath parse the base URL, without the added parameters. URI.create throws
        // IllegalArgumentException for a malformed URL.
        return URI.create(url).getHost();
    }

    public String getPath() {
        return URI.create(url).getPath();
    }

    public List<NameValue> getParams() {
        return params;
    }

    public List<NameValue> getHeaders() {
        return headers;
    }

    @Override
    public String toString() {
        return method + " " + url + " " + params;
    }
}
