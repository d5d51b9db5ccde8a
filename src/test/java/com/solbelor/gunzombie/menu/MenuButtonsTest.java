package com.solbelor.gunzombie.menu;

import static com.solbelor.gunzombie.StartTest.frames;
import static com.solbelor.gunzombie.StartTest.start;
import static com.solbelor.gunzombie.StartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.weapon.WeaponRegistry;
import com.solbelor.util.prefs.PreferenceUtil;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main menu's buttons, played from a saved game past its first run (no tutorial).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuButtonsTest {

	/**
	 * Starts the game as a second launch: an earlier run created and seeded the database, saved
	 * the player with gold and level and guns as given (index, unlocked, heat at save time), and
	 * cleared is_first_play. The first frames show the daily reward, which the player closes.
	 */
	static GameActivity startSaved(int gold, int level, int... gun) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		GameBalance.enabled = true;
		WeaponRegistry.initSaves();
		GameDatabase.initialize(context);
		GameData.soundEnabled = false;
		GameData.gold = gold;
		GameData.playerLevel = level;
		GameDatabase.savePlayer();
		for (int i = 0; i + 2 < gun.length; i += 3) {
			WeaponRegistry.saves[gun[i]].isUnlocked = gun[i + 1] != 0;
			WeaponRegistry.saves[gun[i]].overheat = gun[i + 2];
			WeaponRegistry.saves[gun[i]].startTime = System.currentTimeMillis();
			GameDatabase.updateGun(WeaponRegistry.saves[gun[i]]);
		}
		GameDatabase.database.close();
		GameDatabase.database = null;
		PreferenceUtil.putBoolean(context, "is_first_play", false);

		GameActivity game = start();
		MainMenuScreen menu = GameManager.sceneManager.gameScene;
		waitFor(game, () -> menu.bonusPanel.root.isVisible());
		tapOn(game, menu.bonusPanel, "iGotItButton");
		assertFalse(menu.bonusPanel.root.isVisible());
		return game;
	}

	/** The node a field path (a.b[2].c) leads to from owner; its own fields are private. */
	static Node node(Object owner, String path) throws Exception {
		Object o = owner;
		for (String part : path.split("\\.")) {
			int index = part.indexOf('[');
			String name = index < 0 ? part : part.substring(0, index);
			Field field = null;
			for (Class<?> c = o.getClass(); field == null; c = c.getSuperclass())
				try {
					field = c.getDeclaredField(name);
				} catch (NoSuchFieldException e) {
				}
			field.setAccessible(true);
			o = field.get(o);
			if (index >= 0)
				o = Array.get(o, Integer.parseInt(part.substring(index + 1, part.length() - 1)));
		}
		return (Node) o;
	}

	/** A finger on the node where it stands on screen. */
	static void tapOn(GameActivity game, Object owner, String path) throws Exception {
		Node node = node(owner, path);
		tap(game, node.getX(), node.getY());
	}

	/** Frames until the condition holds (work done on the game's loader threads), then 30 more. */
	static void waitFor(GameActivity game, java.util.function.BooleanSupplier condition)
			throws InterruptedException {
		for (int i = 0; i < 12000 && !condition.getAsBoolean(); i++) {
			frames(game, 1);
			Thread.sleep(5);
		}
		assertTrue(condition.getAsBoolean());
		frames(game, 30);
	}

	/** Clicks the button view id of the Android dialog on screen, as a finger would. */
	static void clickDialog(int id) {
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		((View) ShadowDialog.getLatestDialog().findViewById(id)).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void settingsShopWeaponStoreAndExitFromTheMainMenu() throws Exception {
		GameActivity game = startSaved(10, 1);
		MainMenuScreen menu = GameManager.sceneManager.gameScene;
		MenuContainer pages = GameManager.sceneManager.resultScene;
		SettingsPanel settings = GameManager.sceneManager.menuScene;
		assertTrue(GameData.musicOn);
		assertTrue(GameData.sfxOn);

		tapOn(game, menu, "settingBtn");
		assertTrue(settings.scene.isVisible());
		tapOn(game, settings, "musicBg");
		assertFalse(GameData.musicOn);
		tapOn(game, settings, "soundBg");
		assertFalse(GameData.sfxOn);
		tapOn(game, settings, "closeButton");

		// The main menu takes taps again after the panel has slid out.
		tapOn(game, menu, "shopBtn");
		waitFor(game, () -> GameSettings.selectedIndex == 2);
		assertTrue(pages.sidePanel.container.isVisible());
		assertFalse(menu.root.isVisible());
		tapOn(game, pages, "header.playButton");
		assertEquals(0, GameSettings.selectedIndex);
		assertTrue(menu.root.isVisible());

		tapOn(game, menu, "weaponBtn");
		waitFor(game, () -> GameSettings.selectedIndex == 1);
		assertTrue(pages.storePanel.scene.isVisible());
		tapOn(game, pages, "header.playButton");
		assertEquals(0, GameSettings.selectedIndex);

		tapOn(game, menu, "exitBtn");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		// The host ends no test JVM: System.exit is turned into an exception here.
		SecurityManager host = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		String exited = null;
		try {
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
		} catch (RuntimeException e) {
			for (Throwable t = e; t != null; t = t.getCause())
				if (t instanceof SecurityException)
					exited = t.getMessage();
		} finally {
			System.setSecurityManager(host);
		}
		assertEquals("exit 0", exited);
		assertFalse(GameDatabase.database.isOpen());

		// The settings were saved with the player.
		GameDatabase.database = null;
		GameDatabase.open(RuntimeEnvironment.getApplication());
		GameData.musicOn = true;
		GameData.sfxOn = true;
		GameDatabase.loadPlayer();
		assertFalse(GameData.musicOn);
		assertFalse(GameData.sfxOn);
	}
}
