/*
 * Gives Sprite the name CSprite; its only constructor hands the region to Sprite unchanged.
 */
package com.solbelor.glengine3d.engine.graphics.node.sprite;

import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.framework.texture.TextureRegion;

/**
 * A sprite under the name CSprite.
 */
public class CSprite extends Sprite {
	public CSprite(TextureRegion region) {
		super(region);
	}
}
