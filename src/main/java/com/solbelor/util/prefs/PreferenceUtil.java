package com.solbelor.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's one preference store. The other helper names (Preferences, preference.PreferenceUtil,
 * PreferenceHelper, storage.PreferenceUtil) extend this class, so a key written under one name
 * is read back under any other.
 */
public class PreferenceUtil {
	public static final String NAME = "gunzombie";

	private static SharedPreferences store(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return store(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		store(context).edit().putBoolean(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return store(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		store(context).edit().putInt(key, value).commit();
	}

	public static int loadInt(Context context, String key, int defValue) {
		return getInt(context, key, defValue);
	}

	public static void saveInt(Context context, String key, int value) {
		putInt(context, key, value);
	}
}
