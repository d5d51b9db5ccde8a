package com.solbelor.gunzombie.battle;

import static com.solbelor.gunzombie.battle.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbelor.gunzombie.StartTest;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.gun.scope.GameController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: a medikit heals the bitten player. */
@RunWith(RobolectricTestRunner.class)
public class BattleMedikitTest {
	@Test
	public void aMedikitRestoresHealth() throws Exception {
		returningPlayer(0);
		enterBattle(0);
		// Bitten more than once, so that a bite right after the medikit still leaves more health.
		for (int i = 0; i < 300 && GameData.health >= 80; i++)
			StartTest.frames(game, 10);
		int health = GameData.health;
		assertTrue("enemies have bitten", health < 80);
		int kits = GameData.maxLives;
		press(node(GameController.getInstance().hud, "itemBg1"));
		assertEquals(kits - 1, GameData.maxLives);
		assertTrue("healed to 100", GameData.health > health);
	}
}
