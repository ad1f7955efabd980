package com.brinetec.android.plugin.params;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A request's form values and headers, with its timeouts in seconds; a timeout not above 0 takes the default. The
 * expiry that the stores give is for a cache of the values, which nothing here keeps.
 */
public class RequestParams {
    private static final int DEFAULT_CONNECT_TIMEOUT = 10;
    private static final int DEFAULT_READ_TIMEOUT = 120;

    private final int connectTimeout;
    private final int readTimeout;
    private Map<String, String> extras = new HashMap<>();
    private Map<String, String> values = new HashMap<>();

    public RequestParams(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public RequestParams(Map<String, String> headers, int connectTimeout, int expiredSecond) {
        this.connectTimeout = connectTimeout;
        // -1 means getReadTimeout gives the 120-second default. A null headers map throws.
        this.readTimeout = -1;
        extras.putAll(headers);
    }

    public int getConnectTimeout() {
        // Any value not above 0 falls back: 0 or -5 gives 10 seconds.
        return connectTimeout > 0 ? connectTimeout : DEFAULT_CONNECT_TIMEOUT;
    }

    public int getReadTimeout() {
        return readTimeout > 0 ? readTimeout : DEFAULT_READ_TIMEOUT;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        // Keeps the caller's map itself, so later edits to it show here.
        this.extras = extras;
    }

    /**
     * A null map makes getValue and encodeParams throw.
     */
    public void setValues(Map<String, String> values) {
        this.values = values;
    }

    protected String getValue(String key) {
        return values.get(key);
    }

    protected void putValue(String key, String value) {
        values.put(key, value);
    }

    /** The values as a form body, name=value joined with '&amp;'. */
    public StringBuffer encodeParams(String charset) throws UnsupportedEncodingException {
        // Order follows the HashMap, not insertion. A null value encodes as empty, so {a=null}
        // gives "a=". An unknown charset throws.
        StringBuffer body = new StringBuffer();
        for (Map.Entry<String, String> value : values.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(value.getKey(), charset)).append('=')
                    .append(URLEncoder.encode(value.getValue() == null ? "" : value.getValue(), charset));
        }
        return body;
    }
}
