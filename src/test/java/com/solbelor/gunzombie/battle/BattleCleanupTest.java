/*
 * Plays a battle until bullet effects exist and an enemy has been killed, then runs 100 more
 * frames. It checks that the dead enemy and every BaseEffect actor have left the mission's actors.
 * The walkers and effects helpers count what the checks need by scanning that list.
 */
package com.solbelor.gunzombie.battle;

import static com.solbelor.gunzombie.battle.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.solbelor.gunzombie.StartTest;
import com.solbelor.gunzombie.enemy.Actor;
import com.solbelor.gunzombie.enemy.BaseEffect;
import com.solbelor.gunzombie.enemy.BaseEnemy;
import com.solbelor.gunzombie.stage.MissionStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The battle drops the dead: a killed zombie and spent bullet effects leave the mission's actors. */
@RunWith(RobolectricTestRunner.class)
public class BattleCleanupTest {
	@Test
	public void theDeadAndSpentEffectsLeaveTheBattle() throws Exception {
		returningPlayer(0);
		MissionStage mission = enterBattle(0);
		// shots that strike the ground leave bullet effects
		touch(MotionEvent.ACTION_DOWN, 427, 240);
		touch(MotionEvent.ACTION_MOVE, 300, 300);
		touch(MotionEvent.ACTION_UP, 300, 300);
		for (int i = 0; i < 3; i++)
			shoot();
		assertTrue("bullet effects", effects(mission) > 0);
		// Waiting for two walkers leaves one still walking after the kill, which the checks below
		// need.
		for (int i = 0; i < 3000 && walkers(mission) < 2; i++)
			StartTest.frames(game, 1);
		shootEnemies(mission, 40, () -> mission.waveIndex == 0);
		assertEquals(1, mission.waveIndex);
		BaseEnemy killed = null;
		// If several are dead, the last one in the list is kept.
		for (Actor actor : mission.actors)
			if (actor instanceof BaseEnemy && actor.health <= 0)
				killed = (BaseEnemy) actor;
		assertNotNull(killed);
		assertTrue(walkers(mission) > 0);
		// The mission's own count must match walkers, which leaves out enemies at zero health.
		assertEquals("the walkers count, the dying zombie not", walkers(mission), mission.countActiveZombies());
		StartTest.frames(game, 100);
		// the pool may have handed the zombie out again, as a new one
		assertTrue("the killed zombie is gone", !mission.actors.contains(killed)
				|| killed.sprite.isVisible() && killed.health > 0);
		assertEquals("spent effects are gone", 0, effects(mission));
	}

	private static int walkers(MissionStage mission) {
		int walkers = 0;
		for (Actor actor : mission.actors)
			if (actor instanceof BaseEnemy && actor.health > 0 && actor.renderLayer == 0)
				walkers++;
		return walkers;
	}

	private static int effects(MissionStage mission) {
		int effects = 0;
		for (Actor actor : mission.actors)
			if (actor instanceof BaseEffect)
				effects++;
		return effects;
	}
}
