package com.solbelor.gunzombie.stage2;

public class CollisionBody {
	/**
	 * Every body passes this same object as the output argument, so each resolve overwrites the
	 * previous result.
	 */
	public static a.a.c sharedVector;
	public boolean sweepEnabled = true;
	public a.a.j frameA = new a.a.j();
	public a.a.j frameB = new a.a.j();
	public a.a.j frameC = new a.a.j();

	public CollisionBody() {
		// Created once under the class lock; later constructions reuse it.
		synchronized (CollisionBody.class) {
			if (sharedVector == null) {
				sharedVector = new a.a.c();
			}
		}
	}

	/**
	 * CollisionResolver.initialize must have run first.
	 */
	public boolean resolve(a.a.c n, a.a.j s0) {
		return CollisionResolver.resolveCollision(n, s0, frameA, frameB,
				frameC, sharedVector, sweepEnabled);
	}

	/**
	 * frameNum 0, 1 and 2 select frameA, frameB and frameC, which are passed as hitBox, m and v0.
	 * Other numbers are ignored.
	 */
	public void setFrame(int frameNum, float x, float y, float z) {
		if (frameNum == 0) {
			frameA.a_4 = x;
			frameA.b = y;
			frameA.c = z;
		} else if (frameNum == 1) {
			frameB.a_4 = x;
			frameB.b = y;
			frameB.c = z;
		} else if (frameNum == 2) {
			frameC.a_4 = x;
			frameC.b = y;
			frameC.c = z;
		}
	}
}
