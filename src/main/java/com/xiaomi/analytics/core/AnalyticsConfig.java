package com.xiaomi.analytics.core;

import com.fg.smallgame.cube3.StringDecoder;
import com.xiaomi.analytics.system.Config;

public class AnalyticsConfig {
	
	public final static String keyOne = StringDecoder.decode("");
	public final static String keyTwo = StringDecoder.decode("");
	public final static String keyThree = StringDecoder.decode("");
	public final static String keyFour = StringDecoder.decode("");

	public final static AppVersion sdkVersion = new AppVersion(StringDecoder.decode(""));
	public final static AppVersion minLocalCoreVersion = new AppVersion(StringDecoder.decode(""));

	public final static int connectTimeout = Config.DAY * 30;

	public final static int maxEntries = Config.MAX_ENTRIES;
}
