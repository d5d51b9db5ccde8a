/*
 * Adds no behaviour; each constructor hands its arguments to FrameType unchanged.
 */
package com.solbelor.glengine3d.scene.node.sprite.animation.action;

import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;

/**
 * A FrameType under this package's name.
 */
public class AnimationState extends FrameType {
	/**
	 * Through FrameType(id), the key gets mode MODE_LOOP.
	 */
	public AnimationState(int id) {
		super(id);
	}

	public AnimationState(int id, int mode) {
		super(id, mode);
	}
}
