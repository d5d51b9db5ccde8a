/*
 * Adds no fields or behaviour to Sprite; its one constructor passes the texture region straight to
 * Sprite's.
 */
package com.solbelor.glengine3d.scene.node.sprite.image;

import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.framework.texture.TextureRegion;

/**
 * A sprite under the name ImageSprite.
 */
public class ImageSprite extends Sprite {
	public ImageSprite(TextureRegion region) {
		super(region);
	}
}
