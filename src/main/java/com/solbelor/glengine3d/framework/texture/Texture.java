package com.solbelor.glengine3d.framework.texture;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * An image for the GPU. It keeps its bitmap and uploads it the first time it is bound on the GL
 * thread.
 */
public class Texture {
	/**
	 * How a texture is decoded and filtered.
	 */
	public static class Options {
		/** Linear filtering when scaled; nearest otherwise. */
		public boolean linearFilter;
		public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	}

	private Bitmap bitmap;
	private final int width;
	private final int height;
	private final boolean linearFilter;
	private int glId;
	private boolean uploaded;

	public Texture(Bitmap bitmap, Options options) {
		this.bitmap = bitmap;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
		this.linearFilter = options.linearFilter;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Binds the texture, uploading its bitmap first if it has not been yet. Must run on the GL
	 * thread.
	 */
	public void bind(GL10 gl) {
		TextureManager.getInstance().deletePending(gl);
		if (!uploaded && bitmap != null) {
			int[] ids = new int[1];
			gl.glGenTextures(1, ids, 0);
			glId = ids[0];
			gl.glBindTexture(GL10.GL_TEXTURE_2D, glId);
			int filter = linearFilter ? GL10.GL_LINEAR : GL10.GL_NEAREST;
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, filter);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, filter);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			uploaded = true;
			return;
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, glId);
	}

	/**
	 * Frees the bitmap; returns the GL name to delete, 0 if none.
	 */
	int release() {
		if (bitmap != null)
			bitmap.recycle();
		bitmap = null;
		int id = glId;
		glId = 0;
		uploaded = true;
		return id;
	}
}
