package com.solbelor.gunzombie.battle;

import static com.solbelor.gunzombie.battle.Player.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.StartTest;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.stage.MissionStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: win a mission: the result screen shows. */
@RunWith(RobolectricTestRunner.class)
public class BattleWinTest {
	@Test
	public void killingTheTargetWinsTheMission() throws Exception {
		returningPlayer(0);
		// a mission of two kills, to keep the test short
		MissionStage mission = enterBattle(2);
		shootEnemies(mission, 80, () -> mission.state == 2);
		// The result screen may go on by itself (a level-up): its text tells that it showed.
		Node failed = node(GameController.getInstance().overMenu, "missionFailedText");
		for (int i = 0; i < 100 && failed.isVisible(); i++)
			StartTest.frames(game, 1);
		assertFalse("the result screen showed the mission completed", failed.isVisible());
		assertTrue(mission.waveIndex >= 2);
	}
}
