package com.solbelor.glengine3d.graphics.node.ui.text;

import com.solbelor.glengine3d.framework.texture.TextureRegion;

/**
 * The engine's BitmapText under the name NumberText.
 */
public class NumberText extends com.solbelor.glengine3d.engine.scene.node.text.BitmapText {
	public NumberText(TextureRegion[] glyphs, String charset) {
		super(glyphs, charset);
	}
}
