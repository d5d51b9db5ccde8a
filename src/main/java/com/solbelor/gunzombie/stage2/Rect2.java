/*
 * Axis-aligned rectangle stored as left, top, width and height, with right and bottom derived by
 * adding the size. The no-argument constructor leaves every field at zero.
 */
package com.solbelor.gunzombie.stage2;

public class Rect2 {
	public float left;
	public float top;
	public float width;
	public float height;
	public float spare;

	public Rect2(float l, float t, float w, float h) {
		left = l;
		top = t;
		width = w;
		height = h;

	}

	public Rect2() {

	}

	public float getRight() {
		return left + width;
	}

	public float getBottom() {
		return top + height;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("left: " + left + "\n");
		sb.append("top: " + top + "\n");
		sb.append("right: " + getRight() + "\n");
		sb.append("bottom: " + getBottom() + "\n");
		return sb.toString();
	}
}
