package com.solbelor.glengine3d.math.vector;

import com.solbelor.glengine3d.math.geom.Point3;

/**
 * A homogeneous point x, y, z, w.
 */
public class Vector4 extends Point3 {
	public float w;

	public void set(float x, float y, float z, float w) {
		set(x, y, z);
		this.w = w;
	}
}
