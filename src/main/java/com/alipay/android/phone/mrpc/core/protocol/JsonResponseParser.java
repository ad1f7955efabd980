/*
 * Parses an RPC response body as a JSON object and checks its result code. On success it returns
 * either a string field directly or a field decoded by JsonDecoder into returnType; every failure
 * leaves as RpcException.
 */
package com.alipay.android.phone.mrpc.core.protocol;

import com.alipay.android.phone.mrpc.core.RpcException;
import com.alipay.json.codec.JsonDecoder;
import com.fg.smallgame.cube3.StringCipher;

import java.lang.reflect.Type;

import org.json.JSONObject;

public final class JsonResponseParser extends ResponseParser {

	public JsonResponseParser(Type returnType, byte[] content) {
		super(returnType, content);
	}

	@Override
	public final Object parseBody() {
		try {
			// new String(content) decodes with the platform default charset.
			final String bodyText = new String(content);

            final JSONObject jsonObject = new JSONObject(bodyText);
            int code = jsonObject.getInt(StringCipher.decode("", "")); 
            // Only code 1000 counts as success; any other value is thrown with that code and the
            // response's message, and the catch below rethrows it unchanged.
            if (code != 1000)
            {
                String msg = jsonObject.optString(StringCipher.decode("", ""));
                throw new RpcException(code, msg);
            } else
            {
                if (returnType == String.class)
                    return jsonObject.optString(StringCipher.decode("", "")); 
                String data = jsonObject.optString(StringCipher.decode("", "")); 
                return JsonDecoder.decode(data, returnType);
            }

		} catch (RpcException e) {
			throw e;
		} catch (Exception e) {
			// A missing code field or malformed JSON ends here as code 10, without the original
			// cause attached.
			throw new RpcException(10, e.getMessage());
		}
	}

}
