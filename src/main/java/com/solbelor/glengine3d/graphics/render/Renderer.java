package com.solbelor.glengine3d.graphics.render;

import com.solbelor.glengine3d.framework.texture.TextureRegion;

/**
 * Draws a region with a given state on the GL of the frame being drawn, as a node's own
 * drawRegion does; for nodes that draw extra copies of their image.
 */
public class Renderer {
	private static final Renderer instance = new Renderer();

	public static Renderer getInstance() {
		return instance;
	}

	public void draw(TextureRegion region, RenderState state) {
		state.draw(region);
	}
}
