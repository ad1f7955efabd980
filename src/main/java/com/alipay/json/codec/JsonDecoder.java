/*
 * Parses JSON text into the given type, with a new Gson on each call.
 */
package com.alipay.json.codec;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class JsonDecoder {
    private JsonDecoder() {
    }

    public static Object decode(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
