package com.solbelor.glengine3d.scene.graph.node.sprite.anim;

import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;

/**
 * A FrameType under this package's name.
 */
public class AnimationSpec extends FrameType {
	public AnimationSpec(int id) {
		super(id);
	}
}
