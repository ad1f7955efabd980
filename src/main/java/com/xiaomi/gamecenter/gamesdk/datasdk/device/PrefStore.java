package com.xiaomi.gamecenter.gamesdk.datasdk.device;

import android.app.Activity;
import android.content.SharedPreferences;

import com.fg.smallgame.cube3.StringCipher;

public class PrefStore {
	public final static String prefFileName = StringCipher.decrypt("", "");
	public final static String valueKey = StringCipher.decrypt("", "");

	private static class InstanceHolder {
		private static PrefStore INSTANCE = new PrefStore();
	}
	private static PrefStore instance = null;
	public static PrefStore getInstance() {
		return InstanceHolder.INSTANCE;
	}
	private SharedPreferences prefs = null;
	private SharedPreferences.Editor editor = null;

	public static void putValue(String value) {
		SharedPreferences.Editor prefs = getEditor();
		prefs.putString(valueKey, value);
		prefs.commit();
	}
	public static String getValue() {
		return getPrefs().getString(valueKey, "");
	}


	private static SharedPreferences getPrefs() {
		SharedPreferences prefs = getInstance().prefs;
		return prefs == null ? ActivityTracker.getApplication().getSharedPreferences(prefFileName, Activity.MODE_PRIVATE) : prefs;
	}
	private static SharedPreferences.Editor getEditor() {
		SharedPreferences.Editor editor = getInstance().editor;
		return editor == null ? getPrefs().edit() : editor;
	}

}
