package com.solbelor.glengine3d.math.vector;

/**
 * A colour with alpha, each 0 to 1; opaque white at first.
 */
public class Color4 {
	public float r = 1f;
	public float g = 1f;
	public float b = 1f;
	public float a = 1f;
}
