/*
 * Lets code in this package use FrameType; both constructors only pass their arguments on to
 * FrameType's.
 */
package com.solbelor.glengine3d.engine.scene.node.sprite.animation;

import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;

/**
 * A FrameType under this package's name.
 */
public class PlayMode extends FrameType {
	public PlayMode(int id) {
		super(id);
	}

	public PlayMode(int id, int mode) {
		super(id, mode);
	}
}
