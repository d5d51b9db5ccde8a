package com.solbelor.glengine3d.core.scene.node.text;

import com.solbelor.glengine3d.framework.texture.TextureRegion;

/**
 * The engine's BitmapText under the name NumberSprite.
 */
public class NumberSprite extends com.solbelor.glengine3d.engine.scene.node.text.BitmapText {
	public NumberSprite(TextureRegion[] glyphs, String charset) {
		super(glyphs, charset);
	}
}
