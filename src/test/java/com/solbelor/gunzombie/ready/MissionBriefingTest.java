/*
 * Taps the first stage's marker on the main map and checks that the briefing opens with that same
 * stage selected. The briefing is closed and slides out, then opened again, and Accept leads to
 * the ready screen (selectedIndex 3). First it checks that the map node under the markers covers
 * the whole width and the height up to 435, since taps are aimed by marker positions.
 */
package com.solbelor.gunzombie.ready;

import static com.solbelor.gunzombie.StartTest.frames;
import static com.solbelor.gunzombie.StartTest.start;
import static com.solbelor.gunzombie.StartTest.tap;
import static com.solbelor.gunzombie.ready.Player.await;
import static com.solbelor.gunzombie.ready.Player.savedGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.menu.MissionMenu;
import com.solbelor.gunzombie.stage2.StageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A stage marker on the main map opens the mission briefing: close, then Accept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class MissionBriefingTest {
	@Test
	public void markerOpensTheBriefingWhichClosesOrLeadsToTheReadyScreen() throws Exception {
		savedGame(true, () -> {
		});
		GameActivity game = start();
		frames(game, 60);
		// The first StageData of handler.monsters; its marker root's position is the tap point, so
		// the tap follows wherever the map placed it.
		StageData stage = GameManager.sceneContext.handler.monsters.get(0);
		MissionMenu briefing = GameManager.sceneManager.shopScene;
		Node map = GameManager.sceneManager.gameScene.root.getChild(0).getChild(0); // under the markers
		assertTrue("the map covers the screen, as its drag keeps it",
				map.getLeft() <= 0 && map.getRight() >= 854 && map.getBottom() <= 0 && map.getTop() >= 435);

		tap(game, stage.menuItem.root.getX(), stage.menuItem.root.getY());
		frames(game, 30);
		assertTrue(briefing.scene.isVisible());
		// The very same StageData object must be the selection, which ties the briefing to the
		// tapped marker.
		assertSame(stage, GameManager.sceneContext.handler.selectedData);
		tap(game, 680, 373); // close, on the panel that slid in 27 lower
		frames(game, 30);
		// A right edge at or below 0 puts the panel wholly off the screen's left.
		assertTrue("the panel slid out", briefing.scene.getChild(0).getRight() <= 0);

		tap(game, stage.menuItem.root.getX(), stage.menuItem.root.getY());
		frames(game, 30);
		tap(game, 765, 70); // Accept
		await(game, () -> GameSettings.selectedIndex == 3);
		assertTrue(GameManager.sceneManager.loadingScene.container.isVisible());
		// The ready screen's container is shown and the main map's root hidden.
		assertFalse(GameManager.sceneManager.gameScene.root.isVisible());
	}
}
