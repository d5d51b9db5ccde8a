package com.solbelor.gunzombie.battle;

import static com.solbelor.gunzombie.battle.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.solbelor.gunzombie.StartTest;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.enemy.BaseEnemy;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.stage.MissionStage;
import com.solbelor.gunzombie.weapon.Gun;
import com.solbelor.gunzombie.weapon.WeaponRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: a medikit heals the bitten player. */
@RunWith(RobolectricTestRunner.class)
public class BattleMedikitTest {
	@Test
	public void aMedikitRestoresHealth() throws Exception {
		returningPlayer(0);
		enterBattle(0);
		for (int i = 0; i < 300 && GameData.health == 100; i++)
			StartTest.frames(game, 10);
		assertTrue("an enemy has bitten", GameData.health < 100);
		int kits = GameData.maxLives;
		press(node(GameController.getInstance().hud, "itemBg1"));
		assertEquals(100, GameData.health);
		assertEquals(kits - 1, GameData.maxLives);
	}
}
