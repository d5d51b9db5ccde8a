package com.solbelor.glengine3d.debug;

/**
 * Debug switches the game sets in GLGameActivity.initConfig.
 */
public class DebugConfig {
	public static boolean traceEnabled = false;
	public static boolean logEnabled = false;
}
