package com.xiaomi.gamecenter.gamesdk.datasdk.net.http;

import android.os.Build;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpUtils {

    private static final String sentinel = StringCipher.decode("","");

    private HttpUtils() {
        throw new UnsupportedOperationException(StringCipher.decode("",""));
    }

    public static int postGzip(String url, String content) {

        int responseCode = 0;
        HttpsURLConnection urlConnection = null;
        try {
            URL apiUrl = new URL(url);
            urlConnection = (HttpsURLConnection) apiUrl.openConnection();
            urlConnection.setRequestProperty(StringCipher.decode("",""), StringCipher.decode("",
                    ""));
            urlConnection.setRequestProperty(StringCipher.decode("",""), StringCipher.decode("",
                    ""));
            urlConnection.setRequestProperty(StringCipher.decode("",""), StringCipher.decode("",""));
            urlConnection.setRequestProperty(StringCipher.decode("",""), StringCipher.decode("",""));

            urlConnection.setUseCaches(false);
            urlConnection.setReadTimeout(60000);
            urlConnection.setConnectTimeout(60000);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            if (!TextUtils.isEmpty(content)) {
                byte[] pData = content.getBytes(StringCipher.decode("",""));
                GZIPOutputStream gzipOut = new GZIPOutputStream(urlConnection.getOutputStream());
                gzipOut.write(pData);
                gzipOut.flush();
                gzipOut.close();
                responseCode = urlConnection.getResponseCode();
            }
        } catch (Exception e) {
            StringCipher.decode("","");
        } finally {
            if(urlConnection != null) {
                try {
                    urlConnection.getInputStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                urlConnection.disconnect();
            }
        }
        return responseCode;
    }

    public static <T> T postJson(String url, String content, Class<T> responseType) {

        HttpsURLConnection httpsURLConnection = null;
        InputStream in = null;
        T mod;
        try {
            URL apiUrl = new URL(url);
            httpsURLConnection = (HttpsURLConnection) apiUrl.openConnection();
            httpsURLConnection.setRequestProperty(StringCipher.decode("",""), StringCipher.decode("",""));
            httpsURLConnection.setRequestProperty(StringCipher.decode("",""), StringCipher.decode("",""));
            httpsURLConnection.setRequestProperty(StringCipher.decode("",""), StringCipher.decode("",""));
            httpsURLConnection.setRequestProperty(StringCipher.decode("",""), StringCipher.decode("",""));
            httpsURLConnection.setRequestProperty(StringCipher.decode("",""), StringCipher.decode("",""));

            httpsURLConnection.setUseCaches(false);
            httpsURLConnection.setReadTimeout(5000);
            httpsURLConnection.setConnectTimeout(5000);
            httpsURLConnection.setDoInput(true);
            httpsURLConnection.setDoOutput(true);
            if (!TextUtils.isEmpty(content)) {
                byte[] pData = content.getBytes(StringCipher.decode("",""));
                httpsURLConnection.setFixedLengthStreamingMode(pData.length);
                BufferedOutputStream out = new BufferedOutputStream(httpsURLConnection.getOutputStream());
                out.write(pData);
                out.flush();
                out.close();

                if (httpsURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    in = httpsURLConnection.getInputStream();
                    String text = readText(in);
                    Gson gson = new Gson();
                    try {
                        mod = gson.fromJson(text, responseType);
                    } catch (JsonSyntaxException e) {
                        mod = null;
                    }
                } else {
                    mod = null;
                }
            } else {
                mod = null;
            }
        } catch (Exception e) {
            StringCipher.decode("","");
            mod = null;
        } finally {
            try {
                if(in != null)
                    in.close();
                if(httpsURLConnection != null)
                    httpsURLConnection.disconnect();
            } catch (IOException e) {
                StringCipher.decode("","");
            }
        }
        return mod;
    }

    private static String readBytesToString(InputStream input) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len = input.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }
        input.close();
        String text = bos.toString();
        bos.close();
        return text;
    }
    private static String readText(InputStream input) {
        BufferedReader br = new BufferedReader(new InputStreamReader(input));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            StringCipher.decode("","");
        } finally {
            try {
                input.close();
            } catch (IOException e) {
                StringCipher.decode("","");
            }
        }
        return sb.toString();
    }

    public static void installTlsSocketFactory(String configUrl) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                SSLContext sslContext = SSLContext.getInstance(StringCipher.decode("",""));
                sslContext.init(null, null, null);
                HttpsURLConnection.setDefaultSSLSocketFactory(new TlsSocketFactory(sslContext.getSocketFactory()));
            }
        } catch (Exception e) {
            StringCipher.decode("","");
        }
    }

    public static int probeStatus(String url) {
        HttpURLConnection httpURLConnection = null;
        int status = 0;
        try {
            URL apiUrl = new URL(url);
            httpURLConnection = (HttpURLConnection) apiUrl.openConnection();
            httpURLConnection.setRequestMethod(StringCipher.decode("",""));
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setConnectTimeout(10000);
            status = httpURLConnection.getResponseCode();
        } catch (Exception e) {
            StringCipher.decode("","");
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return status;
    }
}
