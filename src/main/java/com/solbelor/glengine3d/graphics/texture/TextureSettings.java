package com.solbelor.glengine3d.graphics.texture;

/**
 * Texture switches the game sets at start.
 */
public class TextureSettings {
	public static boolean enabled;
}
