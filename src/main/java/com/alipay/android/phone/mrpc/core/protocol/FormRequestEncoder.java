/*
 * Builds an RPC request body as URL-encoded form fields. encode gathers name/value pairs for the
 * optional JSON payload, the operation type, the version and the JSON request data, then joins
 * them; setPayload must be called before encode for the payload to appear.
 */
package com.alipay.android.phone.mrpc.core.protocol;

import com.alipay.android.phone.mrpc.core.RpcException;
import com.alipay.json.codec.JsonEncoder;
import com.fg.smallgame.cube3.StringCipher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public final class FormRequestEncoder extends RequestEncoder {

	private int version;

	private Object payload;

	public FormRequestEncoder(final int version, final String operationType, final Object requestData) {
		super(operationType, requestData);
		this.version = version;
	}

	@Override
	public final void setPayload(Object payload) {
		this.payload = payload;
	}

	@Override
	public final byte[] encode() {
		try {

			final List<BasicNameValuePair> formParams = new ArrayList<BasicNameValuePair>();
			if (payload != null) {
				// With a null payload this pair is left out of the body entirely.
				formParams.add(new BasicNameValuePair(StringCipher.decode("", ""), JsonEncoder.encode(payload)));
			}

			formParams.add(new BasicNameValuePair(StringCipher.decode("", ""), operationType));

			formParams.add(new BasicNameValuePair(StringCipher.decode("", ""), String.valueOf(version)));

			// A null requestData still sends this field, with a decoded constant as its value.
			formParams.add(new BasicNameValuePair(StringCipher.decode("", ""), requestData == null ? StringCipher.decode("", "") : JsonEncoder.encode(requestData)));
			// getBytes() with no argument encodes with the platform default charset.
			return (URLEncodedUtils.format(formParams, StringCipher.decode("", "")).getBytes());
		} catch (Exception e) {
			// Any failure, including JSON encoding errors, becomes RpcException code 9 with the
			// original exception kept as cause.
			throw new RpcException(9, e.getMessage(), e);
		}
	}
}
