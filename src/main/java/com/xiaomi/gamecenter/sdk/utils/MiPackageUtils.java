/*
 * Turns a protobuf field map into a query string whose order depends only on the field names, not
 * on the map's own order.
 */
package com.xiaomi.gamecenter.sdk.utils;

import com.google.protobuf.Descriptors;

import java.util.Map;
import java.util.TreeMap;

public class MiPackageUtils {
    /** The message's set fields as name=value pairs, sorted by name and joined by '&'. */
    public static String getSortQueryString(Map<Descriptors.FieldDescriptor, Object> fields) {
        // TreeMap orders the names as strings, so {b=2, a=1} gives "a=1&b=2"; two descriptors with
        // the same name keep only the later value.
        Map<String, Object> sorted = new TreeMap<>();
        for (Map.Entry<Descriptors.FieldDescriptor, Object> field : fields.entrySet()) {
            sorted.put(field.getKey().getName(), field.getValue());
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> field : sorted.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(field.getKey()).append('=').append(field.getValue());
        }
        return query.toString();
    }
}
