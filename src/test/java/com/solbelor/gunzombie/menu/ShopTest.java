/*
 * Starts a saved game with 520 gold, opens the shop from the main menu and drives its tabs through
 * reflection paths into the shop's fields. It checks that an unpaid cash pack leaves cash
 * unchanged. It then buys a bonus row and two item cards with gold, each confirmed in the Android
 * dialog, and ends with a purchase the gold cannot cover.
 */
package com.solbelor.gunzombie.menu;

import static com.solbelor.gunzombie.menu.MenuButtonsTest.clickDialog;
import static com.solbelor.gunzombie.menu.MenuButtonsTest.startSaved;
import static com.solbelor.gunzombie.menu.MenuButtonsTest.tapOn;
import static com.solbelor.gunzombie.menu.MenuButtonsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.morizhanchang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The shop, opened from the main menu of a saved game with 520 gold. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	@Test
	public void cashPackUnpaidThenAdditionAndItemsBoughtWithGoldUntilShort() throws Exception {
		GameActivity game = startSaved(520, 1);
		tapOn(game, GameManager.sceneManager.gameScene, "shopBtn");
		waitFor(game, () -> GameSettings.selectedIndex == 2);
		ShopMenu shop = GameManager.sceneManager.resultScene.sidePanel;
		assertEquals(1, shop.selected);

		// The billing stand-in answers unpaid: no cash is added.
		int cash = GameData.cashLimit;
		tapOn(game, shop, "firstPanel.cashCards[0].background");
		// The exact toast text is compared, so any change to the shop's message breaks this
		// assert.
		assertEquals("交易失败!", ShadowToast.getTextOfLatestToast());
		assertEquals(cash, GameData.cashLimit);

		// Addition tab: the first bonus row costs 500 gold.
		tapOn(game, shop, "additionButton");
		assertEquals(3, shop.selected);
		tapOn(game, shop, "thirdPanel.items[0].background");
		clickDialog(R.id.btnOk);
		// 520 - 500 = 20 gold left, and the purchase must clear lockedWeapons[1].
		assertEquals(20, GameData.gold);
		assertFalse(GameData.lockedWeapons[1]);

		// Item tab: grenades, then blood bags, then grenades again with too little gold.
		tapOn(game, shop, "itemButton");
		assertEquals(2, shop.selected);
		int grenades = GameData.maxShields;
		tapOn(game, shop, "secondPanel.itemCards[0].background");
		clickDialog(R.id.btnOk);
		// GameBalance.armorLayouts row 0 gives the grenade card's terms: column 0 is taken from
		// gold and column 1 is added to maxShields.
		assertEquals(20 - GameBalance.armorLayouts[0][0], GameData.gold);
		assertEquals(grenades + GameBalance.armorLayouts[0][1], GameData.maxShields);
		int bloodBags = GameData.maxLives;
		tapOn(game, shop, "secondPanel.itemCards[1].background");
		clickDialog(R.id.btnOk);
		// Only the blood-bag count is checked here; the gold left after this buy becomes the
		// baseline for the short purchase.
		assertEquals(bloodBags + GameBalance.armorLayouts[1][2], GameData.maxLives);
		int gold = GameData.gold;
		tapOn(game, shop, "secondPanel.itemCards[0].background");
		// With gold below the grenade price the not-enough dialog shows instead, and confirming it
		// changes neither gold nor grenades.
		assertTrue(GameManager.uiManager.notEnoughDialog.isShowing());
		clickDialog(R.id.btnOk);
		assertFalse(GameManager.uiManager.notEnoughDialog.isShowing());
		assertEquals(gold, GameData.gold);
		assertEquals(grenades + GameBalance.armorLayouts[0][1], GameData.maxShields);
	}
}
