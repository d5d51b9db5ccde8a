package com.solbelor.glengine3d.engine.scene.node.text;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.glengine3d.graphics.render.RenderState;

/**
 * Text drawn from glyph images: glyph i draws charset.charAt(i), and other characters are
 * skipped. The glyphs stand side by side from the node's position, which is the left end of the
 * text (at mid height); each advances its width times the letter spacing. Width and anchors are
 * those of the whole run, so it can be centred or right-aligned.
 */
public class BitmapText extends Node {
	private final TextureRegion[] glyphs;
	private final String charset;
	private String text = "";
	private float charScale = 1f;
	private float spacing = 1f;

	public BitmapText(TextureRegion[] glyphs, String charset) {
		this.glyphs = glyphs;
		this.charset = charset;
	}

	public void setText(String text) {
		this.text = text;
		layout();
	}

	/**
	 * Draws and advances the glyphs at scale times their size.
	 */
	public void setTextScale(float scale) {
		charScale = scale;
		layout();
	}

	public void setCharScale(float scale) {
		setTextScale(scale);
	}

	public void setDigitScale(float scale) {
		setTextScale(scale);
	}

	/**
	 * Each glyph advances spacing times its width: below 1 the glyphs overlap.
	 */
	public void setLetterSpacing(float spacing) {
		this.spacing = spacing;
		layout();
	}

	public void setCharSpacing(float spacing) {
		setLetterSpacing(spacing);
	}

	public void setTextPosition(float x, float y) {
		moveTo(x, y);
	}

	public void moveTextTo(float x, float y) {
		moveTo(x, y);
	}

	/** Places the middle of the text at x, y. */
	@Override
	public void setCenter(float x, float y) {
		moveTo(x - getOffsetX(), y - getOffsetY());
	}

	/** The text's middle lies half its width right of its position. */
	@Override
	protected float getOffsetX() {
		return getWidth() / 2;
	}

	private TextureRegion glyph(char c) {
		int index = charset.indexOf(c);
		return index < 0 || index >= glyphs.length ? null : glyphs[index];
	}

	private float glyphWidth(TextureRegion glyph) {
		return (glyph.isRotated() ? glyph.getHeight() : glyph.getWidth()) * charScale;
	}

	private float glyphHeight(TextureRegion glyph) {
		return (glyph.isRotated() ? glyph.getWidth() : glyph.getHeight()) * charScale;
	}

	/**
	 * Sets the size to the run's: from the first glyph's left to the last glyph's right, as high
	 * as the highest glyph.
	 */
	private void layout() {
		float pen = 0, right = 0, top = 0;
		for (int i = 0; i < text.length(); i++) {
			TextureRegion glyph = glyph(text.charAt(i));
			if (glyph == null)
				continue;
			right = pen + glyphWidth(glyph);
			top = Math.max(top, glyphHeight(glyph));
			pen += glyphWidth(glyph) * spacing;
		}
		setSize(right, top);
	}

	@Override
	public void render() {
		RenderState state = renderState;
		float pen = 0;
		for (int i = 0; i < text.length(); i++) {
			TextureRegion glyph = glyph(text.charAt(i));
			if (glyph == null)
				continue;
			float w = glyphWidth(glyph);
			state.x = x + (pen + w / 2) * state.scaleX;
			state.width = w;
			state.height = glyphHeight(glyph);
			state.draw(glyph);
			pen += w * spacing;
		}
	}
}
