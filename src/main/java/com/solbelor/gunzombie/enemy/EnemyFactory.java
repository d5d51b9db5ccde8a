/*
 * A singleton that hands out pooled enemies, chosen by index or by a BaseEnemy's zOrder, and takes
 * them back by kind. obtainEnemy clears leftover effect children, reloads stats, resets the color
 * and stops recoil, so a reused enemy starts fresh. releaseEnemy casts to BrickEnemy for stickPool
 * or GrenadeEnemy for knifePool. An enemy's kind must therefore match the pool it came from.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.gunzombie.pool.BulletPool;
import com.solbelor.gunzombie.pool.DropperPool;
import java.util.ArrayList;

public class EnemyFactory {
	public static EnemyFactory instance;
	public DropperPool stickPool = new DropperPool(0);
	public BulletPool knifePool = new BulletPool(0);

	public static EnemyFactory getInstance() {
		// Created lazily under a lock on Enemy.class.
		synchronized (Enemy.class) {
			if (instance == null) {
				instance = new EnemyFactory();
			}
			return instance;
		}
	}
	
	public Enemy obtainEnemy(int index){
		Enemy temp = null;
		switch (index) {
		// Index 1 uses knifePool; every other index, including negative ones, uses stickPool.
		case 0:
			temp = this.stickPool.get();
			break;
		case 1:
			temp = this.knifePool.get();
			break;
		default:
			temp = this.stickPool.get();
			break;
		}
		if (temp.effectSprite != null) {
			temp.effectSprite.removeAllChildren();
		}
		temp.loadStats();
		temp.model.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		temp.model.startRecoil(false, 0.0F);
		return temp;
	}

	public Enemy obtainEnemyFor(BaseEnemy e) {
		Enemy temp = null;
		// Only zOrder 5 maps to the knife pool; every other value maps to the stick pool.
		switch (e.zOrder) {
		case 0:
			temp = obtainEnemy(0);
			break;
		case 5:
			temp = obtainEnemy(1);
			break;
		default:
			temp = obtainEnemy(0);
			break;
		}
		return temp;
	}

	public void releaseEnemy(Enemy e) {
		switch (e.kind) {
		case 0:
			this.stickPool.recycle((BrickEnemy) e);
			break;
		case 1:
			this.knifePool.recycle((GrenadeEnemy) e);
			break;
		default:
			this.stickPool.recycle((BrickEnemy) e);
			break;
		}
	}

	/**
	 * Clears the chosen pool and then reloads textures on every enemy it still lists. Stage ids
	 * other than 0 and 1 change nothing.
	 */
	public void updateEnemies(int stageId) {
		int i;
		switch (stageId) {
		case 0:
			this.stickPool.clear();
			ArrayList<BrickEnemy> stickEnemyList = this.stickPool.getAll();
			int stickCount = stickEnemyList.size();
			for (i = 0; i < stickCount; i++) {
				stickEnemyList.get(i).reloadTextures();
			}
			break;
		case 1:
			this.knifePool.clear();
			ArrayList<GrenadeEnemy> knifeEnemyList = this.knifePool.getAll();
			int knifeCount = knifeEnemyList.size();
			for (i = 0; i < knifeCount; i++)
				knifeEnemyList.get(i).reloadTextures();
			break;
		}
	}
}
