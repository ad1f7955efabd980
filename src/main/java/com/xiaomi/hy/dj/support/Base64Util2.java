package com.xiaomi.hy.dj.support;

import android.util.Base64;

import com.fg.smallgame.cube3.StringDecoder;

public final class Base64Util2 {

	public static String encodeBase64(byte[] binaryData) {
		return Base64.encodeToString(binaryData,Base64.URL_SAFE | Base64.NO_WRAP).replaceAll(StringDecoder.decode("Wg=="), StringDecoder.decode("SQ=="));
	}

	public static byte[] decodeBase64(String binaryData) {
		return Base64.decode(binaryData,Base64.URL_SAFE);
	}

}
