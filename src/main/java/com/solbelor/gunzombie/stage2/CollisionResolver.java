package com.solbelor.gunzombie.stage2;

public class CollisionResolver {
	/**
	 * Every call shares these static scratch objects, so overlapping calls overwrite each other's
	 * intermediate values.
	 */
	public static a.a.j t;
	public static a.a.j u;
	public static a.a.j v;
	public static a.a.j u2;
	public static a.a.j u3;

	/**
	 * Must run before resolveCollision, because these fields start out null.
	 */
	public static void initialize() {
		t = new a.a.j();
		u = new a.a.j();
		v = new a.a.j();
		u2 = new a.a.j();
		u3 = new a.a.j();
	}

	// Writes the intersection point to s and returns true when one is found.
	public static boolean resolveCollision(a.a.c n, a.a.j s0,
			a.a.j hitBox, a.a.j m, a.a.j v0, a.a.c s,
			boolean sweepEnabled) {
		boolean hasCollision = false;

		t.a((a.a.f) m);
		t.d(hitBox);
		u.a((a.a.f) v0);
		u.d(hitBox);
		v.a(s0, u);
		float d = t.a(v);
		if (d > 0) {
			u2.a(n);
			u2.d(hitBox);
		} else {
			u2.a((a.a.f) hitBox);
			u2.d(n);
			// From here on d is non-negative, so one 0.001 threshold covers both signs.
			d = -d;
		}

		if (d < 0.001F) {
		} else {
			float de;
			if (!sweepEnabled && ((de = u2.a(v)) < 0.001F || de > d)) {
			} else {
				u3.a(u2, t);
				float de2;
				if (!sweepEnabled
						&& ((de2 = s0.a(u3)) < 0.001F || de2 > d)) {

				} else {
					float k = (1.0F / d) * u.a(u3);
					t.a((a.a.f) s0);
					t.a(k);
					t.c(n);
					s.a(t);
					hasCollision = true;
				}
			}
		}

		return hasCollision;
	}

}
