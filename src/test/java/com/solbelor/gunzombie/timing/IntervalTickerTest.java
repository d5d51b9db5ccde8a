package com.solbelor.gunzombie.timing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntervalTickerTest {
	private int ticks;

	/** A gun's heat timer: one elapsed interval ticks once, a longer gap only moves the time on. */
	@Test
	public void firesOncePerIntervalAndSkipsMissedOnes() {
		IntervalTicker ticker = new IntervalTicker(1000, 100);
		ticker.setListener(new TickListener() {
			@Override
			public void onTick() {
				ticks++;
			}
		});
		assertEquals(0, ticker.advance(1050));
		assertEquals(1, ticker.advance(1150));
		assertEquals(1, ticks);
		assertEquals(1100, ticker.nextTime);
		assertEquals(3, ticker.advance(1450));
		assertEquals(1, ticks);
		assertEquals(1400, ticker.nextTime);
	}
}
