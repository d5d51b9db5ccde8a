/*
 * Drives a started battle through the pause menu with Player's helpers. It waits frame by frame
 * until a zombie starts a bite, then pauses at that moment and checks that health holds while
 * frames run. From pause it opens options, toggles music, goes back and resumes. It then pauses
 * again and quits, reading the over menu's completed text to tell which result showed.
 */
package com.solbelor.gunzombie.battle;

import static com.solbelor.gunzombie.battle.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.StartTest;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.enemy.Actor;
import com.solbelor.gunzombie.enemy.ZombieEnemy;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.stage.MissionStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: pause (no bite lands meanwhile), then options, resume and quit. */
@RunWith(RobolectricTestRunner.class)
public class BattlePauseTest {
	@Test
	public void pauseLeadsToOptionsResumeAndQuit() throws Exception {
		returningPlayer(0);
		MissionStage mission = enterBattle(0);
		// Paused as a zombie begins a bite, the bite does not land.
		for (int i = 0; i < 2000 && !biting(mission); i++)
			StartTest.frames(game, 1);
		assertTrue("a zombie bites", biting(mission));
		Node pause = GameController.getInstance().hud.pauseButton;
		touch(MotionEvent.ACTION_DOWN, pause.getX(), pause.getY());
		// Health is read between the down and the up touch, so the assert after 120 frames catches
		// any bite that lands once the release has been handled.
		int health = GameData.health;
		touch(MotionEvent.ACTION_UP, pause.getX(), pause.getY());
		StartTest.frames(game, 120);
		assertEquals("no bite while paused", health, GameData.health);
		assertEquals(3, GameController.getInstance().state);
		assertEquals(4, mission.state);

		// A raw tap at fixed screen coordinates; the assert after it expects controller state 4,
		// which its message names options.
		StartTest.tap(game, 232, 278);
		StartTest.frames(game, 20);
		assertEquals("options", 4, GameController.getInstance().state);
		boolean music = GameData.musicOn;
		tap(node(GameController.getInstance().optionsMenu, "musicToggle"));
		assertEquals(!music, GameData.musicOn);
		tap(node(GameController.getInstance().optionsMenu, "backButton"));
		StartTest.frames(game, 20);
		assertEquals("back to pause", 3, GameController.getInstance().state);

		// Another fixed-coordinate tap, expected to put the controller back to 1 and the mission
		// to 2, the same values the battle starts in.
		StartTest.tap(game, 218, 354);
		StartTest.frames(game, 20);
		assertEquals("resumed", 1, GameController.getInstance().state);
		assertEquals(2, mission.state);

		tap(GameController.getInstance().hud.pauseButton);
		StartTest.frames(game, 20);
		press(node(GameController.getInstance().pauseMenu, "quitButton"));
		// The result screen may go on to the menu by itself: its text tells that it showed.
		Node completed = node(GameController.getInstance().overMenu, "missionCompletedText");
		// At most 100 frames, ending early as soon as the completed text is hidden.
		for (int i = 0; i < 100 && completed.isVisible(); i++)
			StartTest.frames(game, 1);
		assertFalse("the result screen showed the mission failed", completed.isVisible());
		assertEquals("the mission is left", 3, mission.state);
	}

	/** A zombie's attack has begun, short of the frame that bites. */
	private static boolean biting(MissionStage mission) {
		// One matching zombie is enough: it must be a ZombieEnemy whose current frame type has id
		// 7 and whose frame index is still 0 or 1. An empty actor list gives false, so the caller
		// keeps stepping until its 2000-frame cap.
		for (Actor actor : mission.actors)
			if (actor instanceof ZombieEnemy && actor.model.currentFrameType().id == 7
					&& actor.model.currentFrame.getFrameIndex() < 2)
				return true;
		return false;
	}
}
