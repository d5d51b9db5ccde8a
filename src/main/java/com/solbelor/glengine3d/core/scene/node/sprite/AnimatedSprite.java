package com.solbelor.glengine3d.core.scene.node.sprite;

import com.solbelor.glengine3d.core.scene.node.sprite.animation.Animation;

/**
 * The engine's AnimatedSprite under this package's name.
 */
public class AnimatedSprite extends com.solbelor.glengine3d.engine.scene.node.sprite.animation.AnimatedSprite {
	public AnimatedSprite(Animation[] animations) {
		super(animations);
	}
}
