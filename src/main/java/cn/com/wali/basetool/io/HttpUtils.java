/*
 * Performs one blocking HTTP exchange with HttpURLConnection from a QHttpRequest and packs the
 * status code and whole body into a QHttpResponse. The request supplies the headers and the
 * redirect policy, and the flag supplies the caching. A body is sent only for POST. Any exception
 * is printed and becomes a null result, and an opened connection is disconnected in every case.
 */
package cn.com.wali.basetool.io;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpUtils {
    /**
     * Used for both the connect timeout and the read timeout; when either is exceeded, the
     * exception path returns null.
     */
    private static final int TIMEOUT_MS = 15000;

    /** Sends the request; the answer's code and body, or null when it could not be sent or read. */
    public static QHttpResponse httpDownloadFile(Context context, QHttpRequest request, boolean useCache) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(useCache);
            connection.setInstanceFollowRedirects(request.followRedirects);
            connection.setRequestMethod(request.method.name());
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // A body given with GET is not sent.
            if (request.body != null && request.method == QHttpRequest.RequestMethod.POST) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body);
                }
            }
            int code = connection.getResponseCode();
            // Codes from 400 up carry their body on the error stream; getInputStream would throw
            // for them and turn a readable error into null.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            // getErrorStream can be null when there is no body, and the response then holds an
            // empty array.
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        data.write(buffer, 0, n);
                    }
                }
            }
            return new QHttpResponse(code, data.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
