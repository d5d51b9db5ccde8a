package com.solbelor.gunzombie.battle;

import static com.solbelor.gunzombie.battle.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.StartTest;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.stage.MissionStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: pause, then options, resume and quit. */
@RunWith(RobolectricTestRunner.class)
public class BattlePauseTest {
	@Test
	public void pauseLeadsToOptionsResumeAndQuit() throws Exception {
		returningPlayer(0);
		MissionStage mission = enterBattle(0);
		tap(GameController.getInstance().hud.pauseButton);
		assertEquals(3, GameController.getInstance().state);
		assertEquals(4, mission.state);

		StartTest.tap(game, 232, 278);
		StartTest.frames(game, 20);
		assertEquals("options", 4, GameController.getInstance().state);
		boolean music = GameData.musicOn;
		tap(node(GameController.getInstance().optionsMenu, "musicToggle"));
		assertEquals(!music, GameData.musicOn);
		tap(node(GameController.getInstance().optionsMenu, "backButton"));
		StartTest.frames(game, 20);
		assertEquals("back to pause", 3, GameController.getInstance().state);

		StartTest.tap(game, 218, 354);
		StartTest.frames(game, 20);
		assertEquals("resumed", 1, GameController.getInstance().state);
		assertEquals(2, mission.state);

		tap(GameController.getInstance().hud.pauseButton);
		StartTest.frames(game, 20);
		press(node(GameController.getInstance().pauseMenu, "quitButton"));
		// The result screen may go on to the menu by itself: its text tells that it showed.
		Node completed = node(GameController.getInstance().overMenu, "missionCompletedText");
		for (int i = 0; i < 100 && completed.isVisible(); i++)
			StartTest.frames(game, 1);
		assertFalse("the result screen showed the mission failed", completed.isVisible());
		assertEquals("the mission is left", 3, mission.state);
	}
}
