/*
 * Gives SpriteGroup the name AnimationGroup; its constructor accepts only AnimatedSprite members
 * and passes that array to SpriteGroup.
 */
package com.solbelor.glengine3d.engine.scene.graph.sprite;

import com.solbelor.glengine3d.engine.scene.node.sprite.SpriteGroup;
import com.solbelor.glengine3d.engine.scene.node.sprite.animation.AnimatedSprite;

/**
 * The engine's SpriteGroup under the name AnimationGroup.
 */
public class AnimationGroup extends SpriteGroup {
	public AnimationGroup(AnimatedSprite[] members) {
		super(members);
	}
}
