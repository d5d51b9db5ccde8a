package com.solbelor.gunzombie.battle;

import static com.solbelor.gunzombie.battle.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.StartTest;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.enemy.Actor;
import com.solbelor.gunzombie.enemy.BaseEnemy;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.stage.MissionStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: lose a mission: the player dies, the continue offer goes unpaid, the result shows. */
@RunWith(RobolectricTestRunner.class)
public class BattleLossTest {
	@Test
	public void deathOffersAContinueAndThenShowsTheResult() throws Exception {
		returningPlayer(0);
		MissionStage mission = enterBattle(0);
		for (int i = 0; i < 500 && GameData.health > 0; i++)
			StartTest.frames(game, 10);
		assertTrue("the enemies killed the player", GameData.health <= 0);
		assertTrue(GameManager.gameLogic.rootNode.isVisible());
		// The continue offer goes through the main looper, which runs after each frame here. The
		// result screen may go on to the menu by itself: its text tells that it showed.
		Node completed = node(GameController.getInstance().overMenu, "missionCompletedText");
		for (int i = 0; i < 300 && completed.isVisible(); i++)
			StartTest.frames(game, 1);
		assertFalse("the result screen showed the mission failed", completed.isVisible());
		assertEquals("the death screen's blood faded in", 1f, (Float) field(GameManager.gameLogic.childNode, "alpha"), 0f);
		assertFalse("the failure banner left the result board", GameManager.resources.viewA.isVisible());
		assertEquals("the mission is left", 3, mission.state);

		// The same marker again: the last battle's enemies bite no more, and walk at their pace.
		leaveResult();
		mission = playMarker(GameManager.sceneContext.handler.selectedData, 0);
		int health = GameData.health;
		for (int i = 0; i < 200 && farOff(mission); i++) {
			BaseEnemy walker = liveEnemy(mission);
			float z = walker == null ? 0 : walker.position.z;
			StartTest.frames(game, 1);
			if (walker != null && walker.target.state == 0)
				assertEquals("a walker's pace", walker.velocity.z, walker.position.z - z, 1e-4f);
		}
		assertEquals("no bite from afar", health, GameData.health);
	}

	private static boolean farOff(MissionStage mission) {
		for (Actor actor : mission.actors)
			if (actor instanceof BaseEnemy && actor.health > 0 && actor.position.z > -3)
				return false;
		return true;
	}
}
