package com.solbelor.gunzombie.battle;

import static com.solbelor.gunzombie.battle.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.StartTest;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.stage.MissionStage;
import com.solbelor.gunzombie.stage2.StageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: win a mission: the result screen shows, and the XP it shows is saved. */
@RunWith(RobolectricTestRunner.class)
public class BattleWinTest {
	@Test
	public void killingTheTargetWinsTheMission() throws Exception {
		returningPlayer(0);
		// a mission of two kills, to keep the test short
		win(enterBattle(2));
		// A second win: the XP the result screen shows is the XP saved, as the game loads it.
		leaveResult();
		// the lowest marker: panels lie over the map's top
		StageData low = GameManager.sceneContext.handler.monsters.get(0);
		for (StageData marker : GameManager.sceneContext.handler.monsters)
			if (marker.menuItem.root.getY() < low.menuItem.root.getY())
				low = marker;
		win(playMarker(low, 2));
		leaveResult();
		int shown = GameData.deathCount;
		GameDatabase.loadPlayer();
		assertEquals("the XP saved", shown, GameData.deathCount);
	}

	private static void win(MissionStage mission) throws Exception {
		shootEnemies(mission, 80, () -> mission.state == 2);
		for (int i = 0; i < 100 && mission.state != 3; i++)
			StartTest.frames(game, 1);
		assertEquals("the mission is won and left", 3, mission.state);
		Node failed = node(GameController.getInstance().overMenu, "missionFailedText");
		assertFalse("the result screen showed the mission completed", failed.isVisible());
		assertTrue(mission.waveIndex >= 2);
	}
}
