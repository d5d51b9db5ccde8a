/*
 * Runs the first-launch tutorial from a start with no saved game, tapping wherever each step
 * points and checking tutorial.currentStep after each. The menu part goes through the weapon
 * store, the map marker, the briefing and the ready screen. The battle part waits for each hint
 * through step, which also answers the grenade hint (122) whenever it cuts in, and then uses the
 * battle tests' helpers to win. GameData.soundEnabled starts true and must end false, and still
 * read false after loadPlayer; the test takes this as the tutorial's end being saved. The private
 * fields it needs are read by reflection through node and shown.
 */
package com.solbelor.gunzombie.ready;

import static com.solbelor.gunzombie.StartTest.frames;
import static com.solbelor.gunzombie.StartTest.start;
import static com.solbelor.gunzombie.StartTest.tap;
import static com.solbelor.gunzombie.StartTest.touch;
import static com.solbelor.gunzombie.battle.Player.leaveResult;
import static com.solbelor.gunzombie.battle.Player.shootEnemies;
import static com.solbelor.gunzombie.ready.Player.await;
import static com.solbelor.gunzombie.ready.Player.click;
import static com.solbelor.gunzombie.ready.Player.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.solbelor.glengine3d.engine.node.ui.text.TextNode;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.text.BitmapText;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.manager.SceneManager;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.stage.MissionStage;
import com.solbelor.gunzombie.tutorial.TutorialManager;
import com.solbelor.gunzombie.tutorial.TutorialStep;
import com.solbelor.gunzombie.weapon.WeaponRegistry;
import com.solbelor.morizhanchang.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The first run's tutorial, tapped through as it points, from the intro through the first battle to its end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class TutorialTest {
	@Test
	public void firstRunWalksFromTheIntroThroughTheMenusAndTheBattleToTheEnd() throws Exception {
		// No savedGame call comes first, so this is a first launch: soundEnabled true and step 0.
		GameActivity game = start();
		TutorialManager tutorial = TutorialManager.getInstance();
		SceneManager screens = GameManager.sceneManager;
		assertTrue(GameData.soundEnabled);
		assertEquals(0, tutorial.currentStep);

		tap(game, 660, 312); // the weapon button, the only one the intro leaves on
		await(game, () -> tutorial.currentStep == 1);
		// The first child of the list's first row is the gun the tutorial points to; tapping it
		// moves to step 2.
		tapOn(game, screens.resultScene.storePanel.ammoPanel.listView.getChild(0).getChild(0)); // M92F
		assertEquals(2, tutorial.currentStep);
		tap(game, 633, 387); // unlock
		click(R.id.btnOk);
		assertEquals(3, tutorial.currentStep);
		assertTrue(WeaponRegistry.defaultWeapon.unlocked);
		tap(game, 633, 387); // upgrade
		click(R.id.btnOk);
		// Two hundred frames run past the upgrade's OK before step 4 and level 1 are checked.
		frames(game, 200);
		assertEquals(4, tutorial.currentStep);
		assertEquals(1, WeaponRegistry.defaultWeapon.level);
		// Three taps at the same point take the step from 4 to 5.
		for (int i = 0; i < 3; i++)
			tap(game, 632, 289); // three ammo packs
		assertEquals(5, tutorial.currentStep);
		tap(game, 757, 456); // the header's Play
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
		// Equip moves the step from 9 straight to 11 and marks the default gun equipped.
		assertEquals(11, tutorial.currentStep);
		assertTrue(WeaponRegistry.defaultWeapon.equipped);
		tap(game, 427, 453); // the ready screen's Play
		// selectedIndex 4 with sceneContext's scene visible is the battle.
		assertEquals(4, GameSettings.selectedIndex);
		assertTrue(GameManager.sceneContext.scene.isVisible());

		MissionStage mission = GameManager.sceneContext.handler.activeMode;
		GameController battle = GameController.getInstance();
		// Up to 12000 rounds of one frame and a 5 ms sleep, until mission.state passes 1.
		for (int i = 0; i < 12000 && mission.state <= 1; i++) { // its textures load on a worker thread
			frames(game, 1);
			Thread.sleep(5);
		}
		step(game, 114);
		// A drag from (300, 300) to (360, 280) in four moves.
		drag(game, 300, 300, 360, 280);
		step(game, 116);
		// The wall-clock sleep is the gun's getRange() plus 20 ms, taken before the press.
		Thread.sleep(WeaponRegistry.defaultWeapon.getRange() + 20);
		// The press is held at (700, 100) for 40 frames before it is released.
		touch(game, MotionEvent.ACTION_DOWN, 700, 100);
		frames(game, 40);
		touch(game, MotionEvent.ACTION_UP, 700, 100);
		step(game, 118);
		tapOn(game, node(battle.hud, "itemBg3"));
		step(game, 119);
		tapOn(game, node(battle.scope, "reloadBtn"));
		// After the reload tap, either the world runs again or the grenade hint (step 122) has
		// already taken over.
		assertTrue("the tip's dismissal resumes the world, unless the grenade hint comes",
				!GameManager.sceneContext.handler.scene.isPaused() || tutorial.currentStep == 122);
		step(game, 120);
		tapOn(game, node(battle.scope, "changeWeaponBtn"));
		step(game, 121);
		tap(game, 427, 240);
		// Step 123 is reached while the world is paused, and the medikit item is tapped then.
		step(game, 123); // the medikit, while the world is paused
		tapOn(game, node(battle.hud, "itemBg1"));
		assertFalse("the kit answers", tutorial.grenadeTip.sprite.isVisible());
		step(game, 124);
		tapOn(game, battle.hud.pauseButton);
		// Within this test, battle.state 3 is the state that follows the pause button.
		assertEquals(3, battle.state);
		step(game, 125);
		tapOn(game, node(battle.pauseMenu, "setButton"));
		step(game, 126);
		Node tab = node(battle.optionsMenu, "sensitivityTab");
		// A drag 60 to the right across the sensitivity tab's centre.
		drag(game, tab.getCenterX(), tab.getCenterY(), tab.getCenterX() + 60, tab.getCenterY());
		step(game, 127);
		tapOn(game, node(battle.optionsMenu, "backButton"));
		step(game, 128);
		tapOn(game, battle.pauseMenu.resumeButton);
		frames(game, 60);
		// After resume and 60 frames, mission.state must be 2, and neither the handler's scene nor
		// the mission's root may be paused.
		assertEquals("the battle goes on", 2, mission.state);
		assertFalse(GameManager.sceneContext.handler.scene.isPaused());
		assertFalse(mission.rootNode.isPaused());

		// Each tip shows its whole text, its lines broken between words.
		SpriteManager texts = SpriteManager.getInstance();
		assertEquals(texts.clickBtnWeaponText, shown(tutorial.shieldTip));
		assertEquals(texts.hint2Text, shown(tutorial.weaponSwitchTip));
		assertEquals(texts.coolDownText, shown(tutorial.scopeTip));
		// Whatever cuts setText makes, shown joins the non-empty lines with single spaces, so the
		// text must come back whole.
		tutorial.shieldTip.cursorEffect.setText("Go a b c d e", 5); // cuts fall on spaces: the last line takes the rest
		assertEquals("Go a b c d e", shown(tutorial.shieldTip));

		// On to the end: the battle won, the level-up, the day's tasks, the lucky wheel.
		assertTrue("the grenade hint came", tutorial.grenadeUsed);
		// The battle helpers tap through battle.Player.game, so it is pointed at this activity
		// first.
		com.solbelor.gunzombie.battle.Player.game = game; // the battle tests' hands
		// shootEnemies runs with 400 and keeps going while mission.state is 2.
		shootEnemies(mission, 400, () -> mission.state == 2);
		assertEquals("the battle is won", 6, mission.state);
		assertEquals(14, tutorial.currentStep);
		// Up to 300 frames, waiting for mission.state 3.
		for (int i = 0; i < 300 && mission.state != 3; i++) // the result screen
			frames(game, 1);
		leaveResult();
		frames(game, 5);
		assertTrue("the level-up", GameManager.uiManager.rewardDialog.isShowing());
		GameManager.uiManager.rewardDialog.findViewById(R.id.btnOk).performClick();
		// OK on the level-up dialog sets step 13.
		assertEquals(13, tutorial.currentStep);
		frames(game, 30);
		tap(game, 45, 380); // the radar
		await(game, () -> screens.battleScene != null && screens.battleScene.root.isVisible());
		frames(game, 30);
		assertEquals(15, tutorial.currentStep);
		assertFalse("the level-up tip left", tutorial.bossTip.sprite.isVisible());
		tapOn(game, node(screens.battleScene, "closeButton"));
		frames(game, 30);
		assertEquals(16, tutorial.currentStep);
		tap(game, 770, 55); // the turnplate
		await(game, () -> screens.gameScene.shopPanel.scene.isVisible());
		frames(game, 30);
		// soundEnabled is set back to true and the player reloaded; reading false again proves the
		// value was saved.
		assertFalse("the tutorial ends", GameData.soundEnabled);
		for (int i = 0; i < tutorial.scene.getChildCount(); i++)
			assertFalse("no tip left", tutorial.scene.getChild(i).isVisible());
		GameData.soundEnabled = true;
		GameDatabase.loadPlayer();
		assertFalse("the end is saved", GameData.soundEnabled);
		tap(game, 86, 256); // the wheel's Back
		frames(game, 30);
		// The radar is tapped once more and must open its screen, which shows the menu takes taps
		// after the wheel.
		tap(game, 45, 380); // the menu takes taps
		await(game, () -> screens.battleScene.root.isVisible());
	}

	/**
	 * Reads BitmapText's private text field on each line of the tip's cursor effect, skipping
	 * empty lines. The rest are joined with single spaces, so lines "Go a b", "c d e" and "" give
	 * "Go a b c d e".
	 */
	private static String shown(TutorialStep tip) throws Exception {
		Field text = BitmapText.class.getDeclaredField("text");
		text.setAccessible(true);
		StringBuilder shown = new StringBuilder();
		for (TextNode line : tip.cursorEffect.lines)
			if (!((String) text.get(line)).isEmpty())
				shown.append(shown.length() > 0 ? " " : "").append(text.get(line));
		return shown.toString();
	}

	/**
	 * Waits for the hint of the given step; the grenade hint (122) comes whenever three zombies are
	 * up, and is answered slowly, five tutorial seconds (26 frames each) later.
	 */
	private static void step(GameActivity game, int step) throws Exception {
		TutorialManager tutorial = TutorialManager.getInstance();
		// shown counts frames while the step is 122 and the reload tip is up and not fading out.
		// Past 130 such frames, itemBg2 is tapped on every frame until the step changes.
		for (int i = 0, shown = 0; i < 3000 && tutorial.currentStep != step; i++) {
			frames(game, 1);
			if (tutorial.currentStep == 122 && tutorial.reloadTip.sprite.isVisible() && !tutorial.reloadTip.isFadingOut
					&& ++shown > 130)
				tapOn(game, node(GameController.getInstance().hud, "itemBg2"));
		}
		// If 3000 frames pass without reaching the step, this fails; on success 30 more frames
		// run.
		assertEquals(step, tutorial.currentStep);
		frames(game, 30);
	}

	/**
	 * Down, four moves in quarter steps, then up, each sent through touch.
	 */
	private static void drag(GameActivity game, float x, float y, float toX, float toY) {
		touch(game, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 4; i++)
			touch(game, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 4, y + (toY - y) * i / 4);
		touch(game, MotionEvent.ACTION_UP, toX, toY);
	}

	private static Node node(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the runtime class, so a field declared in a superclass is
		// not found; the value is cast to Node.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (Node) f.get(owner);
	}
}
