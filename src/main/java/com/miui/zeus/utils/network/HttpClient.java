package com.miui.zeus.utils.network;

/**
 * A null answer has no code, so callers check it before isSuccessful.
 */
public interface HttpClient {
    /** The answer, or null when the request could not be made. */
    HttpResponse execute(HttpRequest request);
}
