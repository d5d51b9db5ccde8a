package com.solbelor.glengine3d.engine.scene.graph.text;

import com.solbelor.glengine3d.framework.texture.TextureRegion;

/**
 * The engine's BitmapText under this package's name.
 */
public class BitmapText extends com.solbelor.glengine3d.engine.scene.node.text.BitmapText {
	public BitmapText(TextureRegion[] glyphs, String charset) {
		super(glyphs, charset);
	}
}
