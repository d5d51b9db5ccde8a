package com.solbelor.gunzombie.ready;

import static com.solbelor.gunzombie.StartTest.frames;
import static com.solbelor.gunzombie.StartTest.start;
import static com.solbelor.gunzombie.StartTest.tap;
import static com.solbelor.gunzombie.ready.Player.await;
import static com.solbelor.gunzombie.ready.Player.savedGame;
import static com.solbelor.gunzombie.ready.Player.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The achievements screen: its two tabs, a badge's reward claimed, and the main menu after it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class AchievementsTest {
	@Test
	public void tabsSwitchAndAClaimedBadgePaysItsReward() throws Exception {
		savedGame(true, () -> GameData.bonusCoins = 1); // one kill: the first badge
		GameActivity game = start();
		frames(game, 60);
		SceneManager screens = GameManager.sceneManager;

		tap(game, 780, 458); // the level label
		await(game, () -> screens.storyScene != null && screens.storyScene.root.isVisible());
		frames(game, 30);
		Node panel = screens.storyScene.root.getChild(0);
		Node profile = panel.getChild(1), badges = panel.getChild(2);
		assertTrue(profile.isVisible());
		assertFalse(badges.isVisible());
		tap(game, 741, 223); // the achievements tab
		assertTrue(badges.isVisible());
		assertFalse(profile.isVisible());

		int cash = GameData.cashLimit;
		tapOn(game, badges.getChild(0).getChild(3)); // the first badge's reward button
		assertTrue(GameData.achievementDone[0]);
		assertEquals(cash + 500, GameData.cashLimit);
		tapOn(game, badges.getChild(0).getChild(3)); // taken once only
		assertEquals(cash + 500, GameData.cashLimit);

		tap(game, 741, 277); // the profile tab
		assertTrue(profile.isVisible());
		tap(game, 678, 383); // close
		frames(game, 30);
		assertFalse(screens.storyScene.root.isVisible());
		tap(game, 753, 356); // the main menu answers again: the shop
		await(game, () -> GameSettings.selectedIndex == 2);
		assertEquals(2, GameSettings.selectedIndex);
	}
}
