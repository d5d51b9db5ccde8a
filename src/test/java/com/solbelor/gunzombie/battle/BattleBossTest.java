/*
 * Enters a battle with boss kind 8 and checks that the intro hint texts fit their font atlas
 * slots. It then taps through while the mission state is 5 and checks that an AirBomb boss is
 * among the mission's actors and shown.
 */
package com.solbelor.gunzombie.battle;

import static com.solbelor.gunzombie.battle.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solbelor.gunzombie.StartTest;
import com.solbelor.gunzombie.enemy.AirBomb;
import com.solbelor.gunzombie.font.FontAtlas;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.stage.BossStage;
import com.solbelor.gunzombie.stage.MissionStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: a boss mission (the air bomber, boss kind 8) starts and its boss comes. */
@RunWith(RobolectricTestRunner.class)
public class BattleBossTest {
	@Test
	public void aBossMissionBringsItsBoss() throws Exception {
		returningPlayer(0);
		MissionStage mission = enterBattle(0, 8);
		assertTrue(mission instanceof BossStage);
		// the boss kind's intro screen comes first, each enemy's hint whole in its slot; a tap goes on
		FontAtlas atlas = GameManager.resources.fontAtlas;
		SpriteManager t = SpriteManager.getInstance();
		// These five hints are measured against glyph slot 2 and the three follow-up hints below
		// against slot 3; a hint wider than its slot fails with its own text as the message.
		for (String hint : new String[] { t.bossHintText, t.explosionZombieHint, t.fastZombieHint, t.slowZombieHint,
				t.hurtAngryZombieHint })
			assertTrue(hint, atlas.paint.measureText(hint) <= atlas.glyphs.get(2).width);
		for (String hint : new String[] { t.fastZombieHint1, t.slowZombieHint1, t.hurtAngryZombieHint1 })
			assertTrue(hint, atlas.paint.measureText(hint) <= atlas.glyphs.get(3).width);
		for (int i = 0; i < 100 && mission.state == 5; i++)
			StartTest.tap(game, 427, 240);
		assertEquals(2, mission.state);
		assertEquals("the battle began: the HUD is up", 1, GameController.getInstance().state);
		// The boss is looked for only after five more frames.
		StartTest.frames(game, 5);
		BossStage boss = (BossStage) mission;
		assertTrue(boss.bossSprite instanceof AirBomb);
		assertTrue(mission.actors.contains(boss.bossSprite));
		assertTrue("the boss is shown", boss.bossSprite.sprite.isVisible());
	}
}
