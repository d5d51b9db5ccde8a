package com.solbelor.gunzombie.ready;

import static com.solbelor.gunzombie.StartTest.frames;
import static com.solbelor.gunzombie.StartTest.start;
import static com.solbelor.gunzombie.StartTest.tap;
import static com.solbelor.gunzombie.ready.Player.await;
import static com.solbelor.gunzombie.ready.Player.click;
import static com.solbelor.gunzombie.ready.Player.savedGame;
import static com.solbelor.gunzombie.ready.Player.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.menu.MenuItemNames;
import com.solbelor.gunzombie.menu.StartMenu;
import com.solbelor.gunzombie.ui.dialog.ConfirmBuyDialog;
import com.solbelor.morizhanchang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ready screen's buys, its bonus item dialog and its ways out, tapped by a saved player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class ReadyScreenTest {
	@Test
	public void buysBonusItemsAndLeaves() throws Exception {
		savedGame(true, () -> {
			GameData.playerLevel = 5;
			GameData.gold = 400;
		});
		GameActivity game = start();
		frames(game, 60);
		Node marker = GameManager.sceneContext.handler.monsters.get(0).menuItem.root;
		tap(game, marker.getX(), marker.getY());
		frames(game, 30);
		tap(game, 765, 70); // Accept
		await(game, () -> GameSettings.selectedIndex == 3);
		frames(game, 30);
		StartMenu ready = GameManager.sceneManager.loadingScene;
		// Both backgrounds (overBg, the bonus panel's startBg) are drawn before the start panel and Back.
		assertSame(ready.startPanel.rootLayer2, ready.container.getChild(2));

		tap(game, 514, 254); // + blood bag
		assertTrue(click(R.id.btnOk) instanceof ConfirmBuyDialog);
		tap(game, 616, 254); // + grenade
		click(R.id.btnOk);
		tap(game, 728, 173); // mend armor: 50 points at 25 cash
		click(R.id.btnOk);
		frames(game, 30);
		tap(game, 728, 254); // upgrade armor
		click(R.id.btnOk);
		frames(game, 30);
		assertEquals(4, GameData.maxLives);
		assertEquals(4, GameData.maxShields);
		assertEquals(10000 - 1250, GameData.cashLimit);
		assertEquals(1, GameData.Shield.shieldMax);
		assertEquals(400 - 3 - 4 - 3, GameData.gold);

		Node icon = ready.bonusPanel.container.getChild(5).getChild(0).getChild(0); // bonus item 0
		Node dialog = ready.bonusPanel.container.getChild(ready.bonusPanel.container.getChildCount() - 1);
		tapOn(game, icon);
		tapOn(game, dialog.getChild(2)); // Buy
		click(R.id.btnOk);
		assertEquals(390 - 300, GameData.gold);
		tapOn(game, icon);
		tapOn(game, dialog.getChild(3)); // Equip
		assertEquals(0, ready.startPanel.indexOfSlot(MenuItemNames.buttonNames[0]));
		tapOn(game, icon);
		tapOn(game, dialog.getChild(4)); // Unload
		assertEquals(-1, ready.startPanel.indexOfSlot(MenuItemNames.buttonNames[0]));
		assertFalse(dialog.isVisible());

		tap(game, 440, 453); // Play, with no gun equipped
		click(R.id.btnOk); // the message's OK opens the gun store
		await(game, () -> GameManager.sceneManager.resultScene.storePanel != null);
		assertTrue(GameManager.sceneManager.resultScene.layer.isVisible());
		assertFalse(ready.container.isVisible());
		tap(game, 757, 456); // the store's Play leads back
		assertTrue(ready.container.isVisible());
		tap(game, 70, 254); // change gun: the store, to pick for slot 1
		assertTrue(GameManager.sceneManager.resultScene.layer.isVisible());
		assertFalse(ready.container.isVisible());
		tap(game, 757, 456);
		tap(game, 36, 137); // Back
		assertEquals(0, GameSettings.selectedIndex);
		assertTrue(GameManager.sceneManager.gameScene.root.isVisible());
	}
}
