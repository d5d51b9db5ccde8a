package com.solbelor.glengine3d.core.scene.node.sprite.anim;

import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;

/**
 * A FrameType under this package's name.
 */
public class PlaybackMode extends FrameType {
	public PlaybackMode(int id) {
		super(id);
	}
}
