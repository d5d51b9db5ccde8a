package com.solbelor.glengine3d.core.input;

import com.solbelor.glengine3d.engine.input.TouchEvent;

/**
 * The engine's touch event under the name TouchListener.onTouch(MotionEvent) takes.
 */
public class MotionEvent extends TouchEvent {
	public MotionEvent(TouchEvent event) {
		super(event);
	}
}
