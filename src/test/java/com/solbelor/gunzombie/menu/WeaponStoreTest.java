/*
 * Drives the weapon store through the simulated touch path, starting from a saved game and the
 * main menu. The test cools a gun, buys ammo and upgrades it. It unlocks one gun with cash, is
 * refused one above the player's level, and unlocks another ahead of time with gold. It then
 * equips that gun into a slot and leaves with Play. The state it checks is static and shared
 * (WeaponRegistry, GameData, GameSettings), so each step depends on the ones before it. For
 * example, WeaponRegistry.defaultWeapon follows whichever list item was tapped last, and each
 * price check compares against a cash snapshot taken just before its own tap.
 */
package com.solbelor.gunzombie.menu;

import static com.solbelor.gunzombie.StartTest.frames;
import static com.solbelor.gunzombie.menu.MenuButtonsTest.clickDialog;
import static com.solbelor.gunzombie.menu.MenuButtonsTest.node;
import static com.solbelor.gunzombie.menu.MenuButtonsTest.startSaved;
import static com.solbelor.gunzombie.menu.MenuButtonsTest.tapOn;
import static com.solbelor.gunzombie.menu.MenuButtonsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.solbelor.glengine3d.framework.view.ReplicaView;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.ui.dialog.CommonDialog;
import com.solbelor.gunzombie.weapon.Gun;
import com.solbelor.gunzombie.weapon.WeaponRegistry;
import com.solbelor.morizhanchang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The weapon store, opened from the main menu of a saved game at level 3 with 800 gold. */
@RunWith(RobolectricTestRunner.class)
public class WeaponStoreTest {

