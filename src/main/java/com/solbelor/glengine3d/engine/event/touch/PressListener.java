package com.solbelor.glengine3d.engine.event.touch;

/**
 * Called with the scene position of the touch.
 */
public interface PressListener {
	public void onPress(float x, float y);
}
