package com.solbelor.gunzombie.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.MotionEvent;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.StartTest;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.enemy.Actor;
import com.solbelor.gunzombie.enemy.BaseEnemy;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.stage.MissionStage;
import com.solbelor.gunzombie.stage2.StageData;
import com.solbelor.gunzombie.weapon.WeaponRegistry;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * The player's hands in the battle tests: reaching the battle from the program's start, touches
 * and aiming. One start per test class (each runs in its own JVM).
 */
public final class Player {
	public static GameActivity game;

	/**
	 * Saves a returning player, as the game saves one: the given guns bought, equipped and
	 * loaded. The player's record (GameData) is loaded; a caller may change it and savePlayer.
	 */
	static void returningPlayer(int... guns) {
		WeaponRegistry.initSaves();
		GameDatabase.initialize(RuntimeEnvironment.getApplication());
		for (int gun : guns) {
			WeaponRegistry.saves[gun].isUnlocked = true;
			WeaponRegistry.saves[gun].isEquipped = true;
			WeaponRegistry.saves[gun].currentBullets = 200;
			GameDatabase.updateGun(WeaponRegistry.saves[gun]);
		}
	}

	/**
	 * The returning player starts the game, closes the daily reward, picks the first map marker
	 * (made a mission of that many kills, when given), accepts the briefing and plays. Returns once
	 * the mission has left its loading state.
	 */
	static MissionStage enterBattle(int kills) throws Exception {
		return enterBattle(kills, 0);
	}

	/** As enterBattle(kills), the first marker made a boss mission of the given boss kind (2, 5, 8). */
	static MissionStage enterBattle(int kills, int boss) throws Exception {
		game = StartTest.start();
		// The daily reward panel loads its textures on a worker thread, which shows it and then
		// turns the menu's overlay off.
		Node overlay = GameManager.sceneManager.gameScene.overlay;
		for (int i = 0; i < 6000 && (Boolean) field(overlay, "touchable"); i++)
			Thread.sleep(10);
		StartTest.frames(game, 5);
		StartTest.tap(game, 650, 64);
		StageData stage = GameManager.sceneContext.handler.monsters.get(0);
		if (boss > 0) {
			stage.mode = 2;
			stage.waveLimit = boss;
		}
		return playMarker(stage, kills);
	}

	/**
	 * From the map, as enterBattle: the given marker (made a mission of that many kills, when
	 * given), the briefing, the mission under way.
	 */
	static MissionStage playMarker(StageData stage, int kills) throws Exception {
		if (kills > 0) {
			stage.mode = 1;
			stage.stageBonus = kills;
		}
		StartTest.tap(game, stage.menuItem.root.getX(), stage.menuItem.root.getY());
		StartTest.frames(game, 30);
		assertEquals(stage, GameManager.sceneContext.handler.selectedData);
		StartTest.tap(game, 765, 70);
		// The ready screen's textures load on a worker thread, which then opens it.
		for (int i = 0; i < 6000 && GameSettings.selectedIndex != 3; i++) {
			StartTest.frames(game, 1);
			Thread.sleep(10);
		}
		StartTest.frames(game, 30);
		Node play = node(GameManager.sceneManager.loadingScene.startPanel, "playButton");
		tap(play);
		MissionStage mission = GameManager.sceneContext.handler.activeMode;
		assertNotNull(mission);
		// The mission's textures load on a worker thread.
		for (int i = 0; i < 12000 && mission.state <= 1; i++) {
			StartTest.frames(game, 1);
			Thread.sleep(5);
		}
		assertEquals("the marker's mission", stage, mission.levelConfig);
		return mission;
	}

	/**
	 * Back from the result screen to the map once its XP bar has run: a touch when it asks for
	 * one, unless it goes there by itself (a level-up, on a worker thread, or a loss at random).
	 */
	public static void leaveResult() throws Exception {
		Object over = GameController.getInstance().overMenu;
		Node prompt = node(over, "touchContinueText");
		for (int i = 0; i < 6000 && GameData.isSaving; i++) {
			if (prompt.isVisible() && !(Boolean) field(over, "progressing"))
				StartTest.tap(game, 427, 240);
			StartTest.frames(game, 1);
			Thread.sleep(10);
		}
	}

	/** A private part of a screen, to read a button's position from. */
	static Node node(Object owner, String name) throws Exception {
		return (Node) field(owner, name);
	}

	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static void tap(Node button) {
		StartTest.tap(game, button.getX(), button.getY());
	}

	/** A tap with one frame after it, for a result read before the battle goes on. */
	static void press(Node button) {
		touch(MotionEvent.ACTION_DOWN, button.getX(), button.getY());
		touch(MotionEvent.ACTION_UP, button.getX(), button.getY());
	}

	static void touch(int action, float x, float y) {
		StartTest.touch(game, action, x, y);
	}

	static BaseEnemy liveEnemy(MissionStage mission) {
		for (Actor actor : mission.actors)
			if (actor instanceof BaseEnemy && actor.health > 0 && actor.renderLayer == 0)
				return (BaseEnemy) actor;
		return null;
	}

	/** Drags the scope so that the enemy's model comes to the crosshair (427, 240). */
	static void aimAt(BaseEnemy enemy) {
		float x = 300, y = 300;
		touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 0; i < 4; i++) {
			x += (enemy.model.getX() - 427) / 4;
			y += (enemy.model.getY() - 240) / 4;
			touch(MotionEvent.ACTION_MOVE, x, y);
		}
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Aims at a live enemy and shoots, at most the given times, while the battle goes as given. */
	public static void shootEnemies(MissionStage mission, int shots, BooleanSupplier going) throws InterruptedException {
		for (int i = 0; i < shots && going.getAsBoolean(); i++) {
			BaseEnemy enemy = liveEnemy(mission);
			if (enemy == null) {
				StartTest.frames(game, 10);
				continue;
			}
			aimAt(enemy);
			shoot();
		}
	}

	/**
	 * One shot from the fire zone. The scope view spaces shots by the wall clock (the gun's
	 * interval in ms), while frames here take no wall time; so the finger waits that long first.
	 */
	static void shoot() throws InterruptedException {
		Thread.sleep(WeaponRegistry.defaultWeapon.getRange() + 20);
		touch(MotionEvent.ACTION_DOWN, 700, 100);
		StartTest.frames(game, 2);
		touch(MotionEvent.ACTION_UP, 700, 100);
	}
}
