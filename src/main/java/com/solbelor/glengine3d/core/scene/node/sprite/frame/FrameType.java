package com.solbelor.glengine3d.core.scene.node.sprite.frame;

/**
 * The engine's FrameType under this package's name.
 */
public class FrameType extends com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType {
	public FrameType(int id) {
		super(id);
	}
}
