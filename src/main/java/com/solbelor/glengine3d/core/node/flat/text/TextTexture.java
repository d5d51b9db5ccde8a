package com.solbelor.glengine3d.core.node.flat.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.solbelor.glengine3d.framework.texture.Texture;

/**
 * A texture whose image is text drawn with a Canvas. The image goes to the GPU the first time the
 * texture is drawn, so the text is drawn before that.
 */
public class TextTexture {
	private final Canvas canvas;
	private final Texture texture;

	private TextTexture(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		Texture.Options options = new Texture.Options();
		options.linearFilter = true;
		texture = new Texture(bitmap, options);
	}

	/**
	 * A transparent texture of width by height pixels.
	 */
	public static TextTexture create(int width, int height) {
		return new TextTexture(width, height);
	}

	/**
	 * Draws text in the box at left, top (pixels from the image's top-left) of width by height,
	 * clipped to it, with the font's top at the box's top.
	 */
	public void drawText(String text, float left, float top, float width, float height, Paint paint) {
		canvas.save();
		canvas.clipRect(left, top, left + width, top + height);
		canvas.drawText(text, left, top - paint.getFontMetrics().top, paint);
		canvas.restore();
	}

	public Texture getTexture() {
		return texture;
	}
}
