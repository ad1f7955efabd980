/*
 * Sends string payloads by HTTP POST to fixed decoded URLs and counts a reply as a success when
 * its JSON has a given integer field equal to zero. openConnection picks the route for one
 * protocol, based on SIM country and network extra info. A mobile network that matches one test
 * goes through a port-80 HTTP proxy. A match on another test rewrites the URL and passes the host
 * in a request property. Anything else connects directly. httpPost reads the whole reply as text
 * through StopOnEofInputStream.
 */
package com.xiaomi.game.plugin.stat.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;

import java.io.BufferedReader;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import org.json.JSONObject;

class NetworkUtils {

    /**
     * Writes data in the platform default charset, then calls getResponseCode to send the request.
     * It reads every line and appends the line separator from a system property after each one, so
     * a two-line reply ends with that separator. Error statuses make getInputStream throw.
     * IOExceptions pass through unchanged, while other throwables become an IOException that keeps
     * only the message. The finally block closes whatever is still open and disconnects.
     */
    private static String httpPost(Context ctx, String urlStr, String data) throws IOException {
        HttpURLConnection con = null;
        OutputStream os = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(urlStr);
            con = openConnection(ctx, url);
            con.setConnectTimeout(10000);
            con.setReadTimeout(15000);
            con.setRequestMethod(StringCipher.decode("", ""));
            con.setDoOutput(true);
            byte[] payload = data.getBytes();
            os = con.getOutputStream();
            os.write(payload, 0, payload.length);
            os.flush();
            os.close();
            // Nulled after closing so the finally block does not close it a second time.
            os = null;
            con.getResponseCode();
            InputStream es = con.getInputStream();
            reader = new BufferedReader(new InputStreamReader(new StopOnEofInputStream(es)));
            String i = reader.readLine();
            StringBuilder resp = new StringBuilder();
            String s = System.getProperty(StringCipher.decode("", ""));
            while (i != null) {
                resp.append(i);
                resp.append(s);
                i = reader.readLine();
            }
            reader.close();
            reader = null;
            String respStr = resp.toString();
            return respStr;
        } catch (IOException e) {
            throw e;
        } catch (Throwable t) {
            throw new IOException(t.getMessage());
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
    }

    /**
     * Joins the protocol, two decoded constants, the path and, when a query is present, a decoded
     * separator and the query; the URL's host and port are not appended.
     */
    public static String buildUrlString(URL url) {
        StringBuilder sb = new StringBuilder();
        sb.append(url.getProtocol());
        sb.append(StringCipher.decode("", ""));
        sb.append(StringCipher.decode("", ""));
        sb.append(url.getPath());
        if (!TextUtils.isEmpty(url.getQuery())) {
            sb.append(StringCipher.decode("", ""));
            sb.append(url.getQuery());
        }
        return sb.toString();
    }

    public static HttpURLConnection openConnection(Context ctx, URL url) throws IOException {
        HttpURLConnection con;
        // Only URLs whose protocol equals a decoded constant get special routing; the isWapNetwork
        // check comes first, so when both checks match, the proxy route wins.
        if (StringCipher.decode("", "").equals(url.getProtocol())) {
            if (isWapNetwork(ctx)) {
                con = (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(StringCipher.decode("", ""), 80)));
            } else if (needsHostHeader(ctx)) {
                String hostName = url.getHost();
                // The original host name is saved before the URL is rebuilt and is then sent as a
                // request property.
                url = new URL(buildUrlString(url));
                con = (HttpURLConnection) url.openConnection();
                con.addRequestProperty(StringCipher.decode("", ""), hostName);
            } else {
                con = (HttpURLConnection) url.openConnection();
            }
        } else {
            con = (HttpURLConnection) url.openConnection();
        }
        return con;
    }

    /**
     * True only when all of these hold: the SIM country matches a constant, an active network
     * exists, and its extra info has at least three characters. The extra info must also not
     * contain one constant and must end, ignoring case, with the first three characters of
     * another. For extra info of length 7, regionMatches compares indices 4 to 6. A null country
     * code, a missing ConnectivityManager, no active network or an exception during lookup all
     * give false.
     */
    public static boolean needsHostHeader(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringCipher.decode("", ""));
        String countryCode = tm.getSimCountryIso();
        if (!StringCipher.decode("", "").equalsIgnoreCase(countryCode)) {
            return false;
        }

        NetworkInfo activeNetworkInfo;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringCipher.decode("", ""));
            if (cm == null) {
                return false;
            }
            activeNetworkInfo = cm.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        String extra = activeNetworkInfo.getExtraInfo();
        if (TextUtils.isEmpty(extra)) {
            return false;
        }
        if (extra.length() < 3) {
            return false;
        }
        if (extra.contains(StringCipher.decode("", ""))) {
            return false;
        }
        return extra.regionMatches(true, extra.length() - 3, StringCipher.decode("", ""), 0, 3);
    }

    /**
     * Network errors propagate as IOException; the callers in CrashReporter catch them.
     */
    public static boolean postCrashReport(Context ctx, String data) throws IOException {
        String url = StringCipher.decode("", "");
        String response = httpPost(ctx, url, data);
        return isSuccessResponse(response);
    }

    /**
     * Empty replies, JSON that cannot be parsed and a missing or nonzero field all give false;
     * parse errors are printed, not thrown.
     */
    private static boolean isSuccessResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                if (json.has(StringCipher.decode("", "")) && json.getInt(StringCipher.decode("", "")) == 0) {
                    return true;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Uses the same SIM, network and length gates as needsHostHeader, then returns true when the
     * extra info contains a constant.
     */
    public static boolean isWapNetwork(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringCipher.decode("", ""));
        String countryCode = tm.getSimCountryIso();
        if (!StringCipher.decode("", "").equalsIgnoreCase(countryCode)) {
            return false;
        }
        NetworkInfo activeNetworkInfo;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringCipher.decode("", ""));
            if (cm == null) {
                return false;
            }
            activeNetworkInfo = cm.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        String extra = activeNetworkInfo.getExtraInfo();
        if (TextUtils.isEmpty(extra)) {
            return false;
        }
        if (extra.length() < 3) {
            return false;
        }
        return extra.contains(StringCipher.decode("", ""));
    }

    public static boolean postStatistics(Context context, String data) throws IOException {
        String url = StringCipher.decode("", "");
        String response = httpPost(context, url, data);
        return isSuccessResponse(response);
    }

    /**
     * Once the wrapped stream reports end of data, later array reads return -1 without touching it
     * again; the single-byte read is not overridden and still goes to the wrapped stream.
     */
    public static final class StopOnEofInputStream extends FilterInputStream {
        private boolean eofReached;

        public StopOnEofInputStream(InputStream in) {
            super(in);
        }

        @Override
        public final int read(byte[] b, int off, int len) throws IOException {
            if (!eofReached) {
                int res = super.read(b, off, len);
                if (res != -1) {
                    return res;
                }
                eofReached = true;
            }
            return -1;
        }
    }
}
