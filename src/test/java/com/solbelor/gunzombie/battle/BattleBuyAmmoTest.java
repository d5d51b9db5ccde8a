/*
 * Presses the HUD's itemBg3 button once in a battle and checks that the default gun gains
 * energyLevel rounds while cash and gold together drop by energyMax.
 */
package com.solbelor.gunzombie.battle;

import static com.solbelor.gunzombie.battle.Player.*;
import static org.junit.Assert.assertEquals;

import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.weapon.Gun;
import com.solbelor.gunzombie.weapon.WeaponRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: buy ammo in battle with the ammo button; it costs the gun's ammo price. */
@RunWith(RobolectricTestRunner.class)
public class BattleBuyAmmoTest {
	@Test
	public void theAmmoButtonBuysRounds() throws Exception {
		returningPlayer(0);
		// Ten thousand cash goes in first, so the price can be met.
		GameData.addCash(10000);
		enterBattle(0);
		Gun gun = WeaponRegistry.defaultWeapon;
		int rounds = gun.bullets;
		// Cash and gold are summed before and after, since the price may be taken from either.
		int cash = GameData.cashLimit;
		int gold = GameData.gold;
		press(node(GameController.getInstance().hud, "itemBg3"));
		assertEquals(rounds + gun.energyLevel, gun.bullets);
		assertEquals("paid in gold or cash, as the gun asks", cash + gold - gun.energyMax,
				GameData.cashLimit + GameData.gold);
	}
}
