package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;

public class CdnDomainUrl {

	private static final int MI3_ADVERTISE_WIDTH = 1020;

	private static final int MI2_ADVERTISE_WIDTH = 680;

	private static final int MI1_ADVERTISE_WIDTH = 454;

	public static final String RES_TYPE_THUMBNAIL = StringCipher.decrypt("", "");

	public static final String DEFAULT_CDN = StringCipher.decrypt("", "");

	public static final String FILE_TYPE = StringCipher.decrypt(Build.VERSION.SDK_INT < 18 ? "" : "", "");

	public static String getCdnDomainUrl(Context context,
			String defaultCdnDomain, String action, String type,
			String position, String url) {

		StringBuffer buf = new StringBuffer();

		if (url == null) {
			return null;
		}

		if (!url.startsWith(StringCipher.decrypt("", ""))) {
			if (TextUtils.isEmpty(defaultCdnDomain)
					|| !defaultCdnDomain.startsWith(StringCipher.decrypt("", ""))) {
				SharedPreferences CDNUrlBag = PreferenceManager
						.getDefaultSharedPreferences(context);

				defaultCdnDomain = CDNUrlBag.getString(
						StringCipher.decrypt("", ""), DEFAULT_CDN);
			}

			buf.append(defaultCdnDomain).append(StringCipher.decrypt("", ""));

			if (!TextUtils.isEmpty(action)) {
				buf.append(action).append(StringCipher.decrypt("", ""));
			}

			if (!TextUtils.isEmpty(type)) {
				buf.append(type).append(StringCipher.decrypt("", ""));
			}

			if (!TextUtils.isEmpty(position)) {
				buf.append(position).append(StringCipher.decrypt("", ""));
			}
		}

		buf.append(url);
		return buf.toString();
	}

}
