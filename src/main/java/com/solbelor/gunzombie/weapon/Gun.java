/*
 * Models one gun: per-level stat tables, reserve and clip rounds, a stock counter that weakens
 * damage, and the animation that swaps part sprites on upgrade. The constructor copies the tables,
 * loads the current level's row and hooks a partGroup listener that drives checkUpgrade during an
 * upgrade. startUpgrade resets per-slot state, then each frame checkUpgrade starts slots by delay
 * and steps them until all five finish and the level rises. tick raises the stock counter, while
 * onTick and updateAmmo lower it.
 */
package com.solbelor.gunzombie.weapon;

import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.scene.node.sprite.SpriteGroup;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.tutorial.TutorialManager;
import com.solbelor.gunzombie.timing.IntervalTicker;
import com.solbelor.gunzombie.timing.TickListener;

public class Gun implements TickListener
{
	/**
	 * Per-frame step for sliding an old part out: stock moves +x, scope +y, cartridge minus y and
	 * other minus x.
	 */
	final private float stockSpeed = 40f;
	final private float scopeSpeed = 35f;
	final private float cartridgeSpeed = -35f;
	final private float otherSpeed = -35f;
	/**
	 * Added to a slot's move-in speed each frame until that speed reaches the slot's out speed.
	 */
	final private float acceleration = 8f;

	private int upgradeTick = 0;

	// ticks after which each part starts its upgrade animation
	final private int[] partDelays = { 1, 5, 10, 15, 20 };

	public int level;

	public int bullets;
	public int clipBullets;

	public int levelData[];
	public int baseReloadCount;
	public int baseDamageMin;
	public int baseDamageMax;
	public int baseFireRate;
	public int baseAccuracy;

	/**
	 * Per-slot upgrade state, indexed 0 stock, 1 scope, 2 cartridge, 3 other, 4 barrel.
	 */
	private boolean[] partMovingIn;
	private boolean[] oldPartFound;
	private boolean[] partStarted;
	private boolean[] partDone;

	/**
	 * Level of the part being replaced in each slot; the search walks down past fixed entries and
	 * ends at -1 when none is found.
	 */
	private int stockIndex;
	private int scopeIndex;
	private int cartridgeIndex;
	private int otherIndex;
	private int barrelIndex;

	public int clipSizes[];
	public int hitChances[];
	/**
	 * Rows per level: [0] reload count, [1] min damage, [2] max damage, [3] fire rate, [4]
	 * accuracy; row 0 also fills the base fields.
	 */
	public int stats[][];
	public int damages[][];
	public int ranges[];
	public int reloadTimes[];
	public float fireRates[];

	public int baseHitChance;
	public int minDamage;
	public int maxDamage;
	public int range;
	public int reloadTime;
	public float levelFireRate;

	public int reloadCount;
	public int damageMin;
	public int damageMax;
	public int fireRate;
	public int accuracy;
	public int clipSize;

	public String gunId = "";
	public int gunType;
	public int price;
	public int unlockLevel;
	public boolean energyEnabled = false;
	public int energyLevel;
	public int energyMax;

	public boolean selected = false;
	public int tickCount;
	public int tickLimit;
	/**
	 * Kept between 0 and 100 by tick, onTick and updateAmmo.
	 */
	public int stockCount;
	public boolean equipped = false;
	public com.solbelor.glengine3d.framework.texture.TextureRegion gunModel;
	public com.solbelor.glengine3d.framework.texture.TextureRegion nameModel;
	public com.solbelor.glengine3d.framework.texture.TextureRegion outlineModel;

	public SpriteGroup partGroup = new SpriteGroup();
	public boolean unlocked = false;
	public boolean isPremium;
	public boolean isUpgradable;
	/**
	 * Types 10 and 11 (KAM40, M32) fire shells, which do area damage.
	 */
	public boolean isShell;
	private boolean isUpgrading = false;

	public int coolingPrice;
	public Accessory[][] parts;
	public int[] cashPrices;
	public int maxLevelIndex;
	private float stockMoveSpeed;
	private float scopeMoveSpeed;
	private float cartridgeMoveSpeed;
	private float otherMoveSpeed;

