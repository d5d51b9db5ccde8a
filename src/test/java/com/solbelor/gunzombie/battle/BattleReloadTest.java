/*
 * Fires the default gun until part of its clip is spent, taps the reload button at a fixed screen
 * point, and runs frames for the gun's reload time plus five. It then checks that the clip is full
 * and the reserve dropped.
 */
package com.solbelor.gunzombie.battle;

import static com.solbelor.gunzombie.battle.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbelor.gunzombie.StartTest;
import com.solbelor.gunzombie.stage.MissionStage;
import com.solbelor.gunzombie.weapon.Gun;
import com.solbelor.gunzombie.weapon.WeaponRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: reload by the reload button. */
@RunWith(RobolectricTestRunner.class)
public class BattleReloadTest {
	@Test
	public void theReloadButtonRefillsTheClip() throws Exception {
		returningPlayer(0);
		MissionStage mission = enterBattle(0);
		Gun gun = WeaponRegistry.defaultWeapon;
		// At most ten shots, stopping at the first one that leaves the clip below its size.
		for (int i = 0; i < 10 && gun.clipBullets == gun.clipSize; i++)
			shoot();
		int reserve = gun.bullets;
		assertTrue(gun.clipBullets < gun.clipSize);
		StartTest.tap(game, 760, 240);
		StartTest.frames(game, gun.getReloadTime() + 5);
		assertEquals(gun.clipSize, gun.clipBullets);
		assertTrue("taken from the reserve", gun.bullets < reserve);
	}
}
