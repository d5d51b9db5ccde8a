package com.solbelor.glengine3d.engine.event;

/**
 * Called once a frame while its node is attached, active and not paused. Implementations override
 * one of the forms; the engine calls both.
 */
public interface UpdateListener {
	public default void onUpdate() {
	}

	public default void onFrame() {
	}
}
