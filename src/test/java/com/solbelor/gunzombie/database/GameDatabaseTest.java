/*
 * Seeds a fresh database, then writes distinct player fields and twelve gun records. It relaunches
 * by closing the file and resetting the in-memory fields before initializing again, then checks
 * that every value came back. It finishes by spending cash through addCash and relaunching once
 * more to find the lower cash saved.
 */
package com.solbelor.gunzombie.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.weapon.WeaponRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDatabaseTest {

	/** Closes the file and forgets everything loaded, as a new launch of the game would. */
	private static void relaunch(Context context) {
		GameDatabase.database.close();
		GameDatabase.database = null;
		// Each field is reset to a value unlike the one the test saves, so an assert can pass only
		// if loading wrote the saved value back.
		GameData.gold = 0;
		GameData.cashLimit = 0;
		GameData.playerLevel = 0;
		GameData.Shield.shieldPoints = 0;
		GameData.lockedWeapons[3] = true;
		GameData.damageMultiplier = 0;
		GameData.musicOn = true;
		WeaponRegistry.initSaves();
		GameDatabase.initialize(context);
	}

	@Test
	public void playerAndTwelveGunsAreReadBackAfterReopening() {
		Context context = RuntimeEnvironment.getApplication();
		// The first launch creates the tables and seeds one player row and twelve gun rows.
		GameDatabase.database = null;
		GameBalance.enabled = true;
		WeaponRegistry.initSaves();
		GameDatabase.initialize(context);
		GameBalance.enabled = false;

		GameData.gold = 77;
		GameData.cashLimit = 123456;
		GameData.playerLevel = 9;
		// A negative number, a fraction and false flags check that the save keeps sign, fractional
		// part and booleans.
		GameData.Shield.shieldPoints = -3;
		GameData.lockedWeapons[3] = false;
		GameData.damageMultiplier = 3.5f;
		GameData.musicOn = false;
		GameDatabase.savePlayer();
		for (int i = 0; i < 12; i++) {
			GunRecord gun = WeaponRegistry.saves[i];
			gun.currentLevel = i % 5;
			gun.currentBullets = 100 + i;
			gun.isUnlocked = i < 4;
			gun.isEquipped = i == 1 || i == 8;
			gun.overheat = 2 * i;
			gun.shoots = i + 1;
			// These values are above the int range, so the check needs startTime stored as a long.
			gun.startTime = 1700000000000L + i;
			GameDatabase.updateGun(gun);
		}

		relaunch(context);

		assertEquals(77, GameData.gold);
		assertEquals(123456, GameData.cashLimit);
		assertEquals(9, GameData.playerLevel);
		assertEquals(-3, GameData.Shield.shieldPoints);
		assertFalse(GameData.lockedWeapons[3]);
		assertEquals(3.5f, GameData.damageMultiplier, 0f);
		assertFalse(GameData.musicOn);
		for (int i = 0; i < 12; i++) {
			GunRecord gun = WeaponRegistry.saves[i];
			assertEquals(i % 5, gun.currentLevel);
			assertEquals(100 + i, gun.currentBullets);
			assertEquals(i < 4, gun.isUnlocked);
			assertEquals(i == 1 || i == 8, gun.isEquipped);
			assertEquals(2 * i, gun.overheat);
			assertEquals(i + 1, gun.shoots);
			assertEquals(1700000000000L + i, gun.startTime);
		}
		// The loaded cash passes the tamper check, so spending it is accepted and saved.
		GameData.addCash(-456);
		relaunch(context);
		// 123456 - 456 = 123000, read back after the second relaunch, so the spend was saved.
		assertEquals(123000, GameData.cashLimit);
	}
}
