/*
 * Shoots live enemies until the mission's wave index leaves 0, then waits for a walker that is
 * biting and shoots that one dead. Player's aimAt and shoot do the touches, and kills are read
 * from waveIndex and each actor's health.
 */
package com.solbelor.gunzombie.battle;

import static com.solbelor.gunzombie.battle.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solbelor.gunzombie.StartTest;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.enemy.Actor;
import com.solbelor.gunzombie.enemy.BaseEnemy;
import com.solbelor.gunzombie.stage.MissionStage;
import com.solbelor.gunzombie.weapon.WeaponRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: shoot an enemy dead. */
@RunWith(RobolectricTestRunner.class)
public class BattleShootTest {
	@Test
	public void shootingAtAnEnemyKillsIt() throws Exception {
		returningPlayer(0);
		MissionStage mission = enterBattle(0);
		int clip = WeaponRegistry.defaultWeapon.clipBullets;
		shootEnemies(mission, 40, () -> mission.waveIndex == 0);
		assertTrue("shots were fired", WeaponRegistry.defaultWeapon.clipBullets < clip);
		assertEquals("the kill is counted", 1, mission.waveIndex);

		// A walker that has come all the way and bites is shot dead too.
		int health = GameData.health;
		BaseEnemy biter = null;
		// Every 5 frames, for up to 1000 rounds, it looks for a live BaseEnemy whose target has
		// state 1. A match counts only after health has fallen below its starting value, and the
		// last match in the actor list wins.
		for (int i = 0; i < 1000 && biter == null; i++) {
			StartTest.frames(game, 5);
			for (Actor actor : mission.actors)
				if (GameData.health < health && actor instanceof BaseEnemy && actor.health > 0
						&& ((BaseEnemy) actor).target.state == 1)
					biter = (BaseEnemy) actor;
		}
		assertNotNull("a walker bites", biter);
		for (int i = 0; i < 30 && biter.health > 0; i++) {
			aimAt(biter);
			shoot();
		}
		assertTrue("the biting walker is shot dead", biter.health <= 0);
	}
}
