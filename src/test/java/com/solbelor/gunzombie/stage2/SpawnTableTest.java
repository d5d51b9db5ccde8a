/*
 * Tests that a Curve loaded from JSON interpolates linearly between its points, and that
 * SpawnTable picks an order from chained curves. The random rolls are scripted, so each pick lands
 * on a known curve.
 */
package com.solbelor.gunzombie.stage2;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpawnTableTest {

	/** A Random whose rolls in 0..99 are given in advance. */
	private static Random rolls(final int... values) {
		// Ignores bound and returns the given values in order; one call more than the values given
		// throws ArrayIndexOutOfBoundsException.
		return new Random() {
			private int next = 0;

			@Override
			public int nextInt(int bound) {
				return values[next++];
			}
		};
	}

	private static Curve curve(String json) throws Exception {
		Curve curve = new Curve();
		curve.loadFromJson(new JSONObject(json));
		return curve;
	}

	@Test
	public void curveInterpolatesBetweenPointsAndHoldsTheFirstBeforeThem() throws Exception {
		Curve curve = curve("{\"LN\":\"EPL\",\"LT\":4,\"LPS\":[{\"PX\":0.2,\"PY\":0.1},"
				+ "{\"PX\":0.6,\"PY\":0.5},{\"PX\":1.0,\"PY\":0.9}]}");
		assertEquals(4, curve.getOrder());
		assertEquals(0.1f, curve.evaluate(0f), 1e-6f);
		assertEquals(0.1f, curve.evaluate(0.2f), 1e-6f);
		// 0.4 lies halfway between PX 0.2 and 0.6, so the value is halfway between PY 0.1 and 0.5,
		// which is 0.3.
		assertEquals(0.3f, curve.evaluate(0.4f), 1e-6f);
		assertEquals(0.7f, curve.evaluate(0.8f), 1e-6f);
		// Matches the value from the last evaluate call, 0.7.
		assertEquals(0.7f, curve.getHigherSum(), 1e-6f);
	}

	/** As Wave chains the curves of a level: each covers [previous value, its own value). */
	@Test
	public void chainedCurvesPickTheirOrdersByCumulativeShare() throws Exception {
		Curve first = curve("{\"LN\":\"a\",\"LT\":3,\"LPS\":[{\"PX\":0,\"PY\":0.25},{\"PX\":1,\"PY\":0.25}]}");
		Curve second = curve("{\"LN\":\"b\",\"LT\":7,\"LPS\":[{\"PX\":0,\"PY\":1},{\"PX\":1,\"PY\":1}]}");
		ArrayList<Weighted> curves = new ArrayList<Weighted>();
		curves.add(first);
		curves.add(second);
		first.setLowerSum(0);
		// The first curve is flat at 0.25, so the second curve's range starts at 0.25.
		second.setLowerSum(first.evaluate(0.5f));
		// The second curve is flat at 1, so its range ends at 1.
		second.evaluate(0.5f);

		SpawnTable table = new SpawnTable();
		table.useCurves(curves);
		table.random = rolls(24, 25, 99);
		// Roll 24 is below 25 (0.25 of 100), so the first curve's order 3 is picked. Rolls 25 and
		// 99 fall in [25, 100), so both pick order 7.
		assertEquals(3, table.pick());
		assertEquals(7, table.pick());
		assertEquals(7, table.pick());
	}
}
