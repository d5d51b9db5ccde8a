package com.solbelor.gunzombie.ready;

import static com.solbelor.gunzombie.StartTest.frames;
import static com.solbelor.gunzombie.StartTest.tap;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.weapon.WeaponRegistry;
import com.solbelor.util.prefs.PreferenceUtil;

import java.util.Date;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the ready-screen tests do as the player: taps on nodes, dialog buttons, a saved game. */
final class Player {
	private Player() {
	}

	/**
	 * Saves a player who finished the tutorial, as the game's first launch and its last tutorial
	 * step write it, with what progress sets on top; lastPlayedToday keeps the daily reward popup
	 * for another day.
	 */
	static void savedGame(boolean lastPlayedToday, Runnable progress) {
		Application app = RuntimeEnvironment.getApplication();
		GameBalance.enabled = true;
		WeaponRegistry.initSaves();
		GameDatabase.initialize(app);
		GameData.soundEnabled = false;
		if (lastPlayedToday) {
			Date today = new Date();
			GameData.shotsFired = today.getYear();
			GameData.bossKills = today.getMonth();
			GameData.zombieKills = today.getDate();
		}
		progress.run();
		GameDatabase.savePlayer();
		PreferenceUtil.putBoolean(app, "is_first_play", false);
	}

	/** Taps the centre of a node, which must lie on the screen, through the device's touch path. */
	static void tapOn(GameActivity game, Node node) {
		float x = node.getCenterX(), y = node.getCenterY();
		assertTrue("on the screen: " + x + ", " + y, x >= 0 && x <= 854 && y >= 0 && y <= 480);
		tap(game, x, y);
	}

	/**
	 * Waits until done holds and the worker threads the game started (its unnamed threads) have
	 * ended, then runs a few frames.
	 */
	static void await(GameActivity game, BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 12000 && !(done.getAsBoolean() && !gameThreadRunning()); i++)
			Thread.sleep(5);
		frames(game, 5);
	}

	private static boolean gameThreadRunning() {
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.isAlive() && thread.getName().startsWith("Thread-"))
				return true;
		return false;
	}

	/** Clicks a button of the dialog on top, as a finger on it would; returns that dialog. */
	static Dialog click(int buttonId) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(buttonId).performClick();
		return dialog;
	}
}
