package com.solbelor.gunzombie.ready;

import static com.solbelor.gunzombie.StartTest.frames;
import static com.solbelor.gunzombie.StartTest.start;
import static com.solbelor.gunzombie.StartTest.tap;
import static com.solbelor.gunzombie.ready.Player.await;
import static com.solbelor.gunzombie.ready.Player.click;
import static com.solbelor.gunzombie.ready.Player.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.manager.SceneManager;
import com.solbelor.gunzombie.tutorial.TutorialManager;
import com.solbelor.gunzombie.weapon.WeaponRegistry;
import com.solbelor.morizhanchang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The first run's tutorial, tapped through as it points, from the intro to the battle's Play. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class TutorialTest {
	@Test
	public void firstRunWalksFromTheIntroThroughTheMenusToTheBattle() throws Exception {
		GameActivity game = start();
		TutorialManager tutorial = TutorialManager.getInstance();
		SceneManager screens = GameManager.sceneManager;
		assertTrue(GameData.soundEnabled);
		assertEquals(0, tutorial.currentStep);

		tap(game, 660, 312); // the weapon button, the only one the intro leaves on
		await(game, () -> tutorial.currentStep == 1);
		tapOn(game, screens.resultScene.storePanel.ammoPanel.listView.getChild(0).getChild(0)); // M92F
		assertEquals(2, tutorial.currentStep);
		tap(game, 633, 387); // unlock
		click(R.id.btnOk);
		assertEquals(3, tutorial.currentStep);
		assertTrue(WeaponRegistry.defaultWeapon.unlocked);
		tap(game, 633, 387); // upgrade
		click(R.id.btnOk);
		frames(game, 200);
		assertEquals(4, tutorial.currentStep);
		assertEquals(1, WeaponRegistry.defaultWeapon.level);
		for (int i = 0; i < 3; i++)
			tap(game, 632, 289); // three ammo packs
		assertEquals(5, tutorial.currentStep);
		tap(game, 697, 465); // the header's Play
		assertEquals(6, tutorial.currentStep);
		Node marker = GameManager.sceneContext.handler.monsters.get(0).menuItem.root;
		tap(game, marker.getX(), marker.getY());
		frames(game, 30);
		assertEquals(7, tutorial.currentStep);
		assertTrue(screens.shopScene.scene.isVisible());
		tap(game, 765, 70); // Accept
		await(game, () -> tutorial.currentStep == 8);
		frames(game, 30);
		tap(game, 70, 254); // change gun
		assertEquals(9, tutorial.currentStep);
		tap(game, 449, 178); // Equip
		assertEquals(11, tutorial.currentStep);
		assertTrue(WeaponRegistry.defaultWeapon.equipped);
		tap(game, 427, 453); // the ready screen's Play
		assertEquals(4, GameSettings.selectedIndex);
		assertTrue(GameManager.sceneContext.scene.isVisible());
	}
}
