package com.solbelor.glengine3d.engine.scene.graph.sprite.anim;

import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;

/**
 * A FrameType under this package's name.
 */
public class AnimationKey extends FrameType {
	public AnimationKey(int id) {
		super(id);
	}
}
