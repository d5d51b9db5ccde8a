package com.solbelor.glengine3d.core.scene.node.sprite.animation;

import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;

/**
 * A FrameType under this package's name.
 */
public class AnimationKey extends FrameType {
	public AnimationKey(int id, int mode) {
		super(id, mode);
	}
}
