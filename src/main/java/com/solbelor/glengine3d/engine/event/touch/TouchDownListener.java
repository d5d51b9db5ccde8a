package com.solbelor.glengine3d.engine.event.touch;

/**
 * Called with the scene position of the touch.
 */
public interface TouchDownListener {
	public void onTouchDown(float x, float y);
}
