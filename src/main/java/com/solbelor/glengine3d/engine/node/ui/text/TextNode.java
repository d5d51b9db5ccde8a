package com.solbelor.glengine3d.engine.node.ui.text;

import com.solbelor.glengine3d.framework.texture.TextureRegion;

/**
 * The engine's BitmapText under the name TextNode.
 */
public class TextNode extends com.solbelor.glengine3d.engine.scene.node.text.BitmapText {
	public TextNode(TextureRegion[] glyphs, String charset) {
		super(glyphs, charset);
	}
}
