/*
 * Tracks a daily visit streak and shows a five-day reward panel that highlights the current day.
 * checkDailyReward compares today with the last visit date stored in GameData, resets several
 * GameData fields when a new day has begun, and moves GameData.weaponType, which is used here as
 * the streak day from 1 to 5. show rebuilds the sprites through setup and lays out the items using
 * that day as the row of the alpha, scale, position and banner tables. The I-got-it button hides
 * the panel, returns input to the game scene and releases the menu's sprites, so each showing
 * needs a fresh setup.
 */
package com.solbelor.gunzombie.menu;

import android.app.Activity;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.util.preference.PreferenceHelper;

import java.util.Date;

public class DailyRewardScreen
{
	public Node root = new Node();

	private Sprite rewardMenuBg;
	private Sprite dailyRewardsText;
	private Sprite banner;
	private Sprite remindMeText;
	private Sprite iGotItButton;

	private RewardItem[] rewardItems = new RewardItem[5];

	private Activity activity;

	/**
	 * Kept across setup calls, so the toggle survives each rebuild of the sprites.
	 */
	private boolean remindMeGreen = false;

	private int continueState;

	/**
	 * The row is the current day minus one and the column is the item. The diagonal holds 1.0, so
	 * today's item is opaque and the others fade with distance from it. Example: day 3 gives 0.6,
	 * 0.8, 1.0, 0.8, 0.6.
	 */
	private final float[][] rewardAlphas =
	{
	{ 1.0f, 0.8f, 0.6f, 0.4f, 0.2f },
	{ 0.8f, 1.0f, 0.8f, 0.6f, 0.4f },
	{ 0.6f, 0.8f, 1.0f, 0.8f, 0.6f },
	{ 0.4f, 0.6f, 0.8f, 1.0f, 0.8f },
	{ 0.2f, 0.4f, 0.6f, 0.8f, 1.0f } };
	private final float[][] rewardScales =
	{
	{ 1.0f, 0.9f, 0.75f, 0.66f, 0.53f },
	{ 0.82f, 1.0f, 0.85f, 0.74f, 0.62f },
	{ 0.67f, 0.87f, 1.0f, 0.84f, 0.62f },
	{ 0.60f, 0.70f, 0.8f, 1.0f, 0.70f },
	{ 0.65f, 0.76f, 0.83f, 1.0f, 1.0f } };
	/**
	 * Per-day x and y for each item, indexed as [day-1][item][0 for x, 1 for y].
	 */
	private final int[][][] rewardPositions =
	{
	{ { 75, 315 }, { 226, 311 }, { 371, 303 }, { 524, 295 }, { 671, 290 } },
	{ { 54, 305 }, { 195, 320 }, { 363, 314 }, { 535, 305 }, { 687, 299 } },
	{ { 63, 288 }, { 193, 311 }, { 336, 325 }, { 505, 311 }, { 671, 288 } },
	{ { 32, 269 }, { 136, 280 }, { 250, 293 }, { 422, 310 }, { 639, 298 } },
	{ { 31, 279 }, { 152, 291 }, { 286, 305 }, { 440, 322 }, { 613, 333 } } };
	private final int[][] bannerPositions =
	{
	{ 21, 138 }, { 120, 138 }, { 271, 138 }, { 357, 138 }, { 562, 138 } };

	public DailyRewardScreen(Node parentNode, Activity activity)
	{
		parentNode.addChild(root);
		root.setVisible(false);
		this.activity = activity;
	}

	public void setup()
	{
		// Clearing first keeps repeated show calls from stacking a second copy of every sprite on
		// root.
		root.removeAllChildren();
		rewardMenuBg = new Sprite(SpriteManager.getInstance().getSprite("rewardMenuBg"));
		dailyRewardsText = new Sprite(SpriteManager.getInstance().getSprite("dailyRewardsText"));
		banner = new Sprite(SpriteManager.getInstance().getSprite("banner"));
		remindMeText = new Sprite(SpriteManager.getInstance().getSprite("greenRemindMeText"));
		iGotItButton = new Sprite(SpriteManager.getInstance().getSprite("iGotItText"));

		root.addChild(rewardMenuBg);

		rewardItems[0] = new RewardItem("red", "Cash", 2, 1);
		rewardItems[1] = new RewardItem("red", "XP", 2, 2);
		rewardItems[2] = new RewardItem("yellow", "Cash", 3, 3);
		rewardItems[3] = new RewardItem("yellow", "XP", 3, 4);
		rewardItems[4] = new RewardItem("blue", "CashXP", 4, 5);

		for (int i = 0; i < 5; i++)
		{
			root.addChild(rewardItems[i].root);
		}

		root.addChild(banner);
		root.addChild(dailyRewardsText);
		root.addChild(iGotItButton);
		root.addChild(remindMeText);

		rewardMenuBg.setScale(32.0f);
		rewardMenuBg.setBottomLeft(-50.0f, -50.0f);
		rewardMenuBg.setColor(1.0f, 1.0f, 1.0f, 0.8f);

		dailyRewardsText.setLeftCenter(21.0f, 418.0f);
		remindMeText.setPosition(652.0f, 400.0f);
		iGotItButton.setPosition(650.0f, 64.0f);

		// The sprite is created green and then swapped to match remindMeGreen, so the state kept
		// from an earlier showing wins.
		if (!remindMeGreen)
		{
			remindMeText.setTexture(SpriteManager.getInstance().getSprite("redRemindMeText"));
		}
		else
		{
			remindMeText.setTexture(SpriteManager.getInstance().getSprite("greenRemindMeText"));
		}

		bindListeners();

	}

