package com.solbelor.glengine3d.engine.event.touch;

/**
 * Called with the scene position of the touch.
 */
public interface TouchMoveListener {
	public void onTouchMove(float x, float y);
}
