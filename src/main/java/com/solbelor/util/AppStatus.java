package com.solbelor.util;

/**
 * Notes that the application has reached a checkpoint of its start.
 */
public class AppStatus {
	public static int checks;

	public static void check() {
		checks++;
	}
}
