package com.solbelor.glengine3d.engine.event.touch;

import com.solbelor.glengine3d.core.input.MotionEvent;
import com.solbelor.glengine3d.engine.input.TouchEvent;

/**
 * Raw touch events of a node. Implementations override one of the forms; the engine calls them
 * all. A true result consumes the event, so nodes underneath do not get it.
 */
public interface TouchListener {
	public default boolean onTouch(TouchEvent event) {
		return false;
	}

	public default boolean onTouch(MotionEvent event) {
		return false;
	}

	public default void onTouch(float x, float y) {
	}
}
