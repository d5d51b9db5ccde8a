package com.solbelor.glengine3d.engine.event.touch;

/**
 * Called when a touch goes down and comes up again on the same node.
 */
public interface ClickListener {
	public void onClick(float x, float y);
}
