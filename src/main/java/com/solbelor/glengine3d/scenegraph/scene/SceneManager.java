package com.solbelor.glengine3d.scenegraph.scene;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds the scene the renderer shows and the colour the screen is cleared to each frame.
 */
public class SceneManager {
	private static SceneManager instance;
	private Scene currentScene;
	private float clearRed, clearGreen, clearBlue, clearAlpha = 1f;

	public static void init() {
		instance = new SceneManager();
	}

	public static SceneManager getInstance() {
		return instance;
	}

	/**
	 * Creates a scene and makes it the one the renderer shows.
	 */
	public Scene createScene(String name) {
		currentScene = new Scene();
		return currentScene;
	}

	public Scene getCurrentScene() {
		return currentScene;
	}

	public void setClearColor(float red, float green, float blue, float alpha) {
		clearRed = red;
		clearGreen = green;
		clearBlue = blue;
		clearAlpha = alpha;
	}

	public void clear(GL10 gl) {
		gl.glClearColor(clearRed, clearGreen, clearBlue, clearAlpha);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	}
}
