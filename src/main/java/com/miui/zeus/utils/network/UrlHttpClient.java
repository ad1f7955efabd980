package com.miui.zeus.utils.network;

import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.NetConfig;
import com.miui.zeus.utils.file.IoUtils;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public class UrlHttpClient implements HttpClient {

    private static final String LOG_TAG = StringCipher.decrypt("", "");
    protected final static int DEFAULT_TIMEOUT_MS = 10 * NetConfig.BASE_TIMEOUT;

    static {
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(new TlsSocketFactory());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private void writeFormBody(HttpURLConnection conn, HttpRequest request) {
        OutputStreamWriter writer = null;
        try {
            conn.setDoOutput(true);                // 设置为true 才不会抛异常！
            List<NameValue> parameters = request.getParams();
            if (null != parameters && parameters.size() > 0) {
                StringBuilder body = new StringBuilder();
                for (int i = 0; i < parameters.size(); i++) {
                    NameValue nv = parameters.get(i);
                    if (null != nv && !TextUtils.isEmpty(nv.getName()) && !TextUtils.isEmpty(nv.getValue())) {
                        body.append(URLEncoder.encode(nv.getName(), StringCipher.decrypt("", "")))
                                .append(StringCipher.decrypt("", ""))
                                .append(URLEncoder.encode(nv.getValue(), StringCipher.decrypt("", "")))
                                .append(StringCipher.decrypt("", ""));
                    }
                }
                if (body.length() > 0) {
                    body = body.deleteCharAt(body.length() - 1);
                }
                writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(body.toString());
                writer.flush();
            }
        } catch (Exception e) {
            // Write failures are ignored; the response code reports the outcome.
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }

    @Override
    public HttpResponse execute(HttpRequest request) {
        return executeWithTimeout(request, DEFAULT_TIMEOUT_MS);
    }

    public HttpResponse executeWithTimeout(HttpRequest request, int timeout) {

        try {
            final String url = request.getUrl();

            HttpURLConnection conn;

            conn = (HttpURLConnection) new URL(url).openConnection();

            List<NameValue> headers = request.getHeaders();
            if (headers != null) {
                for (NameValue header : headers) {
                    conn.setRequestProperty(header.getName(), header.getValue());
                }
            }
            conn.setRequestMethod(StringCipher.decrypt(request.getMethod() == HttpRequest.Method.GET ? "" : "", ""));

            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            if (request.getMethod() == HttpRequest.Method.POST) {
                writeFormBody(conn, request);
            }

            conn.connect();

            final int code = conn.getResponseCode();
            Logger.info(LOG_TAG, StringCipher.decrypt("", "") + code);
            if (code != HttpURLConnection.HTTP_OK) {
                return new HttpResponse(code, 0L, null);
            }

            InputStream inputStream = conn.getInputStream();
            if (!TextUtils.isEmpty(conn.getContentEncoding())) {
                String lwcaseEncoding = conn.getContentEncoding().toLowerCase(Locale.getDefault());
                if (!TextUtils.isEmpty(lwcaseEncoding) && (lwcaseEncoding.indexOf(StringCipher.decrypt("", "")) >= 0)) {
                    inputStream = new GZIPInputStream(conn.getInputStream());
                }
            }
            return new HttpResponse(code, conn.getContentLength(), inputStream);
        } catch (Exception e) {
            Logger.verboseWithThrowable(LOG_TAG, StringCipher.decrypt("", ""), e);
            return null;
        }
    }
}
