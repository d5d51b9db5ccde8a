/*
 * Spawns one wave of enemies on a tick timer: init sets the count and starting interval, and
 * update counts ticks and calls buildEnemy whenever the interval is reached. buildEnemy makes two
 * weighted picks with one SpawnTable shared by all waves, first an enemy kind from the wave's
 * entries and then a behaviour from the chosen entry. Before each pick, assignPositions re-ranges
 * that list for current mission progress. The enemy is then obtained by kind, scaled for
 * difficulty, reset and added to the active mission.
 */
package com.solbelor.gunzombie.stage;

import com.solbelor.gunzombie.enemy.BaseEnemy;
import com.solbelor.gunzombie.enemy.Camera;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.SpawnTable;
import com.solbelor.gunzombie.stage2.StageData;
import com.solbelor.gunzombie.stage2.Weighted;

import java.util.ArrayList;

public class Wave
{
	public int enemyCount;
	public int currentNumber;
	public int spawnInterval;
	public int spawnTimer;
	public ArrayList<Weighted> enemyList;
	/**
	 * Created by the first Wave constructor and reused by every later wave.
	 */
	public static SpawnTable helper;
	public boolean isFinished;
	/**
	 * Running count across all waves, stamped into each new enemy's spawnTimer field.
	 */
	public static int serialNumber;
	public static boolean spawnedFlag = false;

	public Wave()
	{
		if (helper == null)
		{
			helper = new SpawnTable();
		}
	}

	public void init(ArrayList<Weighted> enemyList, int enemyCount,
			int spawnInterval)
	{
		this.enemyCount = enemyCount;
		this.spawnInterval = spawnInterval;
		this.enemyList = enemyList;
		currentNumber = 0;
		spawnTimer = 0;
		isFinished = false;
		// Starting at the interval makes the first update spawn at once: the timer steps to
		// interval + 1, which passes the check.
		spawnTimer = spawnInterval;
	}

	public void update()
	{
		if (isFinished)
			return;
		// Finishing waits for the update after the last spawn; with enemyCount 0 the first update
		// finishes without spawning.
		if (currentNumber >= enemyCount)
		{
			finish();
			return;
		}
		spawnTimer++;
		if (spawnTimer >= spawnInterval)
		{
			buildEnemy();
			// Set even when buildEnemy returned null, and never cleared here.
			spawnedFlag = true;
			spawnTimer = 0;
			// the interval grows a little after every spawn
			spawnInterval = (int) (spawnInterval + 5.0 * (1.0 - Math.random()));
			// Growth is never negative, so this only catches a negative interval given to init; at
			// 0 every update spawns.
			if (spawnInterval < 0)
			{
				spawnInterval = 0;
			}
		}
		return;
	}

	public void finish()
	{
		isFinished = true;
	}

	public BaseEnemy buildEnemy()
	{
		if (isFinished)
			return null;
		MissionStage mission = GameManager.sceneContext.handler.activeMode;
		assignPositions(enemyList);
		helper.useCurves(enemyList);
		int index = helper.pick();
		// A pick of 5 spawns nothing and leaves currentNumber unchanged, so the wave tries again
		// after the next interval.
		if (index == 5)
			return null;
		// Read right after the first pick, before the shared helper is reused for the behaviour
		// pick.
		int wavetableIndex = helper.lastIndex;
		WaveData currentElement = (WaveData) enemyList.get(wavetableIndex);
		assignPositions(currentElement.behaviours);
		helper.useCurves(currentElement.behaviours);
		int weapon = helper.pick();
		playWaveCue(index, weapon);

		BaseEnemy enemy = GameManager.resources.grenadeScreen.obtain(index);
		enemy.initStats(enemyTypeOf(weapon));
		enemy.spawnTimer = serialNumber;
		serialNumber++;
		enemy.savedScale = enemy.dragFactor;

		StageData data = GameManager.sceneContext.handler.activeMode.levelConfig;
		// Outside mode 2, difficulty 0 raises health by half and difficulty 2 cuts it to 70%,
		// truncated: 100 becomes 150 or 70.
		if (data.mode != 2 && data.difficulty == 0)
		{
			enemy.health = (int) (enemy.health * 1.5f);
		}
		else if (data.mode != 2 && data.difficulty == 2)
		{
			enemy.health = (int) (enemy.health * 0.7f);
		}
		enemy.effectSprite.reset();
		enemy.model.startRecoil(false, 0f);
		enemy.setColor(1, 1, 1, 0);
		enemy.isHurt = false;
		enemy.stunned = false;
		enemy.updateCamera(weapon);
		enemy.setEnemyType(weapon);
		mission.addActor(enemy);
		mission.objectNode.addChild(enemy.sprite);
		enemy.sprite.show();
		enemy.project(Camera.getInstance());
		enemy.updatePosition();
		currentNumber++;
		return enemy;
	}

	public int enemyTypeOf(int weapon)
	{
		// Weapons 12 to 16 give type 0, 17 to 21 give type 2, and every other value keeps 1.
		int type_enemy = 1;
		switch (weapon)
		{
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
			type_enemy = 0;
			break;
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
			type_enemy = 2;
			break;
		}
		return type_enemy;
	}

	public void playWaveCue(int index, int weapon)
	{

		// Plays at most about half the time, and nothing while SoundEffects.enabled is already
		// true, which this method itself sets.
		if (SoundEffects.enabled || Math.random() > 0.5)
			return;

		SoundEffects.enabled = true;
		SoundEffects.pendingCue = 0;

		switch (index)
		{
		case 0:
		case 1:
		case 2:
		case 5:
		case 6:
			SoundEffects.playRandomOfTwo(403, 404);
			break;
		case 3:
			SoundEffects.playSoundEffect(401);
			break;
		case 4:
		case 7:
			SoundEffects.playRandomOfTwo(405, 406);
			break;
		default:
			break;
		}
	}

	/**
	 * Chains the entries end to end: each one starts where the previous one ends. Progress is
	 * spawnedCount / waveData.count, capped at 1, so 30 of 60 gives 0.5.
	 */
	public void assignPositions(ArrayList<Weighted> currentPopulation)
	{
		float position = 0;
		float waveProgress = (float) GameManager.sceneContext.handler.activeMode.spawnedCount
				/ (float) (GameManager.sceneContext.handler.activeMode.waveData.count * 1.0f);
		// A count of 0 makes the ratio Infinity, which this cap turns into 1.
		if (waveProgress > 1.0f)
		{
			waveProgress = 1.0f;
		}
		int size = currentPopulation.size();
		for (int i = 0; i < size; i++)
		{
			currentPopulation.get(i).setLowerSum(position);
			position = currentPopulation.get(i).evaluate(waveProgress);
		}
	}

	@Override
	public String toString()
	{
		String result = "\nWave->enemyNum>" + enemyCount + "  currentNumber>"
				+ currentNumber + "\n" + "isFinished" + isFinished
				+ "\n***********end**********";
		return result;
	}

}
