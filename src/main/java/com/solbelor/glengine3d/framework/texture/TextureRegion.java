package com.solbelor.glengine3d.framework.texture;

import java.nio.FloatBuffer;

/**
 * A rectangle of a texture in pixels from the image's top-left. A rotated region holds its image
 * turned a quarter clockwise in the texture, so it shows height wide and width tall.
 */
public class TextureRegion {
	private final Texture texture;
	private final float left;
	private final float top;
	private final float width;
	private final float height;
	private final boolean rotated;

	public TextureRegion(Texture texture, float left, float top, float width, float height, boolean rotated) {
		this.texture = texture;
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		this.rotated = rotated;
	}

	public Texture getTexture() {
		return texture;
	}

	/** Width in the texture (the shown height when rotated). */
	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public boolean isRotated() {
		return rotated;
	}

	/**
	 * Writes the texture coordinates of the quad corners bottom-left, bottom-right, top-left,
	 * top-right for the part of the shown image from s0 to s1 across and t0 to t1 down (fractions),
	 * mirrored across when flipX.
	 */
	public void putTexCoords(FloatBuffer out, float s0, float t0, float s1, float t1, boolean flipX) {
		float sl = flipX ? s1 : s0;
		float sr = flipX ? s0 : s1;
		out.clear();
		putCorner(out, sl, t1);
		putCorner(out, sr, t1);
		putCorner(out, sl, t0);
		putCorner(out, sr, t0);
		out.position(0);
	}

	private void putCorner(FloatBuffer out, float s, float t) {
		float px;
		float py;
		if (rotated) {
			px = left + (1 - t) * width;
			py = top + s * height;
		} else {
			px = left + s * width;
			py = top + t * height;
		}
		out.put(px / texture.getWidth()).put(py / texture.getHeight());
	}
}
