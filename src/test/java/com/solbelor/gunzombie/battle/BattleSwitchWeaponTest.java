/*
 * Saves a player with guns 0 and 1 equipped, enters a battle and taps the switch point twice. The
 * first tap must make the second equipped slot the active gun, and the second must bring back the
 * first object.
 */
package com.solbelor.gunzombie.battle;

import static com.solbelor.gunzombie.battle.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.solbelor.gunzombie.StartTest;
import com.solbelor.gunzombie.weapon.Gun;
import com.solbelor.gunzombie.weapon.WeaponRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: switch between the two equipped weapons. */
@RunWith(RobolectricTestRunner.class)
public class BattleSwitchWeaponTest {
	@Test
	public void theSwitchButtonTogglesTheTwoEquippedGuns() throws Exception {
		returningPlayer(0, 1);
		enterBattle(0);
		Gun first = WeaponRegistry.defaultWeapon;
		StartTest.tap(game, 39, 240);
		// assertNotSame compares references, not gun contents.
		assertNotSame(first, WeaponRegistry.defaultWeapon);
		assertEquals(WeaponRegistry.equippedWeapons[1], WeaponRegistry.defaultWeapon);
		StartTest.tap(game, 39, 240);
		assertEquals(first, WeaponRegistry.defaultWeapon);
	}
}
