package com.solbelor.glengine3d.engine.scene.node.sprite;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.framework.texture.Texture;
import com.solbelor.glengine3d.framework.texture.TextureRegion;

/**
 * A node that draws a texture region, its size by default, centred on its position (plus its
 * offset). It may be mirrored and clipped to a part of the region.
 */
public class Sprite extends Node {
	protected TextureRegion region;
	private float offsetX;
	private float offsetY;
	private float originX;
	private float originY;
	private boolean flipX;
	private float clipLeft;
	private float clipTop;
	private float clipRight = 1f;
	private float clipBottom = 1f;
	private float speedScale = 1f;
	private float depth;

	public Sprite() {
	}

	public Sprite(TextureRegion region) {
		setTexture(region);
	}

	/**
	 * A sprite of the part of texture at x, y (top-left, pixels) of size width by height.
	 */
	public Sprite(Texture texture, float x, float y, float width, float height) {
		this(new TextureRegion(texture, x, y, width, height, false));
	}

	// ---- region

	/**
	 * Shows region, sized as it; the position stays.
	 */
	public void setTexture(TextureRegion region) {
		this.region = region;
		if (region == null)
			setSize(0, 0);
		else if (region.isRotated())
			setSize(region.getHeight(), region.getWidth());
		else
			setSize(region.getWidth(), region.getHeight());
	}

	public void setRegion(TextureRegion region) {
		setTexture(region);
	}

	public void setTextureRegion(TextureRegion region) {
		setTexture(region);
	}

	public void setSprite(TextureRegion region) {
		setTexture(region);
	}

	public void setImage(TextureRegion region) {
		setTexture(region);
	}

	// ---- offset

	/** Draws the region (and places the box) dx, dy from the position. */
	public void setOffset(float dx, float dy) {
		offsetX = dx;
		offsetY = dy;
	}

	@Override
	protected float getOffsetX() {
		return offsetX;
	}

	@Override
	protected float getOffsetY() {
		return offsetY;
	}

	/** The point the sprite rotates and scales about, dx, dy from its centre. */
	public void setOrigin(float dx, float dy) {
		originX = dx;
		originY = dy;
	}

	// ---- mirror

	/** Toggles the horizontal mirror. */
	public void flip() {
		flipX = !flipX;
	}

	public void mirror() {
		flip();
	}

	public void flipHorizontally() {
		flip();
	}

	public boolean isFlipped() {
		return flipX;
	}

	public boolean isFlippedX() {
		return isFlipped();
	}

	/** Back to unmirrored, unrotated, unscaled and unclipped. */
	public void resetTransform() {
		flipX = false;
		setRotation(0);
		setScale(1f);
		setClipRect(0, 0, 1, 1);
	}

	// ---- clip

	/**
	 * Draws only the part of the region from left to right across and top to bottom down, as
	 * fractions: (0, 0, r, 1) fills from the left, (1 - r, 0, 1, 1) from the right.
	 */
	public void setClipRect(float left, float top, float right, float bottom) {
		clipLeft = left;
		clipTop = top;
		clipRight = right;
		clipBottom = bottom;
	}

	public void setTextureClip(float left, float top, float right, float bottom) {
		setClipRect(left, top, right, bottom);
	}

	public void setTextureRect(float left, float top, float right, float bottom) {
		setClipRect(left, top, right, bottom);
	}

	/** The GL z of the sprite's quad. */
	public void setDepth(float depth) {
		this.depth = depth;
	}

	// ---- animation speed

	/** The speed factor of the sprite's animation or effect. */
	public void setSpeedScale(float speedScale) {
		this.speedScale = speedScale;
	}

	public float getSpeedScale() {
		return speedScale;
	}

	/** A highlighted sprite is tinted yellow (a button the tutorial points at). */
	public void setHighlighted(boolean highlighted) {
		setColor(1f, 1f, highlighted ? 0.4f : 1f, 1f);
	}

	// ---- drawing

	@Override
	protected void prepareRenderState() {
		renderState.z = depth;
		renderState.originX = originX;
		renderState.originY = originY;
		renderState.flipX = flipX;
		renderState.clipLeft = clipLeft;
		renderState.clipTop = clipTop;
		renderState.clipRight = clipRight;
		renderState.clipBottom = clipBottom;
	}

	@Override
	public void render() {
		if (region != null)
			drawRegion(region);
	}
}
