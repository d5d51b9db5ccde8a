/*
 * An AnimatedSprite made of FrameSequences, with setAnimation as another name for play.
 */
package com.solbelor.glengine3d.engine.graphics.node.sprite;

import com.solbelor.glengine3d.engine.graphics.node.sprite.frame.FrameSequence;
import com.solbelor.glengine3d.engine.scene.node.sprite.animation.AnimatedSprite;
import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;

/**
 * An AnimatedSprite of FrameSequences.
 */
public class FrameSprite extends AnimatedSprite {
	public FrameSprite(FrameSequence[] sequences) {
		super(sequences);
	}

	/**
	 * Only forwards key to play, so selecting an unknown key behaves exactly as play does.
	 */
	public void setAnimation(FrameType key) {
		play(key);
	}
}
