/*
 * Gives AnimatedSprite this package's name; its one constructor takes regions, a FrameType key and
 * durations, and forwards them unchanged to AnimatedSprite.
 */
package com.solbelor.glengine3d.engine.scene.graph.sprite.anim;

import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;

/**
 * The engine's AnimatedSprite under this package's name.
 */
public class AnimatedSprite extends com.solbelor.glengine3d.engine.scene.node.sprite.animation.AnimatedSprite {
	public AnimatedSprite(TextureRegion[] frames, FrameType key, int[] durations) {
		super(frames, key, durations);
	}
}
