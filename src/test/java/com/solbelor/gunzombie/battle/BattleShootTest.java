package com.solbelor.gunzombie.battle;

import static com.solbelor.gunzombie.battle.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
	}
}
