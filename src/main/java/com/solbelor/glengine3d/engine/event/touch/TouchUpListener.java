package com.solbelor.glengine3d.engine.event.touch;

/**
 * Called with the scene position of the touch.
 */
public interface TouchUpListener {
	public void onTouchUp(float x, float y);
}
