/*
 * Opens the lucky wheel from the main menu and makes a free spin, then a paid one. After each spin
 * the change in four counters must equal exactly one of the wheel's five rewards. The paid spin's
 * baseline has its 2 gold fee removed first, so only the reward is left in the gain. Leaving with
 * Back must then have turned the lottery_first preference, set before start, to false.
 */
package com.solbelor.gunzombie.ready;

import static com.solbelor.gunzombie.StartTest.frames;
import static com.solbelor.gunzombie.StartTest.start;
import static com.solbelor.gunzombie.StartTest.tap;
import static com.solbelor.gunzombie.ready.Player.await;
import static com.solbelor.gunzombie.ready.Player.click;
import static com.solbelor.gunzombie.ready.Player.savedGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.menu.LuckyWheel;
import com.solbelor.gunzombie.ui.dialog.ConfirmBuyDialog;
import com.solbelor.gunzombie.ui.dialog.LuckyWheelDialog;
import com.solbelor.morizhanchang.R;
import com.solbelor.util.prefs.PreferenceUtil;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The lucky wheel: the day's free spin, then a paid one for 2 gold, each shown and granted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class LuckyWheelTest {
	/**
	 * The order gold, cashLimit, maxLives, maxShields matches the columns of the reward rows
	 * below.
	 */
	private static int[] purse() {
		return new int[] { GameData.gold, GameData.cashLimit, GameData.maxLives, GameData.maxShields };
	}

	/** One of the wheel's five rewards: 5 gold, 1200 or 800 cash, a blood bag or a grenade. */
	private static void assertOneRewardGranted(int[] before) {
		int[] after = purse();
		int[] gain = new int[4];
		for (int i = 0; i < 4; i++)
			gain[i] = after[i] - before[i];
		// Each row is the gain vector of one reward; a 1200 cash win gives {0, 1200, 0, 0}, the
		// second row.
		int[][] rewards = { { 5, 0, 0, 0 }, { 0, 1200, 0, 0 }, { 0, 800, 0, 0 }, { 0, 0, 1, 0 }, { 0, 0, 0, 1 } };
		for (int[] reward : rewards)
			if (Arrays.equals(reward, gain))
				return;
		// No reward, two rewards at once or any other change fails here, with the gain printed.
		throw new AssertionError("granted " + Arrays.toString(gain));
	}

	private static void spinToTheEnd(GameActivity game) {
		// Up to 2000 single frames, stopping once a LuckyWheelDialog is the latest dialog and
		// showing, which this test takes as the spin's end.
		for (int i = 0; i < 2000 && !(ShadowDialog.getLatestDialog() instanceof LuckyWheelDialog
				&& ShadowDialog.getLatestDialog().isShowing()); i++)
			frames(game, 1);
	}

	@Test
	public void freeSpinThenPaidSpinEachGrantTheirReward() throws Exception {
		// lottery_first is true before start, which the test relies on for the first spin to be
		// free.
		savedGame(true, () -> PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "lottery_first", true));
		GameActivity game = start();
		frames(game, 60);
		LuckyWheel wheel = GameManager.sceneManager.gameScene.shopPanel;

		tap(game, 770, 55); // the turnplate
		await(game, () -> wheel.scene.isVisible());
		frames(game, 30);
		Node background = wheel.scene.getChild(0);
		assertTrue("the background on screen", background.getLeft() >= 0 && background.getTop() <= 480);
		int[] before = purse();
		tap(game, 327, 289); // the pointer: the free spin
		spinToTheEnd(game);
		assertOneRewardGranted(before);
		// click returns the dialog it pressed, so its type proves the result dialog was on top.
		assertTrue(click(R.id.btnOk) instanceof LuckyWheelDialog);
		frames(game, 5);

		before = purse();
		tap(game, 327, 289);
		// On the paid spin, the first OK answers a ConfirmBuyDialog before any reward is granted.
		Dialog ask = click(R.id.btnOk);
		assertTrue(ask instanceof ConfirmBuyDialog);
		// Gold 400 at the start would be 398 after the fee, so a 5 gold win must read 403.
		before[0] -= 2;
		spinToTheEnd(game);
		assertOneRewardGranted(before);
		click(R.id.btnOk);
		frames(game, 5);

		tap(game, 86, 256); // Back
		frames(game, 30);
		assertFalse(wheel.scene.isVisible());
		// The default passed is true, so a missing key would also fail; false shows the free spin
		// was recorded.
		assertEquals(false, PreferenceUtil.getBoolean(game, "lottery_first", true));
	}
}