	public Gun(int gunType, String id, int level,
			int maxLevel, Accessory[][] parts, int[] partsCount,
			int[][] str, int[] hit_chance, int[][] dmg, int[] range,
			int[] reload, float[] fire_rate, int[] clip_size, int[] energy,
			int bullets, int[] stockState, long[] timer)
	{
		this.gunType = gunType;
		isShell = gunType == 10 || gunType == 11;
		gunId = id;
		this.level = level;
		this.maxLevelIndex = maxLevel;
		this.parts = parts;
		this.cashPrices = partsCount;
		this.stats = str;
		this.hitChances = hit_chance;
		this.damages = dmg;
		this.ranges = range;
		this.reloadTimes = reload;
		this.fireRates = fire_rate;
		this.clipSizes = clip_size;
		this.bullets = bullets;
		energyLevel = energy[0];
		energyMax = energy[1];
		energyEnabled = (energy[2] == 1) ? true : false;
		partGroup.setUpdateListener(new UpdateListener()
		{

			@Override
			public void onUpdate()
			{
				// Runs on each partGroup update but does nothing until startUpgrade sets the flag,
				// and stops once checkUpgrade clears it.
				if (isUpgrading)
				{
					checkUpgrade();
				}

			}

		});
		partMovingIn = new boolean[5];
		oldPartFound = new boolean[5];
		partStarted = new boolean[5];
		partDone = new boolean[5];

		baseReloadCount = stats[0][0];
		baseDamageMin = stats[0][1];
		baseDamageMax = stats[0][2];
		baseFireRate = stats[0][3];
		baseAccuracy = stats[0][4];
		levelData = new int[maxLevel];
		this.loadLevelStats();

		stockCount = stockState[0];
		tickCount = stockState[1];
		tickLimit = stockState[2];
		coolingPrice = stockState[3];

		// Registered as the ticker's TickListener, whose callback here is onTick.
		ammoTimer = new IntervalTicker(timer[0], timer[1]);
		ammoTimer.setListener(this);
		this.gunModel = (SpriteManager.getInstance().getSprite("gun_" + gunId));
		this.nameModel = (SpriteManager.getInstance().getSprite("name_" + gunId));
		this.outlineModel = (SpriteManager.getInstance().getSprite(
				"outline_" + gunId));

	}

	public IntervalTicker ammoTimer;

	public void updateAmmo()
	{
		if (unlocked)
		{
			// The count advance returns for the current time comes off the stock count: 10 with 3
			// gives 7, with 15 it floors at 0; a negative count is reported and treated as 0, and
			// the ticker restarts afterwards.
			int num = ammoTimer.advance(System.currentTimeMillis());
			if (num < 0)
			{
				GameActivity.instance.notifyTimeError();
				num = 0;
			}
			stockCount -= num;
			if (stockCount < 0)
			{
				stockCount = 0;
			}
			ammoTimer.start();
		}
	}

	public void tick()
	{
		tickCount++;
		// With tickLimit 3, every third call resets the count and adds one to stockCount, capped
		// at 100.
		if (tickCount == tickLimit)
		{
			tickCount = 0;
			stockCount++;
			if (stockCount > 100)
			{
				stockCount = 100;
			}
		}
	}

	private void loadLevelStats()
	{
		// Copies row level from every table, so level must be in range for each; called from the
		// constructor and after each upgrade.
		baseHitChance = hitChances[level];
		minDamage = damages[level][0];
		maxDamage = damages[level][1];
		range = ranges[level];
		reloadTime = reloadTimes[level];
		levelFireRate = fireRates[level];
		reloadCount = stats[level][0];
		damageMin = stats[level][1];
		damageMax = stats[level][2];
		fireRate = stats[level][3];
		accuracy = stats[level][4];
		clipSize = clipSizes[level];
	}

