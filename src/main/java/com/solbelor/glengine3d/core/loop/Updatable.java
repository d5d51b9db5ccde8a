package com.solbelor.glengine3d.core.loop;

/**
 * An object added to a node with addChild; update runs once a frame while the node is updated.
 */
public interface Updatable {
	public void update();
}
