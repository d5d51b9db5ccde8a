package com.solbelor.glengine3d.engine.event.touch;

/**
 * Called with the scene position of the touch.
 */
public interface ReleaseListener {
	public void onRelease(float x, float y);
}
