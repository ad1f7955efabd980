package com.miui.zeus.utils.device2;

import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger2;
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

    public static String computeSignature(String str, String str2, List<NameValue> list, String str3) {
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        if (list != null) {
            sb.append(SIGN_PREFIX);
            sb.append("\n");
            sb.append(str);
            sb.append("\n");
            sb.append(str2);
            sb.append("\n");
            HashMap hashMap = new HashMap();
            ArrayList arrayList = new ArrayList();
            for (NameValue nameValue : list) {
                if (nameValue != null && !TextUtils.isEmpty(nameValue.getName())) {
                    String name = nameValue.getName();
                    if (!hashMap.containsKey(name)) {
                        arrayList.add(name);
                    }
                    hashMap.put(name, nameValue);
                }
            }
            Collections.sort(arrayList);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String str4 = (String) it.next();
                if (sb2.length() > 0) {
                    sb2.append(StringCipher.decrypt("", ""));
                }
                sb2.append(OAuth.percentEncode(str4));
                sb2.append(StringCipher.decrypt("", ""));
                sb2.append(OAuth.percentEncode(((NameValue) hashMap.get(str4)).getValue()));
            }
        }
        sb.append((CharSequence) sb2.append(StringCipher.decrypt("", "")));
        sb.append(str3);
        return HashUtils.hash(sb.toString());
    }

    public static String signJsonParams(String str, String str2, String str3, String str4) {
        try {
            ArrayList arrayList = new ArrayList();
            JSONObject jSONObject = new JSONObject(str3);
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                arrayList.add(new NameValue(next, jSONObject.optString(next)));
            }
            return computeSignature(str, str2, arrayList, str4);
        } catch (Exception unused) {
            Logger2.error(TAG, StringCipher.decrypt("", ""));
            return null;
        }
    }

    public static String signUrl(String str, String str2) {
        RequestParser parse = RequestParser.parse(str);
        if (parse == null) {
            return null;
        }
        return computeSignature(parse.host, parse.extra, parse.params, str2);
    }

    private static class RequestParser {
        String host;
        List<NameValue> params;
        String raw;
        String extra;

        private RequestParser(String str) {
            this.params = new ArrayList();
            this.raw = str.trim();
            parseUrl();
            parseParams();
        }

        private String extractValue(String str) {
            String trim = str.trim();
            String[] split = trim.split(StringCipher.decrypt("", ""));
            if (trim.length() <= 1 || split.length <= 1 || split[1] == null) {
                return null;
            }
            return split[1];
        }

        public static RequestParser parse(String str) {
            try {
                return new RequestParser(str);
            } catch (Exception e) {
                Logger2.error(UrlSigner.TAG, StringCipher.decrypt("", "") + str + StringCipher.decrypt("", ""), e);
                return null;
            }
        }

        private void parseParams() {
            String query = extractValue(this.raw);
            if (query == null) {
                return;
            }
            for (String str : query.split(StringCipher.decrypt("", ""))) {
                String[] split = str.split(StringCipher.decrypt("", ""));
                if (split.length > 1) {
                    this.params.add(new NameValue(split[0], split[1]));
                } else if (split[0] != "") {
                    this.params.add(new NameValue(split[0], ""));
                }
            }
        }

        private void parseUrl() {
            String substring;
            int indexOf = this.raw.indexOf(StringCipher.decrypt("", ""));
            if (indexOf >= 0) {
                String str = this.raw;
                String substring2 = str.substring(indexOf + 3, str.length());
                int indexOf2 = substring2.indexOf(StringCipher.decrypt("", ""));
                String substring3 = substring2.substring(0, indexOf2);
                this.host = substring3;
                if (substring2.contains(StringCipher.decrypt("", ""))) {
                    substring = substring2.substring(indexOf2, substring2.indexOf(StringCipher.decrypt("", "")));
                } else {
                    substring = substring2.substring(indexOf2, substring2.length());
                }
                this.extra = substring;
            }
        }
    }
}