	private void bindListeners()
	{
		remindMeText.setClickListener(new ClickListener()
		{
			@Override
			public void onClick(float x, float y)
			{
				SoundEffects.playSoundEffect(400);
				if (remindMeGreen)
				{
					remindMeText.setTexture(SpriteManager.getInstance().getSprite("redRemindMeText"));
					remindMeGreen = false;
				}
				else
				{
					remindMeText.setTexture(SpriteManager.getInstance().getSprite("greenRemindMeText"));
					remindMeGreen = true;
				}
			}
		});

		iGotItButton.setClickListener(new ClickListener()
		{
			@Override
			public void onClick(float x, float y)
			{
				// Hiding the panel and re-enabling the game scene and its overlay hands touch
				// input back to the game.
				root.setVisible(false);
				SoundEffects.playSoundEffect(400);
				GameManager.sceneManager.gameScene.setInteractive(true);
				GameManager.sceneManager.gameScene.overlay.setTouchEnabled(true);
				SpriteManager.getInstance().releaseDailyRewardsMenu();

			}
		});
	}

	public boolean checkDailyReward()
	{
		// This also overwrites the stored visit date with today's, so a second call on the same
		// day returns 0.
		continueState = computeContinueState();
		// Any new calendar day, whether consecutive or not, resets the revive count, the chapter,
		// the first three mode unlocks and lastWeapon, and sets the lottery_first preference.
		if (continueState != 0)
		{
			Log.info("checkContinueDayFirst");
			PreferenceHelper.putBoolean(activity, "lottery_first", true);

			GameData.reviveCount = 0;
			GameData.chapter = GameData.playerLevel;
			for (int i = 0; i < 3; i++)
			{
				GameData.modeUnlocked[i] = false;
			}

			GameData.lastWeapon = 3;
			GameDatabase.savePlayer();

		}

		// State 1 advances the streak and state 2 restarts it at day 1. The cap keeps weaponType
		// within the five table rows. Example: weaponType 5 on a consecutive day becomes 6 and is
		// clamped back to 5.
		if (continueState == 1)
		{
			GameData.weaponType++;
		}
		else if (continueState != 0 && continueState == 2)
		{
			GameData.weaponType = 1;
		}
		if (GameData.weaponType >= 5)
		{
			GameData.weaponType = 5;
		}
		return continueState != 0;
	}

	public void show()
	{
		setup();
		root.setVisible(true);
		updateRewardItems();
	}

	/**
	 * weaponType must be between 1 and 5 here, because weaponType-1 selects the row of every
	 * table.
	 */
	private void updateRewardItems()
	{
		for (int k = 0; k < 5; k++)
		{
			rewardItems[k].root.setColor(1.0f, 1.0f, 1.0f, rewardAlphas[GameData.weaponType - 1][k]);
			rewardItems[k].root.setScale(rewardScales[GameData.weaponType - 1][k]);
			rewardItems[k].root.setPosition(rewardPositions[GameData.weaponType - 1][k][0], rewardPositions[GameData.weaponType - 1][k][1]);

		}

		banner.setLeftCenter(bannerPositions[GameData.weaponType - 1][0], bannerPositions[GameData.weaponType - 1][1]);
	}

	public class RewardItem
	{
		private Sprite icon;
		private Sprite countLabel;
		private Sprite typeLabel;
		private Sprite dayLabel;
		public String rewardKey;
		public Node root = new Node();

