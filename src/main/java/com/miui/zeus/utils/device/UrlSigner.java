package com.miui.zeus.utils.device;

import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.HashUtils;
import com.miui.zeus.utils.network.NameValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import oauth.signpost.OAuth;

import org.json.JSONObject;

public final class UrlSigner {
    private static final String SIGN_PREFIX = StringCipher.decrypt("", "");
    private static final String UNUSED_TOKEN = StringCipher.decrypt("", "");
    private static final String TAG = StringCipher.decrypt("", "");

    private UrlSigner() {
    }

    public static String computeSignature(String host, String path, List<NameValue> params, String secret) {
        StringBuilder sb = new StringBuilder();
        StringBuilder query = new StringBuilder();
        if (params != null) {
            sb.append(SIGN_PREFIX);
            sb.append("\n");
            sb.append(host);
            sb.append("\n");
            sb.append(path);
            sb.append("\n");
            HashMap<String, NameValue> byName = new HashMap<>();
            ArrayList<String> names = new ArrayList<>();
            for (NameValue nameValue : params) {
                if (nameValue != null && !TextUtils.isEmpty(nameValue.getName())) {
                    String name = nameValue.getName();
                    if (!byName.containsKey(name)) {
                        names.add(name);
                    }
                    byName.put(name, nameValue);
                }
            }
            Collections.sort(names);
            Iterator<String> it = names.iterator();
            while (it.hasNext()) {
                String name = it.next();
                if (query.length() > 0) {
                    query.append(StringCipher.decrypt("", ""));
                }
                query.append(OAuth.percentEncode(name));
                query.append(StringCipher.decrypt("", ""));
                query.append(OAuth.percentEncode(byName.get(name).getValue()));
            }
        }
        sb.append(query.append(StringCipher.decrypt("", "")));
        sb.append(secret);
        return HashUtils.hash(sb.toString());
    }

    public static String signJsonParams(String host, String path, String paramsJson, String secret) {
        try {
            ArrayList<NameValue> params = new ArrayList<>();
            JSONObject jSONObject = new JSONObject(paramsJson);
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                params.add(new NameValue(next, jSONObject.optString(next)));
            }
            return computeSignature(host, path, params, secret);
        } catch (Exception unused) {
            Logger.error(TAG, StringCipher.decrypt("", ""));
            return null;
        }
    }

    public static String signUrl(String url, String secret) {
        RequestParser parse = RequestParser.parse(url);
        if (parse == null) {
            return null;
        }
        return computeSignature(parse.host, parse.path, parse.params, secret);
    }

    private static class RequestParser {
        String host;
        List<NameValue> params;
        String raw;
        String path;

        private RequestParser(String url) {
            this.params = new ArrayList<>();
            this.raw = url.trim();
            parseUrl();
            parseParams();
        }

        private String extractValue(String url) {
            String trim = url.trim();
            String[] split = trim.split(StringCipher.decrypt("", ""));
            if (trim.length() <= 1 || split.length <= 1 || split[1] == null) {
                return null;
            }
            return split[1];
        }

        public static RequestParser parse(String url) {
            try {
                return new RequestParser(url);
            } catch (Exception e) {
                Logger.error(UrlSigner.TAG, StringCipher.decrypt("", "") + url + StringCipher.decrypt("", ""), e);
                return null;
            }
        }

        private void parseParams() {
            String query = extractValue(this.raw);
            if (query == null) {
                return;
            }
            for (String pair : query.split(StringCipher.decrypt("", ""))) {
                String[] split = pair.split(StringCipher.decrypt("", ""));
                if (split.length > 1) {
                    this.params.add(new NameValue(split[0], split[1]));
                } else if (split[0] != "") {
                    this.params.add(new NameValue(split[0], ""));
                }
            }
        }

        private void parseUrl() {
            int schemeEnd = this.raw.indexOf(StringCipher.decrypt("", ""));
            if (schemeEnd >= 0) {
                String rest = this.raw.substring(schemeEnd + 3);
                int pathStart = rest.indexOf(StringCipher.decrypt("", ""));
                this.host = rest.substring(0, pathStart);
                if (rest.contains(StringCipher.decrypt("", ""))) {
                    this.path = rest.substring(pathStart, rest.indexOf(StringCipher.decrypt("", "")));
                } else {
                    this.path = rest.substring(pathStart);
                }
            }
        }
    }
}
