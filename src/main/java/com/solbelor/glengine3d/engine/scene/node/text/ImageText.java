package com.solbelor.glengine3d.engine.scene.node.text;

import com.solbelor.glengine3d.framework.texture.TextureRegion;

/**
 * The engine's BitmapText under the name ImageText.
 */
public class ImageText extends BitmapText {
	public ImageText(TextureRegion[] glyphs, String charset) {
		super(glyphs, charset);
	}
}
