package com.solbelor.glengine3d;

/**
 * Engine settings the game sets in GLGameActivity.initConfig, before the view is created.
 */
public class GLGameConfig {
	public static boolean debugMode = false;
	public static int touchSlop = 100;
	/**
	 * The renderer runs at most this many frames a second, each advancing the scene by
	 * 1/frameRate seconds.
	 */
	public static int frameRate = 30;
}
