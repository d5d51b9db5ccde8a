package com.solbelor.glengine3d.engine.scene.node.sprite;

import com.solbelor.glengine3d.framework.texture.TextureRegion;

/**
 * A sprite under the name SpriteNode.
 */
public class SpriteNode extends Sprite {
	public SpriteNode() {
	}

	public SpriteNode(TextureRegion region) {
		super(region);
	}
}
