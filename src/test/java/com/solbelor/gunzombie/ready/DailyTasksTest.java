/*
 * Saves a player with reviveCount at 100 and opens the day's tasks from the radar. It claims the
 * first task once, checking that modeUnlocked[0] is set and that cashLimit rises by exactly 500. A
 * second tap on the same button must add nothing.
 */
package com.solbelor.gunzombie.ready;

import static com.solbelor.gunzombie.StartTest.frames;
import static com.solbelor.gunzombie.StartTest.start;
import static com.solbelor.gunzombie.StartTest.tap;
import static com.solbelor.gunzombie.ready.Player.await;
import static com.solbelor.gunzombie.ready.Player.savedGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The day's tasks, opened from the radar, with a reached task claimed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class DailyTasksTest {
	@Test
	public void aReachedTaskIsClaimedOnce() throws Exception {
		// The value written here is what the comment beside it counts as today's kills.
		savedGame(true, () -> GameData.reviveCount = 100); // today's kills reach the first task
		GameActivity game = start();
		frames(game, 60);
		SceneManager screens = GameManager.sceneManager;

		tap(game, 45, 380); // the radar
		// battleScene is created on first use, so it is checked for null before its root is asked.
		await(game, () -> screens.battleScene != null && screens.battleScene.root.isVisible());
		frames(game, 30);
		// A left edge at or above 0 means the first card is not cut off at the screen's left.
		assertTrue("the first task's card on screen", screens.battleScene.root.getChild(1).getChild(0).getLeft() >= 0);
		int cash = GameData.cashLimit;
		tap(game, 570, 375); // the first task's claim button
		assertTrue(GameData.modeUnlocked[0]);
		assertEquals(cash + 500, GameData.cashLimit);
		// The same button tapped again: cash stays at the first claim's total.
		tap(game, 570, 375);
		assertEquals(cash + 500, GameData.cashLimit);
	}
}
