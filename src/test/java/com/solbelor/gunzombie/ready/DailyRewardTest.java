package com.solbelor.gunzombie.ready;

import static com.solbelor.gunzombie.StartTest.frames;
import static com.solbelor.gunzombie.StartTest.start;
import static com.solbelor.gunzombie.StartTest.tap;
import static com.solbelor.gunzombie.ready.Player.await;
import static com.solbelor.gunzombie.ready.Player.savedGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.menu.DailyRewardScreen;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** On the first start of a new day the daily reward shows; remind-me toggles, I-got-it closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class DailyRewardTest {
	@Test
	public void newDayShowsTheRewardWhichTogglesRemindMeAndCloses() throws Exception {
		// false skips writing today's date into the save, which is what makes the panel show; the
		// progress step is left empty.
		savedGame(false, () -> {
		});
		GameActivity game = start();
		DailyRewardScreen reward = GameManager.sceneManager.gameScene.bonusPanel;
		await(game, () -> reward.root.isVisible());
		// remindMeGreen is private, so it is read by reflection; renaming it breaks this test with
		// NoSuchFieldException.
		Field remindMe = DailyRewardScreen.class.getDeclaredField("remindMeGreen");
		remindMe.setAccessible(true);
		// Children 6 and 7 of the panel's root must not start left of the screen's edge.
		for (int i = 6; i <= 7; i++)
			assertTrue("the banner and the title on screen", reward.root.getChild(i).getLeft() >= 0);

		tap(game, 652, 400); // remind me
		// The same point is tapped twice: the flag must read true, then false again.
		assertEquals(true, remindMe.get(reward));
		tap(game, 652, 400);
		assertEquals(false, remindMe.get(reward));
		tap(game, 650, 64); // I got it
		assertFalse(reward.root.isVisible());
		tap(game, 660, 312); // the main menu takes taps again: the weapon store
		// selectedIndex 1 together with resultScene's layer being visible means the store opened.
		await(game, () -> GameSettings.selectedIndex == 1);
		assertTrue(GameManager.sceneManager.resultScene.layer.isVisible());
		frames(game, 5);
	}
}