	public void layoutParts()
	{
		// Slots 0 to 3 are added for every level first and barrels in a second pass, so all barrel
		// sprites follow the other parts in partGroup.
		for (int i = 0; i <= maxLevelIndex; i++)
		{
			for (int j = 0; j < 4; j++)
			{
				partGroup.addChild(parts[i][j]);
				// Layout coordinates become position (posX + 125, 380 − posY), e.g. (10, 50) goes
				// to (135, 330); this must precede layoutPosition, which saves the position as the
				// origin.
				parts[i][j].setPosition(parts[i][j].posX
						+ 125, (380 - parts[i][j].posY));
				parts[i][j].setVisible(false);
				parts[i][j].layoutPosition();
			}
		}
		for (int i = 0; i <= maxLevelIndex; i++)
		{
			partGroup.addChild(parts[i][4]);
			parts[i][4].setPosition(parts[i][4].posX
					+ 125, (380 - parts[i][4].posY));
			parts[i][4].setVisible(false);
			parts[i][4].layoutPosition();
		}
		// Per slot, shows the newest non-fixed part at or below the current level, so a level with
		// a fixed scope shows the last earlier scope; a slot fixed at every level shows nothing.
		for (int i = 0; i < 5; i++)
		{
			for (int j = this.level; j >= 0; j--)
			{
				if (!parts[j][i].fixed)
				{
					parts[j][i].setVisible(true);
					break;
				}
			}
		}
	}

	public boolean isUpgrading()
	{
		return isUpgrading;
	}

	public boolean isMaxLevel()
	{
		if (level == maxLevelIndex)
		{
			return true;
		}
		return false;
	}

	private void checkUpgrade()
	{
		// Started slots stay started and are stepped every frame, even after finishing; the barrel
		// starts last, at tick 20, and finishes in one call, so no upgrade ends before tick 20.
		upgradeTick++;
		if (!partStarted[0] && upgradeTick >= partDelays[0])
			partStarted[0] = true;
		if (!partStarted[1] && upgradeTick >= partDelays[1])
			partStarted[1] = true;
		if (!partStarted[2] && upgradeTick >= partDelays[2])
			partStarted[2] = true;
		if (!partStarted[3] && upgradeTick >= partDelays[3])
			partStarted[3] = true;
		if (!partStarted[4] && upgradeTick >= partDelays[4])
			partStarted[4] = true;

		if (partStarted[0])
			upgradeStock();
		if (partStarted[1])
			upgradeScope();
		if (partStarted[2])
			upgradeCartridge();
		if (partStarted[3])
			upgradeOther();
		if (partStarted[4])
			upgradeBarrel();
		// Clearing isUpgrading stops the listener calling this; the next level's stats then load,
		// the store refreshes and the data is saved, with the tutorial step only when sound is
		// enabled.
		if (partDone[0] && partDone[1] && partDone[2] && partDone[3] && partDone[4])
		{
			Log.print("mira", "升级完成");
			isUpgrading = false;
			level++;
			this.loadLevelStats();
			GameManager.sceneManager.resultScene.storePanel.refreshAll();
			if (GameData.soundEnabled)
			{
				TutorialManager.getInstance().startStep4();
			}
			GameDatabase.saveGunData();
		}
	}

	private void upgradeStock()
	{
		// A fixed part at the next level leaves the old stock in place and finishes the slot at
		// once.
		if (parts[level + 1][0].fixed)
		{
			partDone[0] = true;
			Log.print("mira", "等级" + (level + 1) + "stock部件为空");
		}
		else
		{
			if (!partMovingIn[0])
			{
				// The first frame only finds the old part; with none (-1) the new part jumps to
				// its target and starts moving in, otherwise sliding out begins next frame.
				if (!oldPartFound[0])
				{
					while (stockIndex >= 0 && parts[stockIndex][0].fixed)
						stockIndex--;
					Log.debug("升级到等级 " + (level + 1) + "的stockIndex为" + stockIndex);
					oldPartFound[0] = true;
					if (stockIndex == -1)
					{
						parts[level + 1][0].moveTo(
								parts[level + 1][0].targetX,
								parts[level + 1][0].targetY);
						parts[level + 1][0].setVisible(
								true);
						partMovingIn[0] = true;
					}
				}
				else
				{
					parts[stockIndex][0].moveBy(stockSpeed, 0f);
					// Once the old part reaches its target it is hidden and the new part is placed
					// at its own target, visible, to slide back in.
					if (parts[stockIndex][0].getX() >= parts[stockIndex][0].targetX)
					{
						Log.debug("等级: " + stockIndex + " stock移出完毕");
						parts[stockIndex][0].setVisible(false);
						parts[level + 1][0].moveTo(
								parts[level + 1][0].targetX,
								parts[level + 1][0].targetY);
						parts[level + 1][0].setVisible(
								true);
						partMovingIn[0] = true;
					}
				}
			}
			else
			{
				parts[level + 1][0].moveBy(-stockMoveSpeed, 0f);
				// Speed is checked before the step is added, so from 15 the moves are 15, 23, 31,
				// 39 and then 47, overshooting 40.
				if (stockMoveSpeed < stockSpeed)
					stockMoveSpeed += acceleration;
				if (parts[level + 1][0].getX() <= parts[level + 1][0].originX)
				{
					Log.debug("等级: " + (level + 1) + " stock移入完毕");
					parts[level + 1][0].moveTo(parts[level + 1][0].originX,
							parts[level + 1][0].originY);
					partDone[0] = true;
				}
			}
		}
	}

