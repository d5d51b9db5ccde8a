package com.solbelor.util;

/**
 * General helpers; prepare() notes the moment the caller got ready.
 */
public class Utility {
	public static boolean prepared;

	public static void prepare() {
		prepared = true;
	}
}
