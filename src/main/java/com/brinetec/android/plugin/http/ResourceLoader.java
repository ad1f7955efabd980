package com.brinetec.android.plugin.http;

import android.accounts.NetworkErrorException;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.fg.smallgame.cube3.StringCipher;
import com.brinetec.android.plugin.device.DeviceUtils;
import com.brinetec.android.plugin.device.Logger;
import com.brinetec.android.plugin.device.ValidationUtils;
import com.brinetec.android.plugin.params.RequestParams;
import com.brinetec.android.plugin.pub.CommonUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class ResourceLoader
{
    public static WebResourceResponse loadWebResource(Uri uri)
    {
        try
        {
            String url = uri.toString();
            Map<String, String> params = new HashMap<String, String>();
            if (!url.contains(StringCipher.decrypt("", "")) && url.contains(StringCipher.decrypt("", "")))
            {
                String flag = url.substring(0, url.indexOf(StringCipher.decrypt("", "")));
                if (flag.endsWith(StringCipher.decrypt("", "")) || flag.endsWith(StringCipher.decrypt("", "")))
                {
                    String paramStr = url.substring(url.indexOf(StringCipher.decrypt("", "")) + 1);
                    String[] nvs = paramStr.split(StringCipher.decrypt("", ""));
                    if (ValidationUtils.isArrayEmpty(nvs))
                    {
                        url = flag;
                    }
                    else
                    {
                        for (String nv : nvs)
                        {
                            String[] p = nv.split(StringCipher.decrypt("", ""));
                            params.put(p[0], p.length > 1 ? URLDecoder.decode(p[1], StringCipher.decrypt("", "")) : "");
                        }
                        url = flag;
                    }
                }
            }

            RequestParams requestParams = new RequestParams(-1, -1);
            Map<String, String> extras = new HashMap<String, String>();
            extras.put(StringCipher.decrypt("", ""), StringCipher.decrypt("", "") + CommonUtil.getUserAgent());
            requestParams.setExtras(extras);
            requestParams.setValues(params);
            HttpResponse response = ResourceLoader.fetch(url, requestParams);
            InputStream in = response.getStream();
            String contentType = response.getContentType();
            String encoding = response.getEncoding();
            response.close();
            if (contentType != null)
            {
                if (contentType.contains(StringCipher.decrypt("", "")))
                {
                    contentType = contentType.split(StringCipher.decrypt("", ""))[0].trim();
                }
                return new WebResourceResponse(contentType, encoding, in);
            }
        }
        catch (Exception e)
        {
            Logger.logError(DeviceUtils.getStackTraceString(e));
        }

        return new WebResourceResponse(null, null, null);
    }

    public static HttpResponse fetch(String url, RequestParams params) throws Exception
    {
        HttpURLConnection conn = null;
        HttpResponse r = null;
        try
        {
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (params == null)
            {
                conn.setRequestMethod(StringCipher.decrypt("", ""));
                conn.setConnectTimeout(10 * 1000);
                conn.setReadTimeout(2 * 60 * 1000);
            }
            else
            {
                conn.setConnectTimeout(params.getConnectTimeout() * 1000);
                conn.setReadTimeout(params.getReadTimeout() * 1000);

                Map<String, String> extras = params.getExtras();
                if (!ValidationUtils.isMapEmpty(extras))
                {
                    for (String k : extras.keySet())
                    {
                        conn.setRequestProperty(k, extras.get(k));
                    }
                }

                if (TextUtils.isEmpty(params.encodeParams(StringCipher.decrypt("", ""))))
                {
                    conn.setRequestMethod(StringCipher.decrypt("", ""));
                }
                else
                {
                    conn.setRequestMethod(StringCipher.decrypt("", ""));
                    conn.setDoOutput(true);
                }
            }
            if (conn instanceof HttpsURLConnection)
            {
                if (Build.VERSION.SDK_INT <= 19)
                {
                    ((HttpsURLConnection) conn).setSSLSocketFactory(new TlsSocketFactory());
                }
                else
                {
                    ((HttpsURLConnection) conn).setSSLSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
                }
            }
            if (params != null)
            {
                // 请求参数写入请求中
                StringBuffer encodedParams = params.encodeParams(StringCipher.decrypt("", ""));
                if (!TextUtils.isEmpty(encodedParams))
                {
                    OutputStream output = conn.getOutputStream();
                    output.write(encodedParams.toString().getBytes(StringCipher.decrypt("", "")));
                    output.flush();
                    output.close();
                }
            }

            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK)
            {
                throw new NetworkErrorException(StringCipher.decrypt("", "") + code);
            }

            // 将响应的HTTP信息封装到response对象中
            r = new HttpResponse();
            r.setStream(conn.getInputStream());
            r.setContentType(conn.getContentType());
            r.setHeaders(conn.getHeaderFields());
            r.setEncoding(conn.getContentEncoding());
        }
        finally
        {
            if (null != conn)
            {
                conn.disconnect();
            }
        }
        return r;
    }

    public static String findHeaderSegment(HttpResponse response)
    {
        List<String> values = response.getHeaders().get(StringCipher.decrypt("", ""));
        if (ValidationUtils.isCollectionEmpty(values))
        {
            return null;
        }
        String segment = null;
        for (String value : values)
        {
            if (value.contains(StringCipher.decrypt("", "")))
            {
                String[] elements = value.split(StringCipher.decrypt("", ""));
                for (String element : elements)
                {
                    if (element.contains(StringCipher.decrypt("", "")))
                    {
                        segment = element;
                    }
                }
            }
        }
        return segment;
    }
}
