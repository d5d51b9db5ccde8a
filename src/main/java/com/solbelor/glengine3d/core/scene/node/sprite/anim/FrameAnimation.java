/*
 * Gives the engine's FrameSequence the name FrameAnimation; it adds nothing and keeps the
 * superclass's behavior.
 */
package com.solbelor.glengine3d.core.scene.node.sprite.anim;

import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameSequence;
import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;

/**
 * The engine's FrameSequence under the name FrameAnimation.
 */
public class FrameAnimation extends FrameSequence {
	/**
	 * All three arguments go to FrameSequence as they are, without checks or copies here.
	 */
	public FrameAnimation(TextureRegion[] frames, FrameType key, int[] durations) {
		super(frames, key, durations);
	}
}