	private void upgradeScope()
	{
		if (parts[level + 1][1].fixed)
		{
			partDone[1] = true;
			Log.print("mira", "等级" + (level + 1) + "scope部件为空");
		}
		else
		{
			// Same phases as the stock slot, but along y: the old scope rises by 35 until y
			// reaches targetY.
			if (!partMovingIn[1])
			{
				if (!oldPartFound[1])
				{
					while (scopeIndex >= 0 && parts[scopeIndex][1].fixed)
						scopeIndex--;
					Log.debug("升级到等级 " + (level + 1) + "的scopeIndex为" + scopeIndex);
					oldPartFound[1] = true;
					if (scopeIndex == -1)
					{
						parts[level + 1][1].moveTo(
								parts[level + 1][1].targetX,
								parts[level + 1][1].targetY);
						parts[level + 1][1].setVisible(
								true);
						partMovingIn[1] = true;
					}
				}
				else
				{
					parts[scopeIndex][1].moveBy(0f, scopeSpeed);
					if (parts[scopeIndex][1].getY() >= parts[scopeIndex][1].targetY)
					{
						Log.debug("等级: " + scopeIndex + " scope移出完毕");
						parts[scopeIndex][1].setVisible(false);
						parts[level + 1][1].moveTo(
								parts[level + 1][1].targetX,
								parts[level + 1][1].targetY);
						parts[level + 1][1].setVisible(
								true);
						partMovingIn[1] = true;
					}
				}
			}
			else
			{
				parts[level + 1][1].moveBy(0f, -scopeMoveSpeed);
				// Move-in speed runs 10, 18, 26, 34, then 42 per frame.
				if (scopeMoveSpeed < scopeSpeed)
					scopeMoveSpeed += acceleration;
				if (parts[level + 1][1].getY() <= parts[level + 1][1].originY)
				{
					Log.debug("等级: " + (level + 1) + " scope移入完毕");
					parts[level + 1][1].moveTo(
							parts[level + 1][1].originX,
							parts[level + 1][1].originY);
					partDone[1] = true;
				}
			}
		}
	}

	private void upgradeCartridge()
	{
		if (parts[level + 1][2].fixed)
		{
			partDone[2] = true;
			Log.print("mira", "等级" + (level + 1) + "cartridge部件为空");
		}
		else
		{
			// Same phases as stock along y, with the old cartridge dropping 35 per frame until y
			// is at or below targetY.
			if (!partMovingIn[2])
			{
				if (!oldPartFound[2])
				{
					while (cartridgeIndex >= 0 && parts[cartridgeIndex][2].fixed)
						cartridgeIndex--;
					Log.debug("升级到等级 " + (level + 1) + "的cartridgeIndex为" + cartridgeIndex);
					oldPartFound[2] = true;
					if (cartridgeIndex == -1)
					{
						parts[level + 1][2].moveTo(
								parts[level + 1][2].targetX,
								parts[level + 1][2].targetY);
						parts[level + 1][2].setVisible(
								true);
						partMovingIn[2] = true;
					}
				}
				else
				{
					parts[cartridgeIndex][2].moveBy(0f, cartridgeSpeed);
					if (parts[cartridgeIndex][2].getY() <= parts[cartridgeIndex][2].targetY)
					{
						Log.debug("等级: " + cartridgeIndex + " cartridge移出完毕");
						parts[cartridgeIndex][2].setVisible(false);
						parts[level + 1][2].moveTo(
								parts[level + 1][2].targetX,
								parts[level + 1][2].targetY);
						parts[level + 1][2].setVisible(
								true);
						partMovingIn[2] = true;
					}
				}
			}
			else
			{
				parts[level + 1][2].moveBy(0f, -cartridgeMoveSpeed);
				// Speed goes −10, −18, −26, −34, −42, so the new cartridge moves up by 10, 18 and
				// so on until y reaches originY.
				if (cartridgeMoveSpeed > cartridgeSpeed)
					cartridgeMoveSpeed -= acceleration;
				if (parts[level + 1][2].getY() >= parts[level + 1][2].originY)
				{
					Log.debug("等级: " + (level + 1) + " cartridge移入完毕");
					parts[level + 1][2].moveTo(
							parts[level + 1][2].originX,
							parts[level + 1][2].originY);
					partDone[2] = true;
				}
			}
		}
	}

