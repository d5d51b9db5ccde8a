/*
 * Holds three frame vectors, set by index, and passes them to CollisionResolver.resolveCollision
 * together with one static scratch vector shared by all bodies. CollisionResolver.initialize()
 * must run before resolve is called.
 */
package com.solbelor.gunzombie.stage2;

import com.solbelor.glengine3d.math.vector.Vector2;
import com.solbelor.glengine3d.math.vector.Vector32;

public class CollisionBody {
	public static Vector2 sharedVector;
	public boolean sweepEnabled = true;
	public Vector32 frameA = new Vector32();
	public Vector32 frameB = new Vector32();
	public Vector32 frameC = new Vector32();

	public CollisionBody() {
		// The class lock ensures only one shared vector is created, even when bodies are
		// constructed from several threads.
		synchronized (CollisionBody.class) {
			if (sharedVector == null) {
				sharedVector = new Vector2();
			}
		}
	}

	/**
	 * The hit point is written into the shared vector, so each call from any body overwrites the
	 * previous result.
	 */
	public boolean resolve(Vector2 n, Vector32 s0) {
		return CollisionResolver.resolveCollision(n, s0, frameA, frameB,
				frameC, sharedVector, sweepEnabled);
	}

	/**
	 * Indices other than 0, 1 and 2 are ignored.
	 */
	public void setFrame(int frameNum, float x, float y, float z) {
		if (frameNum == 0) {
			frameA.x = x;
			frameA.y = y;
			frameA.z = z;
		} else if (frameNum == 1) {
			frameB.x = x;
			frameB.y = y;
			frameB.z = z;
		} else if (frameNum == 2) {
			frameC.x = x;
			frameC.y = y;
			frameC.z = z;
		}
	}
}
