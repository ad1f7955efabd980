/*
 * Writes any object as JSON text, with a new Gson on each call.
 */
package com.alipay.json.codec;

import com.google.gson.Gson;

public final class JsonEncoder {
    private JsonEncoder() {
    }

    public static String encode(Object value) {
        return new Gson().toJson(value);
    }
}
