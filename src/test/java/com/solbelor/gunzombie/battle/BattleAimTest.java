/*
 * Drags a finger 40 scene units to the right in a battle and checks that the mission's root node
 * then sits further left.
 */
package com.solbelor.gunzombie.battle;

import static com.solbelor.gunzombie.battle.Player.*;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.solbelor.gunzombie.stage.MissionStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: aim by dragging the scope. */
@RunWith(RobolectricTestRunner.class)
public class BattleAimTest {
	@Test
	public void draggingMovesTheScope() throws Exception {
		returningPlayer(0);
		MissionStage mission = enterBattle(0);
		// Read before the drag, so the comparison measures only the drag.
		float x = mission.rootNode.getX();
		touch(MotionEvent.ACTION_DOWN, 300, 300);
		touch(MotionEvent.ACTION_MOVE, 340, 300);
		touch(MotionEvent.ACTION_UP, 340, 300);
		assertTrue("the view moves against the finger", mission.rootNode.getX() < x);
	}
}