		/**
		 * Sprite names are built from the arguments. For example, ("red", "Cash", 2, 1) looks up
		 * redReward, red2, redCash and 1Day, and sets rewardKey to redCash.
		 */
		public RewardItem(String color, String type, int num, int day)
		{
			icon = new Sprite(SpriteManager.getInstance().getSprite(color + "Reward"));
			countLabel = new Sprite(SpriteManager.getInstance().getSprite(color + Integer.toString(num)));
			typeLabel = new Sprite(SpriteManager.getInstance().getSprite(color + type));
			dayLabel = new Sprite(SpriteManager.getInstance().getSprite(day + "Day"));

			root.addChild(icon);
			root.addChild(countLabel);
			root.addChild(typeLabel);
			root.addChild(dayLabel);

			rewardKey = color + type;
			icon.setPosition(0.0f, 0.0f);

			// Only blue, yellow and red get label offsets; any other color leaves typeLabel and
			// countLabel unpositioned.
			if (color.equals("blue"))
			{
				typeLabel.setPosition(26.0f, -74.0f);
				countLabel.setPosition(62.0f, -108.0f);

			}
			else if (color.equals("yellow"))
			{
				typeLabel.setPosition(27.0f, -60.0f);
				countLabel.setPosition(47.0f, -98.0f);
			}
			else if (color.equals("red"))
			{
				typeLabel.setPosition(24.0f, -56.0f);
				countLabel.setPosition(40.0f, -92.0f);
			}
			dayLabel.setCenter(icon.getWidth() / 2.0f, 16.0f);

		}

	}

	/**
	 * Month lengths indexed by zero-based month. advanceOneDay rewrites the February entry on
	 * every call to match the year being advanced.
	 */
	private int[] daysInMonth = new int[]
	{ 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

	/*
	 * return value 0: no different or 1: continue, 2: not continue
	 */
	private int computeContinueState()
	{

		// The stored date is read from GameData.shotsFired as the year, bossKills as the
		// zero-based month and zombieKills as the day, in the forms that Date.getYear and getMonth
		// return. Only the year, month and day are compared. Example: a last visit on day 10 gives
		// 1 if today is day 11 of the same month, 2 if it is day 12, and 0 if it is day 10.
		int state = 0;
		Date currentDate = new Date(System.currentTimeMillis());
		Date lastDate = new Date();
		// start from day 1 so setting the month cannot roll over into the next month
		lastDate.setDate(1);
		lastDate.setYear(GameData.shotsFired);
		lastDate.setMonth(GameData.bossKills);
		lastDate.setDate(GameData.zombieKills);

		if (compareDates(currentDate, lastDate) > 0)
		{
			Date continueDateLimit = advanceOneDay(lastDate);
			int ret = compareDates(currentDate, continueDateLimit);
			if (ret == 0)
			{
				state = 1;
			}
			else if (ret > 0)
			{
				state = 2;
			}
		}
		GameData.shotsFired = currentDate.getYear();
		GameData.bossKills = currentDate.getMonth();
		GameData.zombieKills = currentDate.getDate();

		GameDatabase.savePlayer();
		return state;
	}

	/*
	 * if equal, return 0; before, return -1; after, return 1
	 */
	private int compareDates(Date date1, Date date2)
	{
		// Compares the year, then the month, then the day. ret starts at 1 and is lowered only
		// when date1 is not later at the level being checked. Example: the same year with date1 in
		// month 2 and date2 in month 5 gives -1.
		int ret = 1;
		if (date1.getYear() <= date2.getYear())
		{
			if (date1.getYear() < date2.getYear())
			{
				ret = -1;
			}
			else
			{
				if (date1.getMonth() <= date2.getMonth())
				{
					if (date1.getMonth() < date2.getMonth())
					{
						ret = -1;
					}
					else
					{
						if (date1.getDate() <= date2.getDate())
						{
							if (date1.getDate() < date2.getDate())
							{
								ret = -1;
							}
							else
							{
								ret = 0;
							}
						}
					}
				}
			}
		}
		return ret;
	}

	private Date advanceOneDay(Date date)
	{
		// Works on the Date object it receives, so the caller's lastDate is changed in place and
		// returned.
		int year = date.getYear();
		int month = date.getMonth();
		int day = date.getDate();

		// Applies the leap-year rule to the full year: divisible by 400, or by 4 but not by 100. A
		// year divisible by 100 but not by 400 keeps 28 days.
		if ((year + 1900) % 400 == 0 || ((year + 1900) % 100) != 0 && (year + 1900) % 4 == 0)
		{
			daysInMonth[1] = 29;
		}
		else
		{
			daysInMonth[1] = 28;
		}
		day++;

		if (day > daysInMonth[month])
		{
			month++;
			day = 1;
		}

		// Example: day 31 of month 11 becomes day 32, which is over the limit, so the month
		// becomes 12 and the day 1. The month then wraps to 0 and the year goes up by one.
		if (month > 11)
		{
			month = 0;
			year++;
		}
		// Setting the day before the month cannot roll over, because whenever the month changes
		// the day is already 1.
		date.setDate(day);
		date.setMonth(month);
		date.setYear(year);

		return date;
	}

}
