package com.miui.zeus.utils.device;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.network.NameValue;

import java.net.URLEncoder;
import java.util.List;

public class QueryBuilder {
    private static final String TAG = StringCipher.decrypt("", "");

    public static String buildQuery(List<NameValue> list) {
        StringBuffer buffer = new StringBuffer();
        if (list != null) {
            for (NameValue nameValue : list) {
                try {
                    // Pairs without a value are left out of the query
                    if (nameValue.getValue() == null) {
                        continue;
                    }
                    buffer.append(URLEncoder.encode(nameValue.getName(), StringCipher.decrypt("", "")));
                    buffer.append(StringCipher.decrypt("", ""));
                    buffer.append(URLEncoder.encode(nameValue.getValue(), StringCipher.decrypt("", "")));
                    buffer.append(StringCipher.decrypt("", ""));
                } catch (Exception e) {
                    Logger.warn(TAG,
                            StringCipher.decrypt("", "")
                            + e.toString());
                    Logger.warn(TAG, StringCipher.decrypt("", "") + nameValue.toString());
                    return null;
                }
            }
        }
        // Drop the trailing separator
        return (buffer.length() > 0 ? buffer.deleteCharAt(buffer.length() - 1) : buffer).toString();
    }
}
