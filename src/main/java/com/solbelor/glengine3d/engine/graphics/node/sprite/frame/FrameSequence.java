/*
 * Gives the engine's FrameSequence this package's name; each constructor forwards to the
 * superclass constructor with the same parameters.
 */
package com.solbelor.glengine3d.engine.graphics.node.sprite.frame;

import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;

/**
 * The engine's FrameSequence under this package's name.
 */
public class FrameSequence extends com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameSequence {
	/**
	 * Without durations, the superclass constructor alone decides each frame's timing.
	 */
	public FrameSequence(TextureRegion[] frames, FrameType key) {
		super(frames, key);
	}

	/**
	 * The arrays are passed on, not copied here.
	 */
	public FrameSequence(TextureRegion[] frames, FrameType key, int[] durations) {
		super(frames, key, durations);
	}
}