	/** A finger drawn along the weapon list from x1 to x2. */
	private static void drag(GameActivity game, float x1, float x2) {
		// Events go straight to the replica view, so that a down, five moves and an up reach it as
		// one gesture sharing the down time t.
		ReplicaView view = game.findViewById(R.id.replica_view);
		long t = SystemClock.uptimeMillis();
		// y is 437, 43 above the 480 screen height; every event of the gesture keeps it, so the
		// drag is purely horizontal.
		float y = 480 - 43;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
		// One frame after each event lets the scene handle it before the next one is dispatched.
		frames(game, 1);
		// Five even steps with event times 20 ms apart; for 600 to 350, x runs 550, 500, 450, 400,
		// 350.
		for (int i = 1; i <= 5; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
					x1 + (x2 - x1) * i / 5, y, 0));
			frames(game, 1);
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x2, y, 0));
		// Ten frames after the release let the list come to rest before the next tap is aimed at
		// it.
		frames(game, 10);
	}

	@Test
	public void pickUnlockUpgradeCoolBuyAmmoAndEquip() throws Exception {
		// Gun 0 was unlocked in an earlier run and came back from battle at heat 60.
		GameActivity game = startSaved(800, 3, 0, 1, 60);
		// The store is taken as open once GameSettings.selectedIndex reads 1; storePanel is read
		// only after that wait.
		tapOn(game, GameManager.sceneManager.gameScene, "weaponBtn");
		waitFor(game, () -> GameSettings.selectedIndex == 1);
		WeaponHud store = GameManager.sceneManager.resultScene.storePanel;
		// Each header part's top must be at most 480, the screen height; a failure names the part.
		for (String part : new String[] { "topBackground", "addMoreButton", "weaponStoreButton", "playButton" })
			assertTrue(part + " on screen", node(GameManager.sceneManager.resultScene.header, part).getTop() <= 480);
		Gun[] guns = WeaponRegistry.weapons;
		// On opening, the store's current pick is gun 0, so the buttons tapped next act on it.
		assertSame(guns[0], WeaponRegistry.defaultWeapon);

		// Accelerate cooling: Cancel keeps the heat, OK pays cooling price x heat.
		int cash = GameData.cashLimit;
		// Cancel must leave stockCount at 60; OK clears it and charges coolingPrice times 60, e.g.
		// 120 cash at a cooling price of 2.
		tapOn(game, store, "accelerateCooling");
		clickDialog(R.id.btnCancel);
		assertEquals(60, guns[0].stockCount);
		tapOn(game, store, "accelerateCooling");
		clickDialog(R.id.btnOk);
		assertEquals(0, guns[0].stockCount);
		assertEquals(cash - guns[0].coolingPrice * 60, GameData.cashLimit);

		cash = GameData.cashLimit;
		int bullets = guns[0].bullets;
		tapOn(game, store, "buyAmmoButton");
		// A pack adds energyMax bullets and costs energyLevel cash, as these fields are named.
		assertEquals(bullets + guns[0].energyMax, guns[0].bullets);
		assertEquals(cash - guns[0].energyLevel, GameData.cashLimit);

		cash = GameData.cashLimit;
		tapOn(game, store, "upgradeButton");
		clickDialog(R.id.btnOk);
		// The level and the charge are checked only after 60 frames have run past the OK. The
		// charge is cashPrices[1], the entry for the level reached.
		frames(game, 60);
		assertEquals(1, guns[0].level);
		assertEquals(cash - guns[0].cashPrices[1], GameData.cashLimit);

		// Gun 1 asks for level 2: unlocked with cash.
		tapOn(game, store, "ammoPanel.items[1].lockBackground");
		// Tapping an item's lock background makes that gun WeaponRegistry.defaultWeapon, which the
		// unlock button then acts on.
		assertSame(guns[1], WeaponRegistry.defaultWeapon);
		cash = GameData.cashLimit;
		tapOn(game, store, "unlockButton");
		clickDialog(R.id.btnOk);
		assertTrue(guns[1].unlocked);
		// Unlocking with cash charges cashPrices[0].
		assertEquals(cash - guns[1].cashPrices[0], GameData.cashLimit);

		// Gun 3 asks for level 4: refused with a message.
		drag(game, 600, 350);
		tapOn(game, store, "ammoPanel.items[3].lockBackground");
		assertSame(guns[3], WeaponRegistry.defaultWeapon);
		// Below the required level the store shows uiManager.pauseView, whose title must name
		// level 4; OK closes it and leaves the gun locked.
		tapOn(game, store, "upgradeDisable");
		CommonDialog message = GameManager.uiManager.pauseView;
		assertTrue(message.isShowing());
		assertTrue(((TextView) message.findViewById(R.id.title)).getText().toString()
				.contains("level 4"));
		clickDialog(R.id.btnOk);
		assertFalse(message.isShowing());
		assertFalse(guns[3].unlocked);

		// Gun 10 (level 13) can be unlocked in advance with gold.
		for (int i = 0; i < 5 && !node(store, "ammoPanel.items[10]").isVisible(); i++)
			drag(game, 600, 100);
		tapOn(game, store, "ammoPanel.items[10].lockBackground");
		assertSame(guns[10], WeaponRegistry.defaultWeapon);
		tapOn(game, store, "unlockButton");
		clickDialog(R.id.btnOk);
		assertTrue(guns[10].unlocked);
		// Gold is checked against the starting 800, since no earlier step here spends gold.
		assertEquals(800 - guns[10].price, GameData.gold);

		// Equip asks for a slot; then Play goes back to the main menu.
		tapOn(game, store, "equipButton");
		// Thirty frames let the slot choice appear before slot1Button is tapped.
		frames(game, 30);
		tapOn(game, store, "unlockTip.slot1Button");
		// Slot 1 maps to equippedWeapons[0].
		assertSame(guns[10], WeaponRegistry.equippedWeapons[0]);
		assertTrue(guns[10].equipped);
		tapOn(game, GameManager.sceneManager.resultScene, "header.playButton");
		// The header's Play returns to the main menu: selectedIndex 0 and the game scene's root
		// shown.
		assertEquals(0, GameSettings.selectedIndex);
		assertTrue(GameManager.sceneManager.gameScene.root.isVisible());
	}
}
