package com.solbelor.gunzombie.stage2;

/**
 * The game's one logger: each call writes a debug line to android.util.Log, under the given tag
 * or under TAG when none is given.
 */
public class Log {
	public static final String TAG = "gunzombie";

	public static void debug(String msg) {
		debug(TAG, msg);
	}

	public static void debug(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	public static void info(String msg) {
		info(TAG, msg);
	}

	public static void info(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}

	public static void print(String msg) {
		debug(TAG, msg);
	}

	public static void print(String tag, String msg) {
		debug(tag, msg);
	}

	public static void log(String msg) {
		debug(TAG, msg);
	}

	public static void log(String tag, String msg) {
		debug(tag, msg);
	}

	public static void logTag(String tag, String msg) {
		debug(tag, msg);
	}
}