	private void upgradeOther()
	{
		if (parts[level + 1][3].fixed)
		{
			partDone[3] = true;
			Log.print("mira", "等级" + (level + 1) + "other部件为空");
		}
		else
		{
			// Same phases as stock, with the old part moving 35 left per frame until x is at or
			// below targetX.
			if (!partMovingIn[3])
			{
				if (!oldPartFound[3])
				{
					while (otherIndex >= 0 && parts[otherIndex][3].fixed)
						otherIndex--;
					Log.debug("升级到等级 " + (level + 1) + "的otherIndex为" + otherIndex);
					oldPartFound[3] = true;
					if (otherIndex == -1)
					{
						parts[level + 1][3].moveTo(
								parts[level + 1][3].targetX,
								parts[level + 1][3].targetY);
						parts[level + 1][3].setVisible(
								true);
						partMovingIn[3] = true;
					}
				}
				else
				{
					parts[otherIndex][3].moveBy(otherSpeed, 0f);
					if (parts[otherIndex][3].getX() <= parts[otherIndex][3].targetX)
					{
						Log.debug("等级: " + otherIndex + " other移出完毕");
						parts[otherIndex][3].setVisible(false);
						parts[level + 1][3].moveTo(
								parts[level + 1][3].targetX,
								parts[level + 1][3].targetY);
						parts[level + 1][3].setVisible(
								true);
						partMovingIn[3] = true;
					}
				}
			}
			else
			{
				parts[level + 1][3].moveBy(-otherMoveSpeed, 0f);
				// Speed goes from −10 to −42 in steps of 8, so the new part moves right by 10, 18,
				// 26, 34, 42 until x reaches originX.
				if (otherMoveSpeed > otherSpeed)
					otherMoveSpeed -= acceleration;
				if (parts[level + 1][3].getX() >= parts[level + 1][3].originX)
				{
					Log.debug("等级: " + (level + 1) + " other移入完毕");
					parts[level + 1][3].moveTo(
							parts[level + 1][3].originX,
							parts[level + 1][3].originY);
					partDone[3] = true;
				}
			}
		}
	}

	private void upgradeBarrel()
	{
		if (parts[level + 1][4].fixed)
		{
			Log.print("mira", "等级" + (level + 1) + "barrel部件为空");
			partDone[4] = true;
		}
		else
		{
			// The barrel has no animation: in one call the old barrel, if any, is hidden and the
			// new one is shown at its origin.
			if (!oldPartFound[4])
			{
				while (barrelIndex >= 0 && parts[barrelIndex][4].fixed)
					barrelIndex--;
				Log.debug("升级到等级 " + (level + 1) + "的barrelIndex为" + barrelIndex);
				oldPartFound[4] = true;
			}
			if (barrelIndex >= 0)
				parts[barrelIndex][4].setVisible(false);
			parts[level + 1][4].moveTo(
					parts[level + 1][4].originX,
					parts[level + 1][4].originY);
			parts[level + 1][4].setVisible(
					true);
			partDone[4] = true;
		}
	}

	/**
	 * Callers need level below maxLevelIndex, because each slot reads parts[level + 1]; the reset
	 * here lets checkUpgrade run a fresh sequence.
	 */
	public void startUpgrade()
	{
		isUpgrading = true;
		for (int i = 0; i < 5; i++)
		{
			partMovingIn[i] = false;
			oldPartFound[i] = false;
			partStarted[i] = false;
			partDone[i] = false;
		}
		stockIndex = level;
		scopeIndex = level;
		barrelIndex = level;
		otherIndex = level;
		cartridgeIndex = level;
		stockMoveSpeed = 15f;
		scopeMoveSpeed = 10f;
		cartridgeMoveSpeed = -10f;
		otherMoveSpeed = -10f;
		upgradeTick = 0;
	}

