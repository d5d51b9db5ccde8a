package com.solbelor.glengine3d.scene.node.flat.sprite.anim;

import com.solbelor.glengine3d.core.scene.node.sprite.animation.Animation;
import com.solbelor.glengine3d.framework.texture.TextureRegion;

/**
 * The frame sequence under the name the game's sequences extend.
 */
public class FrameSequence extends Animation {
	public FrameSequence(TextureRegion[] frames, FrameType key) {
		super(frames, key);
	}

	public FrameSequence(TextureRegion[] frames, FrameType key, int[] durations) {
		super(frames, key, durations);
	}
}
