package com.solbelor.glengine3d.res.texture;

import com.solbelor.glengine3d.framework.texture.Texture;
import com.solbelor.glengine3d.framework.texture.TextureRegion;

/**
 * Makes regions of a texture.
 */
public class RegionFactory {
	private static RegionFactory instance;

	public static synchronized RegionFactory getInstance() {
		if (instance == null)
			instance = new RegionFactory();
		return instance;
	}

	/** x, y: the top-left corner in pixels. */
	public TextureRegion createRegion(Texture texture, float x, float y, float width, float height, boolean rotated) {
		return new TextureRegion(texture, x, y, width, height, rotated);
	}
}
