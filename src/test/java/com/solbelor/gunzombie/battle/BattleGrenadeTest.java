/*
 * Waits for a live enemy in a battle and taps the HUD's itemBg2 button. It checks that one
 * grenade, counted in GameData.maxShields, is spent and that the enemy dies within 30 frames.
 */
package com.solbelor.gunzombie.battle;

import static com.solbelor.gunzombie.battle.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solbelor.gunzombie.StartTest;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.enemy.BaseEnemy;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.stage.MissionStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: throw a grenade: every enemy on the field dies. */
@RunWith(RobolectricTestRunner.class)
public class BattleGrenadeTest {
	@Test
	public void aGrenadeKillsTheEnemiesOnTheField() throws Exception {
		returningPlayer(0);
		MissionStage mission = enterBattle(0);
		// Waits up to 500 frames, five at a time, for an enemy to appear.
		for (int i = 0; i < 100 && liveEnemy(mission) == null; i++)
			StartTest.frames(game, 5);
		BaseEnemy enemy = liveEnemy(mission);
		assertNotNull(enemy);
		int grenades = GameData.maxShields;
		tap(node(GameController.getInstance().hud, "itemBg2"));
		assertEquals(grenades - 1, GameData.maxShields);
		StartTest.frames(game, 30);
		assertTrue(enemy.health <= 0);
		// The kill also counts toward the mission's waveIndex.
		assertTrue("kills counted", mission.waveIndex >= 1);
	}
}
