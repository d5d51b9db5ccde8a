package com.solbelor.util;

/**
 * Timing marks: each mark keeps the time it was set.
 */
public class Trace {
	public static long lastMark;

	public static void mark() {
		lastMark = System.currentTimeMillis();
	}
}
