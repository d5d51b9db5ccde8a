/*
 * Checks that a body whose three frame points lie in the plane z = -5 reports where a ray crosses
 * that plane, reading the crossing from the static sharedVector after each resolve call.
 */
package com.solbelor.gunzombie.stage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbelor.glengine3d.math.vector.Vector2;
import com.solbelor.glengine3d.math.vector.Vector32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollisionBodyTest {

	/** An obstacle face in the plane z = -5, as Path sets it from its three reference points. */
	@Test
	public void rayMeetsTheObstaclePlaneFromEitherSideButNotAlongIt() {
		CollisionResolver.initialize();
		CollisionBody body = new CollisionBody();
		body.setFrame(0, 0f, 0f, -5f);
		body.setFrame(1, 1f, 0f, -5f);
		body.setFrame(2, 0f, 1f, -5f);
		Vector32 dir = new Vector32();

		dir.set(0f, 0f, -1f);
		// Starting at z = 0 and heading down, the ray travels 5 units to reach (0.5, 0.5, -5).
		assertTrue(body.resolve(new Vector2(0.5f, 0.5f, 0f), dir));
		assertEquals(0.5f, CollisionBody.sharedVector.x, 1e-5f);
		assertEquals(0.5f, CollisionBody.sharedVector.y, 1e-5f);
		assertEquals(-5f, CollisionBody.sharedVector.z, 1e-5f);

		dir.set(0f, 0f, 1f);
		// Starting below the face at z = -10 and heading up still hits, so the side of approach
		// does not matter.
		assertTrue(body.resolve(new Vector2(0.25f, 0.5f, -10f), dir));
		assertEquals(0.25f, CollisionBody.sharedVector.x, 1e-5f);
		assertEquals(-5f, CollisionBody.sharedVector.z, 1e-5f);

		dir.set(1f, 0f, 0f);
		// A direction along x stays parallel to the face and never crosses it, so resolve returns
		// false.
		assertFalse(body.resolve(new Vector2(0.5f, 0.5f, 0f), dir));
	}
}