	@Override
	public void onTick()
	{
		// The ticker callback takes one off the stock count, never going below 0.
		stockCount--;
		if (stockCount < 0)
		{
			stockCount = 0;
		}
		return;
	}

	/**
	 * The icon the scope shows during a reload: the gun's outline.
	 */
	public com.solbelor.glengine3d.framework.texture.TextureRegion getIconId()
	{
		return outlineModel;
	}

	public int getUpgradeProgress()
	{
		if (!unlocked)
		{
			return 0;
		}

		// Integer division: level 1 of maxLevelIndex 4 gives 2 * 100 / 5 = 40, and the top level
		// gives 100.
		return (level + 1) * 100 / (maxLevelIndex + 1);
	}

	// damage drops as the stock count rises
	public int rollDamage()
	{
		// Factor: 1 up to 50, then 0.8 − (s − 50)/100 up to 75 (60 gives 0.7), then 0.5 − (s −
		// 75)/250 below 100 (85 gives 0.46), and 0.2 from 100.
		float factor = 1;
		if (stockCount > 50 && stockCount <= 75)
		{
			factor = 0.8f - (float) (stockCount - 50) * 1.0f / 100;
		}
		if (stockCount > 75 && stockCount < 100)
		{
			factor = 0.5f - (float) (stockCount - 75) * 1.0f / 250;
		}
		if (stockCount >= 100)
		{
			factor = 0.2f;
		}

		// The roll truncates, so it lies from minDamage to maxDamage − 1 when they differ;
		// ownedWeapons[2] multiplies it by 1.5 before the factor: 15 becomes 22, and factor 0.7
		// gives 15.
		int damage = (int) (minDamage + (maxDamage - minDamage)
				* Math.random());
		damage = (int) (factor * (GameData.ownedWeapons[2] ? (int) (damage * 1.5f)
				: damage));
		return damage;
	}

	public int getReloadTime()
	{
		int result = reloadTime;
		Log.print("gun", "reload = " + result);
		return result;
	}

	public boolean rollHit()
	{
		boolean result = true;
		// The roll is 0 to 9999, so baseHitChance is out of 10000: 2500 hits 25% of the time, and
		// ownedWeapons[6] doubles the threshold to 50%.
		int random = (int) (10000 * Math.random());
		if (GameData.ownedWeapons[6])
		{
			if (random < baseHitChance * 2.0f)
			{
				result = true;
			}
			else
			{
				result = false;
			}
		}
		else if (random < baseHitChance)
		{
			result = true;
		}
		else
		{
			result = false;
		}
		return result;
	}

	public int getRange()
	{
		int result = range;
		// ownedWeapons[4] cuts range to 80%, truncated: 250 becomes 200.
		if (GameData.ownedWeapons[4])
		{
			result = (int) (range * 0.8f);
		}
		return result;
	}

	public int getBlastRadius()
	{
		// Type 11 keeps 10, type 10 gets 8, every other type 5.
		int result = 10;
		if (gunType == 10)
		{
			result = 8;
		}
		else if (gunType != 11)
		{
			result = 5;
		}
		return result;
	}

	public void refillAmmo()
	{

		// Rounds move from reserve into the clip: a 30-round clip holding 10, with 50 in reserve,
		// ends at 30 and 30; with only 5 in reserve it ends at 15 and 0.
		if (bullets + clipBullets >= clipSize)
		{
			bullets -= (clipSize - clipBullets);
			clipBullets = clipSize;
		}
		else
		{
			clipBullets += bullets;
			bullets = 0;
		}
		GameController.getInstance().hud.updateAmmoCount(this);
		GameController.getInstance().hud.updateClipCount(this);
	}

	public void reload()
	{
		Log.print("mira", "currentBullets = " + bullets
				+ " || currentClipBullets = " + clipBullets);
		// Returns the clip's rounds to the reserve, so a following refillAmmo draws the clip from
		// the pooled total: 12 loaded and 40 held become 0 and 52.
		bullets += clipBullets;
		clipBullets = 0;
	}
}
