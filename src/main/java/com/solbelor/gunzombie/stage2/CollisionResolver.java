/*
 * Static line–plane intersection: starting at origin n and moving along direction s0, it finds
 * where the line meets the plane through hitBox, m and v0, and it can optionally require the hit
 * to lie within bounds. All work happens in the five static scratch vectors, so initialize() must
 * run before any call, and calls must not overlap across threads.
 */
package com.solbelor.gunzombie.stage2;

import com.solbelor.glengine3d.math.vector.Vector2;
import com.solbelor.glengine3d.math.vector.Vector32;

public class CollisionResolver {
	public static Vector32 t;
	public static Vector32 u;
	public static Vector32 v;
	public static Vector32 u2;
	public static Vector32 u3;

	public static void initialize() {
		t = new Vector32();
		u = new Vector32();
		v = new Vector32();
		u2 = new Vector32();
		u3 = new Vector32();
	}

	// Writes the intersection point to s and returns true when one is found.
	public static boolean resolveCollision(Vector2 n, Vector32 s0,
			Vector32 hitBox, Vector32 m, Vector32 v0, Vector2 s,
			boolean sweepEnabled) {
		boolean hasCollision = false;

		t.sub(m, hitBox);
		u.sub(v0, hitBox);
		v.cross(s0, u);
		// d is the determinant, and its sign shows which side the direction approaches from. The
		// branch below flips u2 and d so that d is positive afterwards.
		float d = t.dot(v);
		if (d > 0) {
			u2.sub(n, hitBox);
		} else {
			u2.sub(hitBox, n);
			d = -d;
		}

		// A determinant near zero means the direction is almost parallel to the plane, so no hit
		// is reported.
		if (d < 0.001F) {
		} else {
			float de;
			// With sweeps disabled, de is a barycentric coordinate scaled by d and must lie
			// between 0.001 and d.
			if (!sweepEnabled && ((de = u2.dot(v)) < 0.001F || de > d)) {
			} else {
				u3.cross(u2, t);
				float de2;
				if (!sweepEnabled
						&& ((de2 = s0.dot(u3)) < 0.001F || de2 > d)) {

				} else {
					// k is the distance along s0 in units of its length. For example, n at the
					// origin, s0=(0,0,1) and the points (0,0,5), (1,0,5), (0,1,5) give d=1, k=5
					// and s=(0,0,5).
					float k = (1.0F / d) * u.dot(u3);
					t.set(s0);
					t.scale(k);
					s.set(t.x + n.x, t.y + n.y, t.z + n.z);
					hasCollision = true;
				}
			}
		}

		return hasCollision;
	}

}
