package com.solbelor.gunzombie.battle;

import static com.solbelor.gunzombie.battle.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbelor.gunzombie.StartTest;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.stage.MissionStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: with no grenades left the grenade button opens the shop, which sells for gold. */
@RunWith(RobolectricTestRunner.class)
public class BattleShopTest {
	@Test
	public void theShopSellsGrenadesForGold() throws Exception {
		returningPlayer(0);
		GameData.maxShields = 0;
		GameDatabase.savePlayer();
		MissionStage mission = enterBattle(0);
		int gold = GameData.gold;
		tap(node(GameController.getInstance().hud, "itemBg2"));
		assertEquals(2, GameController.getInstance().state);
		assertEquals("the battle waits", 4, mission.state);
		Object slot = ((Object[]) field(GameController.getInstance().shop, "_itemSlots"))[0];
		tap(node(slot, "boxSpirte"));
		android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		confirm.findViewById(com.solbelor.morizhanchang.R.id.btnOk).performClick();
		// The dialog's window leaves the host's layout of the game view to its defaults: as the
		// device's full-screen window would, the view keeps the scene's size.
		game.findViewById(com.solbelor.morizhanchang.R.id.replica_view).layout(0, 0, 854, 480);
		assertTrue("grenades bought", GameData.maxShields > 0);
		assertTrue("paid in gold", GameData.gold < gold);
		tap(node(GameController.getInstance().shop, "_backButton"));
		StartTest.frames(game, 30);
		assertEquals(1, GameController.getInstance().state);
		assertEquals(2, mission.state);
	}
}
