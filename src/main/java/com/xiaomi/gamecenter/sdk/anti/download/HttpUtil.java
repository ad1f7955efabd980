/*
 * Blocking GET and POST helpers over URLConnection that return the response body as one string.
 * get appends param to url after a decoded separator, while post writes param as the request body.
 * Both set decoded request headers and read the body line by line. On any exception they log it
 * and return whatever was read so far, often an empty string. Being blocking network calls, they
 * must run off the Android main thread, where such calls throw NetworkOnMainThreadException.
 */
package com.xiaomi.gamecenter.sdk.anti.download;

import com.xiaomi.hy.dj.log.Logger;

import com.fg.smallgame.cube3.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class HttpUtil {

    /**
     * 发起get请求
     */
    public static String get(String url, String param) {
        StringBuilder result = new StringBuilder();
        BufferedReader br = null;
        try {
            // param is appended as given, with no URL encoding applied here.
            String urlNameString = url + StringDecoder.decode("") + param;
            URL realUrl = new URL(urlNameString);
            URLConnection connection = realUrl.openConnection();
            connection.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            connection.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            connection.setRequestProperty(StringDecoder.decode(""), "");
            connection.connect();
            // Every response header is logged before the body is read.
            Map<String, List<String>> map = connection.getHeaderFields();
            for (String key : map.keySet()) {
                Logger.debug(key + StringDecoder.decode("") + map.get(key));
            }
            br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            // readLine strips line terminators, so a multi-line body comes back joined, e.g.
            // "a\nb" becomes "ab".
            while ((line = br.readLine()) != null) {
                result.append(line);
            }
        } catch (Exception e) {
            Logger.error(StringDecoder.decode("") + e);
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return result.toString();
    }

    /**
     * 发起post请求
     */
    public static String post(String url, String param) {
        PrintWriter out = null;
        BufferedReader in = null;
        StringBuilder result = new StringBuilder();
        try {
            URL realUrl = new URL(url);
            URLConnection conn = realUrl.openConnection();
            conn.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            conn.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            conn.setRequestProperty(StringDecoder.decode(""), "");
            conn.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            // Enabling output allows getOutputStream and, for an HTTP connection, turns the
            // request into a POST.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // PrintWriter encodes param with the platform default charset.
            out = new PrintWriter(conn.getOutputStream());
            out.print(param);
            out.flush();
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                result.append(line);
            }
        } catch (Exception e) {
            Logger.error(StringDecoder.decode("") + e);
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        }
        return result.toString();
    }
}
