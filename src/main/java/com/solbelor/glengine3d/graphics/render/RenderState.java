package com.solbelor.glengine3d.graphics.render;

import com.solbelor.glengine3d.framework.texture.TextureRegion;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * How a node draws itself this frame: its centre in scene coordinates, unscaled size, scale,
 * rotation, tint, alpha, mirror and the clipped fraction of its region. draw() puts one quad on the
 * GL10 of the frame being drawn (the one handed to Node.drawTree), with premultiplied-alpha
 * blending; the caller has set up a projection in scene units (0..854, 0..480).
 */
public class RenderState {
	/** The GL of the frame being drawn. */
	public static GL10 gl;

	public float x;
	public float y;
	public float z;
	public float width;
	public float height;
	public float scaleX = 1f;
	public float scaleY = 1f;
	public float rotation;
	/** The pivot of rotation and scale, from the centre. */
	public float originX;
	public float originY;
	public float red = 1f;
	public float green = 1f;
	public float blue = 1f;
	public float alpha = 1f;
	public boolean flipX;
	public float clipLeft;
	public float clipTop;
	public float clipRight = 1f;
	public float clipBottom = 1f;

	private static final FloatBuffer vertices = newBuffer();
	private static final FloatBuffer texCoords = newBuffer();

	private static FloatBuffer newBuffer() {
		return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	/**
	 * Draws region (or, when null, a plain quad of the tint) centred at x, y. A region sized
	 * differently from width by height is stretched to it.
	 */
	public void draw(TextureRegion region) {
		GL10 gl = RenderState.gl;
		if (gl == null || alpha <= 0f)
			return;
		float w = width;
		float h = height;
		// the clipped part of the quad, x from left to right, y from top to bottom
		float left = -w / 2 + clipLeft * w;
		float right = -w / 2 + clipRight * w;
		float top = h / 2 - clipTop * h;
		float bottom = h / 2 - clipBottom * h;
		if (flipX) {
			float l = -right;
			right = -left;
			left = l;
		}
		// the quad is placed from the pivot, which the GL transform puts at x + originX
		left -= originX;
		right -= originX;
		top -= originY;
		bottom -= originY;
		vertices.clear();
		vertices.put(left).put(bottom).put(right).put(bottom).put(left).put(top).put(right).put(top);
		vertices.position(0);

		gl.glPushMatrix();
		gl.glTranslatef(x + originX, y + originY, z);
		gl.glRotatef(rotation, 0, 0, 1);
		gl.glScalef(scaleX, scaleY, 1);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(red * alpha, green * alpha, blue * alpha, alpha);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		if (region != null && region.getTexture() != null) {
			region.getTexture().bind(gl);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
			region.putTexCoords(texCoords, clipLeft, clipTop, clipRight, clipBottom, flipX);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		} else {
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		}
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glPopMatrix();
	}
}
