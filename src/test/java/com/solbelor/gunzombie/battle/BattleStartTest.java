/*
 * Enters the first map marker's battle and checks the mission and controller states it starts in.
 * It then runs 100 frames and expects at least one live enemy on render layer 0.
 */
package com.solbelor.gunzombie.battle;

import static com.solbelor.gunzombie.battle.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.solbelor.gunzombie.StartTest;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.stage.MissionStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: pick a mission on the map and start it. */
@RunWith(RobolectricTestRunner.class)
public class BattleStartTest {
	@Test
	public void pickingAMissionStartsTheBattleAndEnemiesSpawn() throws Exception {
		returningPlayer(0);
		MissionStage mission = enterBattle(0);
		assertEquals(2, mission.state);
		assertEquals(1, GameController.getInstance().state);
		// liveEnemy returns null while no live BaseEnemy on layer 0 exists, and the null fails the
		// assert.
		StartTest.frames(game, 100);
		assertNotNull("an enemy from the level JSON", liveEnemy(mission));
	}
}
