package com.solbelor.gunzombie.menu;

import android.app.Activity;

import com.solbelor.glengine3d.d.d.a.a_2;
import com.solbelor.glengine3d.d.k.a.b.c;
import com.solbelor.glengine3d.d.k.a.c.b;
import com.solbelor.glengine3d.d.k.a.d;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.ui.widget.ProgressBar;
import com.solbelor.gunzombie.ui.widget.SwitchButton;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.tutorial.TutorialManager;
import com.solbelor.gunzombie.weapon.Gun;
import com.solbelor.gunzombie.weapon.WeaponRegistry;
import com.solbelor.morizhanchang.R;

import java.text.MessageFormat;

public class WeaponHud
{
	private b             levelText;

	private c           equipButton;

	private c          medalIcon1, medalIcon2, medalIcon3, medalIcon4;

	private d          coolingTimer, fadeTimer;
	private c             overheatWord;

	private d          starLayer;
	private WeaponListPanel      ammoPanel;

	private WeaponChangePanel unlockTip;
	private d          blinkTimer, flashTimer;
	private c            leftTriangle, rightTriangle, overheatWarnText,
			gunInfo;
	private c             overheatWarn;

	private c                background, weaponHint, disableCooling;
	private SwitchButton        accelerateCooling;
	private ProgressBar           coolingBar;
	private c                circleBlack, upgradeDisable, upgradeEnable,
			circleUnlock, circleUpgrade, maxLabel, bottomLashen, bottomRound;

	private SwitchButton           buyAmmoButton;
	private c                bulletIcon;
	private b             ammoCountText, ammoCostText;

	private SwitchButton          unlockButton,
			upgradeButton;

	private b             upgradeCostText, unlockCostText;
	private c                unlockInfo, unlockText;

	private float                 coolingValue    = 0;
	private float                 coolingStep     = 0;
	private boolean               isCooling       = false;
	private boolean               isUpgrading     = false;
	private float                 upgradeAlpha    = 1.0f;
	private int                   upgradeState    = 0;
	private int                   upgradeFrames   = 0;

	private c[]             critStars       = new c[20];
	private c[]             dmgStars        = new c[20];
	private c[]             frateStars      = new c[20];
	private c[]             reloadStars     = new c[20];

	private boolean               canFlash        = false;
	boolean                       leftBlinkEnabled  = true;
	boolean                       rightBlinkEnabled = true;

	public d           scene           = new d();
	private Activity              activity;

	public WeaponHud(d scene, Activity activity)
	{
		this.scene.b(true);
		scene.a(this.scene);
		this.activity = activity;

		// The order matters. initCoolingTimer attaches to accelerateCooling, which is created in
		// initWidgets. The blink timer reads ammoPanel. refreshAll needs every widget, star row
		// and the panel in place.
		addBackground();
		addWeaponSlots();
		initWidgets();
		initAmmoPanel();
		initStars();
		initCoolingTimer();
		initUpgradeFade();
		initTriangles();
		bindFlashTimer();
		initUnlockTip();

		refreshAll();

		ammoPanel.listView.setItem(WeaponRegistry.defaultWeapon, 1);

		WeaponRegistry.weapons[0].rootSprite.b(true);
	}

	private void bindFlashTimer()
	{
		flashTimer = new d();
		scene.a(flashTimer);
		flashTimer.a(new com.solbelor.glengine3d.d.d.b()
		{

			@Override
			public void a()
			{
				// canFlash is a one-shot flag. It is cleared as soon as a pulse starts, and the
				// completion callback sets it again only if heat is still 50 or more, so pulses
				// repeat back to back while the weapon stays hot.
				if (canFlash)
				{
					com.solbelor.glengine3d.d.a.a_2.f()
							.c(accelerateCooling, new int[]
							{ 20, 20 }, new float[]
					{ 1.0f, 1.1f, 1.0f });

					accelerateCooling.a(new com.solbelor.glengine3d.d.a.c()
					{
						@Override
						public void a()
						{
							if (WeaponRegistry.defaultWeapon.heat >= 50)
							{
								canFlash = true;
							}
						}
					});
					canFlash = false;
				}
			}
		});
	}

	private void initTriangles()
	{

		leftTriangle = new c(SpriteManager.getInstance().getSprite(
				"weapon_triangle"));
		rightTriangle = new c(SpriteManager.getInstance().getSprite(
				"weapon_triangle"));

		leftTriangle.x();
		scene.a(leftTriangle);
		scene.a(rightTriangle);

		leftTriangle.c(10, 40);
		rightTriangle.c(665, 40);

		blinkTimer = new d();
		scene.a(blinkTimer);
		blinkTimer.a(new com.solbelor.glengine3d.d.d.b()
		{
			@Override
			public void a()
			{

				int level = ammoPanel.listView.getAmmoLevel();

				// The ammo level is treated as 0 to 9. At 0 or below the left arrow gets false and
				// the right true, at 9 or above the reverse, and in between both get true.
				if (level <= 0)
				{
					leftTriangle.b(false);
					rightTriangle.b(true);
				}
				else if (level >= 9)
				{
					leftTriangle.b(true);
					rightTriangle.b(false);
				}
				else
				{
					leftTriangle.b(true);
					rightTriangle.b(true);
				}

				// The flag keeps a new scale animation from being queued on every tick. It is set
				// back to true only in that animation's completion callback.
				if (leftBlinkEnabled)
				{
					leftBlinkEnabled = false;
					com.solbelor.glengine3d.d.a.a_2.f().c(
							leftTriangle, new int[]
							{ 25, 25 }, new float[]
					{ 1.0f, 1.8f, 1.0f });
					leftTriangle.a(new com.solbelor.glengine3d.d.a.c()
					{

						@Override
						public void a()
						{
							leftBlinkEnabled = true;
						}
					});
				}

				if (rightBlinkEnabled)
				{
					rightBlinkEnabled = false;
					com.solbelor.glengine3d.d.a.a_2.f().c(
							rightTriangle, new int[]
							{ 25, 25 }, new float[]
					{ 1.0f, 1.8f, 1.0f });
					rightTriangle.a(new com.solbelor.glengine3d.d.a.c()
					{

						@Override
						public void a()
						{
							rightBlinkEnabled = true;
						}
					});
				}

			}
		});
	}

	private void initUnlockTip()
	{
		unlockTip = new WeaponChangePanel();
		scene.a(unlockTip.root);
	}

	private void addWeaponSlots()
	{
		// Only the first 12 registry slots are added, and null slots are skipped.
		for (int i = 0; i < 12; i++)
		{
			Gun gun = WeaponRegistry.weapons[i];
			if (gun != null)
			{
				scene.a(gun.rootSprite);
				gun.layoutParts();
				gun.rootSprite.b(false);
			}
		}
	}

	private void addBackground()
	{
		background = new c(SpriteManager.getInstance().getGameSprite(
				"overMenuBg"));
		scene.a(background);
		background.h(0, 480);
	}

	private void initAmmoPanel()
	{
		ammoPanel = new WeaponListPanel(scene);
		ammoPanel.listView.h(7f, 83f);
		ammoPanel.show();
	}

	public void initCoolingTimer()
	{
		coolingTimer = new d();
		scene.a(coolingTimer);

		accelerateCooling.a(new com.solbelor.glengine3d.d.d.b()
		{
			int frameCounter = 0;

			@Override
			public void a()
			{
				if (isCooling)
				{
					// Runs only while a paid cooling is in progress. On the tick the value would
					// go negative it is clamped to 0, cooling stops, and the button and overheat
					// warning are refreshed against the zeroed heat.
					coolingValue -= coolingStep;
					if (coolingValue < 0)
					{
						coolingValue = 0;
						isCooling = false;
						refreshCooling();
						refreshOverheatWarn();
					}
					updateCoolingBar(coolingValue);
					coolingBar.setRatio(coolingValue / 100);
				}

				// periodically resync the bar with the weapon's heat
				frameCounter++;
				// The counter lives in the listener, so this check runs on every tick whether or
				// not cooling is in progress, and it overrides the animated value with the
				// weapon's real heat.
				if (frameCounter == 150)
				{
					frameCounter = 0;
					updateCoolingBar(WeaponRegistry.defaultWeapon.heat);
					coolingBar.setRatio(WeaponRegistry.defaultWeapon.heat * 1.0f
							/ 100);
				}
			}
		});
	}

	public void updateCoolingBar(float value)
	{
		// Below 50 the plain bar is used, from 50 to 74 the _y sprite, and from 75 up the _r
		// sprite.
		if (value < 50)
		{
			coolingBar.setOverlay(SpriteManager.getInstance().getSprite(
					"weapon_cooling_progressbar"));
		}
		else if (value < 75)
		{
			coolingBar.setOverlay(SpriteManager.getInstance().getSprite(
					"weapon_cooling_progressbar_y"));
		}
		else
		{
			coolingBar.setOverlay(SpriteManager.getInstance().getSprite(
					"weapon_cooling_progressbar_r"));
		}
	}

	private void initStars()
	{
		this.starLayer = scene.H();
		for (int i = 0; i < 20; i++)
		{
			critStars[i] = starLayer.a(SpriteManager.getInstance().getSprite(
					"star_gray"));
			dmgStars[i] = starLayer.a(SpriteManager.getInstance().getSprite(
					"star_gray"));
			frateStars[i] = starLayer.a(SpriteManager.getInstance()
					.getSprite("star_gray"));
			reloadStars[i] = starLayer.a(SpriteManager.getInstance()
					.getSprite("star_gray"));

			// Twenty stars per row at 15 px spacing, so x runs 107, 122 and on up to 392. The rows
			// sit 20 apart, from y 182 down to 122.
			critStars[i].e(107 + i * 15, 182);
			dmgStars[i].e(107 + i * 15, 162);
			frateStars[i].e(107 + i * 15, 142);
			reloadStars[i].e(107 + i * 15, 122);
		}
	}

	/**
	 * Each row passes true to its first entries, gives them star_gray up to the base count and
	 * star_yellow from the base up to the current value, and passes false to the rest. Rows pair
	 * as reloadCount with critStars, damageMin with dmgStars, damageMax with frateStars and
	 * fireRate with reloadStars. Each value must be at least its base count and at most 20; below
	 * base throws, above 20 would index past the arrays.
	 */
	private void refreshStars()
	{
		if (WeaponRegistry.defaultWeapon.reloadCount < WeaponRegistry.defaultWeapon.baseCritStars)
		{
			throw new IllegalArgumentException(
					"gun.starCrit < gun.starBaseCrit");
		}

		if (WeaponRegistry.defaultWeapon.damageMin < WeaponRegistry.defaultWeapon.baseDmgStars)
		{
			throw new IllegalArgumentException(
					"gun.starDmg < gun.starBaseDmg");
		}

		if (WeaponRegistry.defaultWeapon.damageMax < WeaponRegistry.defaultWeapon.baseFireRateStars)
		{
			throw new IllegalArgumentException(
					"gun.starFRate < gun.starBaseFRate");
		}

		if (WeaponRegistry.defaultWeapon.fireRate < WeaponRegistry.defaultWeapon.baseReloadStars)
		{
			throw new IllegalArgumentException(
					"gun.starReload < gun.starBaseReload");
		}

		for (int i = 0; i < WeaponRegistry.defaultWeapon.baseCritStars; i++)
		{
			critStars[i].b(true);
			critStars[i].b(SpriteManager.getInstance().getSprite(
					"star_gray"));
		}

		for (int i = WeaponRegistry.defaultWeapon.baseCritStars; i < WeaponRegistry.defaultWeapon.reloadCount; i++)
		{
			critStars[i].b(true);
			critStars[i].b(SpriteManager.getInstance().getSprite(
					"star_yellow"));
		}

		for (int i = WeaponRegistry.defaultWeapon.reloadCount; i < 20; i++)
		{
			critStars[i].b(false);
		}

		for (int i = 0; i < WeaponRegistry.defaultWeapon.baseDmgStars; i++)
		{
			dmgStars[i].b(true);
			dmgStars[i].b(SpriteManager.getInstance().getSprite(
					"star_gray"));
		}

		for (int i = WeaponRegistry.defaultWeapon.baseDmgStars; i < WeaponRegistry.defaultWeapon.damageMin; i++)
		{
			dmgStars[i].b(true);
			dmgStars[i].b(SpriteManager.getInstance().getSprite(
					"star_yellow"));
		}

		for (int i = WeaponRegistry.defaultWeapon.damageMin; i < 20; i++)
		{
			dmgStars[i].b(false);
		}

		for (int i = 0; i < WeaponRegistry.defaultWeapon.baseFireRateStars; i++)
		{
			frateStars[i].b(true);
			frateStars[i].b(SpriteManager.getInstance().getSprite(
					"star_gray"));
		}

		for (int i = WeaponRegistry.defaultWeapon.baseFireRateStars; i < WeaponRegistry.defaultWeapon.damageMax; i++)
		{
			frateStars[i].b(true);
			frateStars[i].b(SpriteManager.getInstance().getSprite(
					"star_yellow"));
		}

		for (int i = WeaponRegistry.defaultWeapon.damageMax; i < 20; i++)
		{
			frateStars[i].b(false);
		}

		for (int i = 0; i < WeaponRegistry.defaultWeapon.baseReloadStars; i++)
		{
			reloadStars[i].b(true);
			reloadStars[i].b(SpriteManager.getInstance().getSprite(
					"star_gray"));
		}

		for (int i = WeaponRegistry.defaultWeapon.baseReloadStars; i < WeaponRegistry.defaultWeapon.fireRate; i++)
		{
			reloadStars[i].b(true);
			reloadStars[i].b(SpriteManager.getInstance().getSprite(
					"star_yellow"));
		}

		for (int i = WeaponRegistry.defaultWeapon.fireRate; i < 20; i++)
		{
			reloadStars[i].b(false);
		}

	}

	public void initUpgradeFade()
	{
		fadeTimer = new d();
		scene.a(fadeTimer);

		fadeTimer.a(new com.solbelor.glengine3d.d.d.b()
		{
			@Override
			public void a()
			{
				if (!isUpgrading)
				{
					return;
				}

				// 0: fade to the enabled button, 1: hold, 2: fade back
				switch (upgradeState)
				{
					case 0:
						upgradeDisable.b(1, 1, 1, upgradeAlpha);
						upgradeEnable.b(1, 1, 1, 1 - upgradeAlpha);
						upgradeAlpha -= 0.1f;
						// Ten float steps of 0.1 may not land exactly on 0, so the alpha and both
						// button tints are pinned to exact values when the phase ends.
						if (upgradeAlpha <= 0)
						{
							upgradeState = 1;
							upgradeAlpha = 0;
							upgradeDisable.b(1, 1, 1, 0);
							upgradeEnable.b(1, 1, 1, 1);
						}
						break;
					case 1:
						upgradeFrames++;
						// Holds the faded state for 10 ticks. upgradeFrames is reset only in
						// resume(), so a new fade has to be started there.
						if (upgradeFrames >= 10)
						{
							upgradeState = 2;
						}
						break;
					case 2:
						upgradeDisable.b(1, 1, 1, upgradeAlpha);
						upgradeEnable.b(1, 1, 1, 1 - upgradeAlpha);
						// The double literal is narrowed back to float by the compound assignment.
						// Fading back takes about 10 ticks, after which isUpgrading is cleared and
						// the listener returns early again.
						upgradeAlpha += 0.1;
						if (upgradeAlpha >= 1)
						{
							isUpgrading = false;
							upgradeState = 0;
							upgradeAlpha = 1;
							upgradeDisable.b(1, 1, 1, 1);
							upgradeEnable.b(1, 1, 1, 0);
						}
						break;
				}
			}
		});
	}

	public void initWidgets()
	{
		createWidgets();
		addWidgets();
		layoutWidgets();
		bindListeners();
	}

	private void createWidgets()
	{
		weaponHint = new c(SpriteManager.getInstance().getSprite(
				"weapon_hint"));
		disableCooling = new c(SpriteManager.getInstance().getSprite(
				"disable_cooling"));
		accelerateCooling = new SwitchButton(SpriteManager.getInstance()
				.getSprite("accelerate_cooling"), SpriteManager
				.getInstance().getSprite("accelerate_cooling_p"));
		coolingBar = new ProgressBar(SpriteManager.getInstance().getSprite(
				"weapon_cooling_progressbar_bg"), SpriteManager
				.getInstance()
				.getSprite("weapon_cooling_progressbar"),
				2);
		overheatWord = new c(SpriteManager.getInstance().getSprite(
				"weapon_overheat_word"));

		circleBlack = new c(SpriteManager.getInstance().getSprite(
				"circle_black"));
		upgradeDisable = new c(SpriteManager.getInstance().getSprite(
				"upgrade_button_disable"));
		upgradeEnable = new c(SpriteManager.getInstance().getSprite(
				"upgrade_button_enable"));
		maxLabel = new c(SpriteManager.getInstance().getSprite(
				"max"));
		circleUnlock = new c(SpriteManager.getInstance().getSprite(
				"circle_unlock"));
		circleUpgrade = new c(SpriteManager.getInstance().getSprite(
				"circle_upgrade"));

		buyAmmoButton = new SwitchButton(SpriteManager.getInstance()
				.getSprite("buy_ammo"), SpriteManager.getInstance()
				.getSprite("buy_ammo_p"));

		bulletIcon = new c(SpriteManager.getInstance().getSprite(
				"bullet_icon"));
		ammoCountText = new b(SpriteManager.getInstance().getSprites(
				"menu", 10), "0123456789");

		ammoCostText = new b(SpriteManager.getInstance().getSprites(
				"weapon_num_0", "weapon_num_1",
				"weapon_num_2", "weapon_num_3",
				"weapon_num_4", "weapon_num_5",
				"weapon_num_6", "weapon_num_7",
				"weapon_num_8", "weapon_num_9",
				"weapon_cash", "weapon_gold"),
				"0123456789cg");

		unlockButton = new SwitchButton(SpriteManager.getInstance().getSprite(
				"unlock_cost"), SpriteManager.getInstance()
				.getSprite("unlock_cost_p"));
		upgradeButton = new SwitchButton(SpriteManager.getInstance()
				.getSprite("upgrade_cost"), SpriteManager
				.getInstance().getSprite("upgrade_cost_p"));

		unlockCostText = new b(SpriteManager.getInstance().getSprites(
				"weapon_num_0", "weapon_num_1",
				"weapon_num_2", "weapon_num_3",
				"weapon_num_4", "weapon_num_5",
				"weapon_num_6", "weapon_num_7",
				"weapon_num_8", "weapon_num_9",
				"weapon_cash", "weapon_gold"),
				"0123456789cg");

		upgradeCostText = new b(SpriteManager.getInstance().getSprites(
				"weapon_num_0", "weapon_num_1",
				"weapon_num_2", "weapon_num_3",
				"weapon_num_4", "weapon_num_5",
				"weapon_num_6", "weapon_num_7",
				"weapon_num_8", "weapon_num_9",
				"weapon_cash", "weapon_gold"),
				"0123456789cg");

		equipButton = new c(
				SpriteManager.getInstance().getSprite(
						"equip"));

		medalIcon1 = new c(SpriteManager.getInstance().getSprite(
				"weapon_medal_1"));
		medalIcon2 = new c(SpriteManager.getInstance().getSprite(
				"weapon_medal_1"));
		medalIcon3 = new c(SpriteManager.getInstance().getSprite(
				"weapon_medal_1"));
		medalIcon4 = new c(SpriteManager.getInstance().getSprite(
				"weapon_medal_2"));

		bottomLashen = new c(SpriteManager.getInstance().getSprite(
				"weapon_bottom_lashen"));
		bottomLashen.i(32f, 1f);

		bottomRound = new c(SpriteManager.getInstance().getSprite(
				"weapon_bottom_round"));

		overheatWarn = new c(SpriteManager.getInstance().getSprite(
				"overheat_warn"));
		overheatWarnText = new c(SpriteManager.getInstance().getSprite(
				"overhear_warn_text"));
		gunInfo = new c(SpriteManager.getInstance().getSprite(
				"guninfo_m92f"));

		unlockInfo = new c(SpriteManager.getInstance().getSprite(
				"unlock_at_once_info"));
		unlockText = new c(SpriteManager.getInstance().getSprite(
				"unlock_at_once_text"));

		levelText = new b(SpriteManager.getInstance().getSprites(
				"menu", 10), "0123456789");
	}

	private void addWidgets()
	{
		scene.a(weaponHint);
		scene.a(bottomLashen);
		scene.a(bottomRound);
		scene.a(equipButton);
		scene.a(disableCooling);
		scene.a(accelerateCooling);
		scene.a(coolingBar);
		scene.a(overheatWord);
		scene.a(upgradeDisable);
		scene.a(upgradeEnable);

		scene.a(circleBlack);
		scene.a(maxLabel);
		scene.a(circleUnlock);
		scene.a(circleUpgrade);

		scene.a(buyAmmoButton);
		scene.a(bulletIcon);
		scene.a(ammoCountText);
		scene.a(ammoCostText);

		scene.a(medalIcon1);
		scene.a(medalIcon2);
		scene.a(medalIcon3);
		scene.a(medalIcon4);

		scene.a(unlockButton);
		scene.a(upgradeButton);
		scene.a(unlockCostText);
		scene.a(upgradeCostText);

		scene.a(overheatWarn);
		scene.a(overheatWarnText);
		scene.a(gunInfo);
		
		scene.a(unlockInfo);
		scene.a(unlockText);

		// levelText joins the scene only on first play, though setUnlockVisible updates it every
		// time.
		if (GameSettings.firstPlay)
		{
			scene.a(levelText);
		}
	}

	private void layoutWidgets()
	{
		weaponHint.h(7, 197);
		equipButton.h(441, 186);
		disableCooling.h(441, 147);
		accelerateCooling.h(441, 147);
		coolingBar.h(0, 107);

		upgradeEnable.h(701, 157);
		upgradeDisable.h(701, 157);
		circleBlack.h(658, 200);
		circleUnlock.h(701, 100);
		circleUpgrade.h(701, 100);
		maxLabel.h(701 + 17, 100 + 5);

		buyAmmoButton.h(624, 297);
		bulletIcon.h(440, 224);
		ammoCountText.h(500, 204);
		ammoCostText.h(728, 277);

		unlockButton.h(625, 395);
		upgradeButton.h(625, 395);
		unlockCostText.e(649, 343);
		upgradeCostText.e(649, 343);

		bottomRound.e(663, 0);

		bottomLashen.e(-120, 0);

		overheatWord.h(350, 105);

		overheatWarn.h(6, 415);
		overheatWarnText.h(50, 415);
		gunInfo.h(12, 415);
		
		unlockInfo.h(622, 305);
		unlockText.h(663, 313);

		levelText.b(0.67f);
		levelText.b(1, 1, 0, 1);
		levelText.h(825, 274);
	}

	private void bindListeners()
	{
		accelerateCooling.a(new a_2()
		{
			@Override
			public void a(float x, float y)
			{
				SoundEffects.playSoundEffect(400);
				if (WeaponRegistry.defaultWeapon.unlocked)
				{
					// Cost scales with current heat, for example coolingPrice 3 times heat 40
					// gives 120. The dialog opens only when the cost is within GameData.cashLimit,
					// with the bound inclusive. A locked weapon gets only the sound.
					int cost = WeaponRegistry.defaultWeapon.coolingPrice
							* WeaponRegistry.defaultWeapon.heat;
					if (cost <= GameData.cashLimit)
					{
						GameManager.uiManager.purchaseDialog.show(
								0, 100,
								cost, -1);
					}
					else
					{
						GameManager.uiManager.notEnoughDialog.show(0,
								cost);
					}
				}
			}
		});

		unlockButton.a(new a_2()
		{
			@Override
			public void a(float x, float y)
			{
				SoundEffects.playSoundEffect(400);
				onUnlockClicked();
			}
		});

		upgradeButton.a(new a_2()
		{
			@Override
			public void a(float x, float y)
			{
				SoundEffects.playSoundEffect(400);
				onUpgradeClicked();
			}
		});

		upgradeDisable.a(new a_2()
		{
			@Override
			public void a(float x, float y)
			{
				SoundEffects.playSoundEffect(400);
				onPurchaseDispatch();
			}
		});

		buyAmmoButton.a(new a_2()
		{
			@Override
			public void a(float x, float y)
			{
				// Purchases are offered only below 999. After one ammoPack is added the total is
				// capped, so 990 plus a pack of 30 becomes 999 and part of the pack is lost.
				if (WeaponRegistry.defaultWeapon.ammo < 999)
				{
					if (WeaponRegistry.defaultWeapon.ammoCostsGold)
					{
						// The price charged is maxLevel, in gold when ammoCostsGold is set and in
						// cash otherwise. The buy calls receive it negated.
						if (GameData.gold >= WeaponRegistry.defaultWeapon.maxLevel)
						{
							SoundEffects.playSoundEffect(102);
							GameData.buyBulletsWithGold(-WeaponRegistry.defaultWeapon.maxLevel);
							WeaponRegistry.defaultWeapon.ammo += WeaponRegistry.defaultWeapon.ammoPack;
							if (WeaponRegistry.defaultWeapon.ammo > 999)
							{
								WeaponRegistry.defaultWeapon.ammo = 999;
							}
						}
						else
						{
							Log.print("dev", "购买子弹金币不足");
							// show dialog
							GameManager.uiManager.notEnoughDialog.show(1,
									WeaponRegistry.defaultWeapon.maxLevel);
						}
					}
					else
					{
						if (GameData.cashLimit >= WeaponRegistry.defaultWeapon.maxLevel)
						{
							SoundEffects.playSoundEffect(102);
							GameData.buyBulletsWithCash(-WeaponRegistry.defaultWeapon.maxLevel);
							WeaponRegistry.defaultWeapon.ammo += WeaponRegistry.defaultWeapon.ammoPack;
							if (WeaponRegistry.defaultWeapon.ammo > 999)
							{
								WeaponRegistry.defaultWeapon.ammo = 999;
							}

							// The comparison runs after the cap, so the tutorial step starts only
							// when the total is exactly three packs.
							if (GameData.soundEnabled
									&& WeaponRegistry.defaultWeapon.ammo == WeaponRegistry.defaultWeapon.ammoPack * 3)
							{
								TutorialManager.getInstance()
										.startStep16();
							}

						}
						else
						{
							Log.print("dev", "购买子弹绿币不足");

							// show dialog
							GameManager.uiManager.notEnoughDialog.show(0,
									WeaponRegistry.defaultWeapon.maxLevel);
						}
					}
					// Reached on both the bought and the not-enough branches.
					refreshAmmoText();
					GameManager.sceneManager.gameScene.hudPanel.refresh();
				}
			}
		});

		equipButton.a(new a_2()
		{
			@Override
			public void a(float x, float y)
			{
				SoundEffects.playSoundEffect(400);
				if (WeaponRegistry.defaultWeapon.unlocked
						&& !WeaponRegistry.defaultWeapon.equipped)
				{
					// Equipping goes ahead only while GameSettings.unusedCounter is 0. Any other
					// value opens unlockTip and leaves equipped false. The save comes last, after
					// the HUD panels have been switched.
					if (GameSettings.unusedCounter == 0)
					{
						WeaponRegistry.defaultWeapon.equipped = true;
						refreshEquipButton();

						GameManager.sceneManager.gameScene.weaponMenu
								.b(false);

						GameManager.sceneManager.hudLayer.weaponPanel
								.b(true);
						GameManager.sceneManager.hudLayer.gunPanel.reset();

						if (GameData.soundEnabled)
						{
							TutorialManager.getInstance().startStep11();
						}

						GameDatabase.saveGunData();
					}
					else
					{
						unlockTip.open();
					}
				}
			}
		});
	}

	// Actions
	public void startGame()
	{
		SoundEffects.playSoundEffect(4);
		// The charge reads heat before it is zeroed a few lines down, so the reset must stay after
		// it. With coolingPrice 3 and heat 40 the player pays 120, the same figure the accelerate
		// button quoted.
		GameData.addCash(-WeaponRegistry.defaultWeapon.coolingPrice
				* WeaponRegistry.defaultWeapon.heat);
		isCooling = true;
		coolingValue = WeaponRegistry.defaultWeapon.heat;
		// The drain is spread over 30 ticks whatever the heat was: heat 60 gives a step of 2, so
		// the bar empties after 30 ticks of the listener in initCoolingTimer.
		coolingStep = coolingValue / 30f;
		// From here on the stored heat is 0 while coolingValue keeps the old figure, so the bar
		// counts down from the previous heat instead of jumping.
		WeaponRegistry.defaultWeapon.heat = 0;
		GameDatabase.saveGunData();
		GameManager.sceneManager.gameScene.hudPanel.refresh();
	}

	public void startAmmoRound()
	{
		SoundEffects.playSoundEffect(9);
		GameData.addCash(-WeaponRegistry.defaultWeapon.cashPrices[0]);
		GameManager.sceneManager.gameScene.hudPanel.refresh();
		// unlocked is set before refreshAll so the refresh draws the unlocked layout. Heat is
		// zeroed and the cooldown timer restarted afterwards, then the data is saved.
		WeaponRegistry.defaultWeapon.unlocked = true;

		refreshAll();
		ammoPanel.refreshItems();
		WeaponRegistry.defaultWeapon.heat = 0;
		WeaponRegistry.defaultWeapon.cooldownTimer.startTime = System
				.currentTimeMillis();
		WeaponRegistry.defaultWeapon.cooldownTimer.start();
		GameDatabase.saveGunData();

		// Tutorial
		if (GameData.soundEnabled)
		{
			TutorialManager.getInstance().startStep3();
		}
	}

	public void startUpgrade()
	{
		SoundEffects.playSoundEffect(9);
		GameData.addGold(-WeaponRegistry.defaultWeapon.goldPrice);
		GameManager.sceneManager.gameScene.hudPanel.refresh();

		// Same sequence as startAmmoRound, but paid in gold with goldPrice and without the
		// tutorial step.
		WeaponRegistry.defaultWeapon.unlocked = true;

		refreshAll();
		ammoPanel.refreshItems();
		WeaponRegistry.defaultWeapon.heat = 0;
		WeaponRegistry.defaultWeapon.cooldownTimer.startTime = System
				.currentTimeMillis();
		WeaponRegistry.defaultWeapon.cooldownTimer.start();
		GameDatabase.saveGunData();
	}

	public void resume()
	{
		SoundEffects.playSoundEffect(8);
		// Charges the next level's price and animates the medal for level + 1 before the weapon's
		// own startUpgrade runs. All fade state is reset so the fade timer starts from phase 0.
		GameData.addCash(-WeaponRegistry.defaultWeapon.cashPrices[WeaponRegistry.defaultWeapon.level + 1]);
		GameManager.sceneManager.gameScene.hudPanel.refresh();
		isUpgrading = true;
		upgradeState = 0;
		upgradeFrames = 0;
		upgradeAlpha = 1.0f;
		showMedal(WeaponRegistry.defaultWeapon.level + 1);
		WeaponRegistry.defaultWeapon.startUpgrade();
	}

	private void onUnlockClicked()
	{
		// The level requirement decides the currency. Once it is met, unlocking costs
		// cashPrices[0] in cash. Before that, only weapons with canUnlockWithGold can be bought
		// early, for goldPrice. Otherwise the info bar is filled with unlockLevel as argument {0}
		// and playerLevel as {1}.
		if (GameData.playerLevel >= WeaponRegistry.defaultWeapon.unlockLevel)
		{
			if (GameData.cashLimit >= WeaponRegistry.defaultWeapon.cashPrices[0])
			{
				GameManager.uiManager.purchaseDialog.show(
						1, 100,
						WeaponRegistry.defaultWeapon.cashPrices[0], -1);
			}
			else
			{
				GameManager.uiManager.notEnoughDialog.show(0,
						WeaponRegistry.defaultWeapon.cashPrices[0]);
				Log.print("dev", "解锁的绿币不足");
			}
		}
		else if (WeaponRegistry.defaultWeapon.canUnlockWithGold)
		{
			if (GameData.gold >= WeaponRegistry.defaultWeapon.goldPrice)
			{
				GameManager.uiManager.purchaseDialog.show(
						1,
						101,
						WeaponRegistry.defaultWeapon.goldPrice, -1);
			}
			else
			{
				GameManager.uiManager.notEnoughDialog.show(1,
						WeaponRegistry.defaultWeapon.goldPrice);
				Log.print("dev", "解锁的金币不足");
			}
		}
		else
		{
			String info = activity
					.getString(R.string.gun_unlock_level);
			GameManager.uiManager.infoBar.setText(MessageFormat.format(
					info, WeaponRegistry.defaultWeapon.unlockLevel,
					GameData.playerLevel));
		}

	}

	private void onUpgradeClicked()
	{
		// Taps made while an upgrade is already running are ignored.
		if (WeaponRegistry.defaultWeapon.isUpgrading())
		{
			return;
		}

		if (!WeaponRegistry.defaultWeapon.isMaxLevel())
		{
			// Index level + 1 is the next level's price, and it is read only when isMaxLevel() is
			// false.
			if (GameData.cashLimit >= WeaponRegistry.defaultWeapon.cashPrices[WeaponRegistry.defaultWeapon.level + 1])
			{
				GameManager.uiManager.purchaseDialog.show(
						2, 100,
						WeaponRegistry.defaultWeapon.cashPrices[WeaponRegistry.defaultWeapon.level + 1], -1);
			}
			else
			{
				GameManager.uiManager.notEnoughDialog.show(0,
						WeaponRegistry.defaultWeapon.cashPrices[WeaponRegistry.defaultWeapon.level + 1]);
				Log.print("dev", "升级的绿币不足");
			}
		}
		else
		{
			GameManager.uiManager.infoBar.setText(activity
					.getString(R.string.gun_max_level));
			Log.print("dev", "当前满级");
		}
	}

	private void onPurchaseDispatch()
	{
		// The upgrade sprite doubles as the purchase button. It upgrades an unlocked weapon and
		// unlocks a locked one.
		if (WeaponRegistry.defaultWeapon.unlocked)
		{
			onUpgradeClicked();
		}
		else
		{
			onUnlockClicked();
		}
	}

	// actions end------------------------------
	private void updateMedals()
	{
		int level = WeaponRegistry.defaultWeapon.level;

		medalIcon1.b(false);
		medalIcon2.b(false);
		medalIcon3.b(false);
		medalIcon4.b(false);

		// Levels 1 to 4 give that many medals, at x 621, 662, 703 and 743. Level 0 or any other
		// value leaves all four with false.
		switch (level)
		{
			case 1:
				medalIcon1.b(true);
				medalIcon1.h(621, 256);
				break;
			case 2:
				medalIcon1.b(true);
				medalIcon1.h(621, 256);
				medalIcon2.b(true);
				medalIcon2.h(662, 256);
				break;
			case 3:
				medalIcon1.b(true);
				medalIcon1.h(621, 256);
				medalIcon2.b(true);
				medalIcon2.h(662, 256);
				medalIcon3.b(true);
				medalIcon3.h(703, 256);
				break;
			case 4:
				medalIcon1.b(true);
				medalIcon1.h(621, 256);
				medalIcon2.b(true);
				medalIcon2.h(662, 256);
				medalIcon3.b(true);
				medalIcon3.h(703, 256);
				medalIcon4.b(true);
				medalIcon4.h(743, 256);
				break;
		}
	}

	private void showMedal(int level)
	{
		// Only levels 1 to 4 animate. Each medal starts at x 900 and ends at its own x, 41 apart,
		// with a single duration of 300.
		switch (level)
		{
			case 1:
				medalIcon1.b(true);
				com.solbelor.glengine3d.d.a.a_2.f().a(medalIcon1,
						new int[]
				{ 300 }, new float[]
						{ 900f, 227.5f,
								640.5f,
								227.5f });
				break;
			case 2:
				medalIcon2.b(true);
				com.solbelor.glengine3d.d.a.a_2.f().a(medalIcon2,
						new int[]
				{ 300 }, new float[]
						{ 900f, 227.5f,
								681.5f,
								227.5f });
				break;
			case 3:
				medalIcon3.b(true);
				com.solbelor.glengine3d.d.a.a_2.f().a(medalIcon3,
						new int[]
				{ 300 }, new float[]
						{ 900f, 227.5f,
								722.5f,
								227.5f });
				break;
			case 4:
				medalIcon4.b(true);
				com.solbelor.glengine3d.d.a.a_2.f().a(medalIcon4,
						new int[]
				{ 300 }, new float[]
						{ 900f, 227.5f,
								762.5f,
								227.5f });
				break;
		}
	}

	private void refreshAmmoText()
	{
		if (WeaponRegistry.defaultWeapon.unlocked)
		{
			// A locked weapon gets an empty string instead of its ammo count.
			ammoCountText
					.a(WeaponRegistry.defaultWeapon.ammo
							+ "");
		}
		else
		{
			ammoCountText.a("");
		}
	}

	private void setUnlockVisible(boolean enable)
	{
		unlockInfo.b(enable);
		unlockText.b(enable);
		levelText.b(enable);
		// The level text always receives unlockLevel, even when the flag is false.
		levelText.a(WeaponRegistry.defaultWeapon.unlockLevel
				+ "");
	}

	public void refreshAll()
	{
		if (WeaponRegistry.defaultWeapon.unlocked)
		{
			// show buy ammo and upgrade
			if (!WeaponRegistry.defaultWeapon.isMaxLevel())
			{
				showBuyAmmo();
				showUpgradeButtons();
				hideUnlockButtons();

				upgradeCostText
						.a(WeaponRegistry.defaultWeapon.cashPrices[WeaponRegistry.defaultWeapon.level + 1]
								+ "c");

				showUpgradeLabel();
			}
			else
			{
				showBuyAmmo();
				hideUnlockButtons();
				hideUpgradeButtons();
				showMaxLabel();
			}

			// The letter picks the weapon_cash or weapon_gold glyph in the cost font, matching the
			// currency the buy button charges.
			String type = WeaponRegistry.defaultWeapon.ammoCostsGold ? "g" : "c";
			ammoCostText.a(WeaponRegistry.defaultWeapon.maxLevel + type);
			setUnlockVisible(false);
		}
		else
		{
			if (WeaponRegistry.defaultWeapon.unlockLevel <= GameData.playerLevel)
			{
				showUnlockButtons();
				hideUpgradeButtons();
				hideBuyAmmo();
				unlockCostText.a(WeaponRegistry.defaultWeapon.cashPrices[0]
						+ "c");
				// The gold branch below swaps in the in-advance sprites, so this branch has to
				// restore the normal ones every time.
				unlockButton.setSprites(SpriteManager.getInstance().getSprite(
										"unlock_cost"), SpriteManager
										.getInstance().getSprite(
												"unlock_cost_p"));

				setUnlockVisible(false);
			}
			else if (WeaponRegistry.defaultWeapon.canUnlockWithGold)
			{
				showUnlockButtons();
				hideUpgradeButtons();
				hideBuyAmmo();

				unlockButton.setSprites(SpriteManager
										.getInstance()
										.getSprite(
												"unlock_cost_in_advance"),
								SpriteManager
										.getInstance()
										.getSprite(
												"unlock_cost_in_advance_p"));
				unlockCostText.a(WeaponRegistry.defaultWeapon.goldPrice
						+ "g");
				setUnlockVisible(true);
			}
			else
			{
				hideBuyAmmo();
				hideUnlockButtons();
				hideUpgradeButtons();
				setUnlockVisible(false);
			}

			showUnlockLabel();
		}

		// Runs in every state. If refreshStars throws, the medals, bullet icon, weapon slots, list
		// state and overheat warning are left as they were.
		refreshEquipButton();
		refreshCooling();
		refreshAmmoText();
		refreshStars();
		updateMedals();
		refreshBullet();
		refreshWeaponSlots();
		ammoPanel.refreshState();
		refreshOverheatWarn();
	}

	private void refreshOverheatWarn()
	{
		// This warning uses a threshold of 20, lower than the 50 that arms the flashing button.
		// Below 20 the sprite named "guninfo_" plus the weapon name is used instead.
		if (WeaponRegistry.defaultWeapon.heat >= 20)
		{
			overheatWarn.b(true);
			overheatWarnText.b(true);
			gunInfo.b(false);
		}
		else
		{
			overheatWarn.b(false);
			overheatWarnText.b(false);
			gunInfo.b(true);
			gunInfo.b(SpriteManager.getInstance().getSprite(
					"guninfo_"
							+ WeaponRegistry.defaultWeapon.name));

			gunInfo.h(12, 415);
		}
	}

	private void refreshWeaponSlots()
	{
		for (int i = 0; i < WeaponRegistry.weapons.length; i++)
		{
			WeaponRegistry.weapons[i].rootSprite.b(false);
		}
		WeaponRegistry.defaultWeapon.rootSprite.b(true);
	}

	private void refreshCooling()
	{
		if (WeaponRegistry.defaultWeapon.unlocked)
		{
			// canFlash changes only while heat is above 0. Bar colour and fill come straight from
			// heat out of 100, so heat 40 gives a ratio of 0.4.
			if (WeaponRegistry.defaultWeapon.heat > 0)
			{
				accelerateCooling.b(true);
				disableCooling.b(false);
				if (WeaponRegistry.defaultWeapon.heat >= 50)
				{
					canFlash = true;
				}
				else
				{
					canFlash = false;
				}
			}
			else
			{
				accelerateCooling.b(false);
				disableCooling.b(true);
			}
			updateCoolingBar(WeaponRegistry.defaultWeapon.heat);
			coolingBar.setRatio(WeaponRegistry.defaultWeapon.heat * 1.0f / 100);
		}
		else
		{
			accelerateCooling.b(false);
			disableCooling.b(true);
			coolingBar.setRatio(0);
		}

	}

	private void refreshBullet()
	{
		if (WeaponRegistry.defaultWeapon.unlocked)
		{
			bulletIcon.b(true);
			if (WeaponRegistry.defaultWeapon.usesShells)
			{
				bulletIcon.b(SpriteManager.getInstance().getSprite(
						"shells_icon"));
			}
			else
			{
				bulletIcon.b(SpriteManager.getInstance().getSprite(
						"bullet_icon"));
			}
		}
		else
		{
			bulletIcon.b(false);
		}
	}

	public void refreshEquipButton()
	{
		if (WeaponRegistry.defaultWeapon.unlocked)
		{
			equipButton.b(true);
			if (WeaponRegistry.defaultWeapon.equipped)
			{
				equipButton.b(SpriteManager.getInstance().getSprite(
						"equipped"));
			}
			else
			{
				equipButton.b(SpriteManager.getInstance().getSprite(
						"equip"));
			}
		}
		else
		{
			equipButton.b(false);
		}
	}

	private void showMaxLabel()
	{
		maxLabel.b(true);
		circleUnlock.b(false);
		circleUpgrade.b(false);
	}

	private void showUnlockLabel()
	{
		maxLabel.b(false);
		circleUnlock.b(true);
		circleUpgrade.b(false);
	}

	private void showUpgradeLabel()
	{
		maxLabel.b(false);
		circleUnlock.b(false);
		circleUpgrade.b(true);
	}

	public void showBuyAmmo()
	{
		buyAmmoButton.b(true);
		ammoCostText.b(true);
	}

	public void hideBuyAmmo()
	{
		buyAmmoButton.b(false);
		ammoCostText.b(false);
	}

	public void showUnlockButtons()
	{
		unlockButton.b(true);
		unlockCostText.b(true);
	}

	public void hideUnlockButtons()
	{
		unlockButton.b(false);
		unlockCostText.b(false);
	}

	public void showUpgradeButtons()
	{
		upgradeButton.b(true);
		upgradeCostText.b(true);
	}

	public void hideUpgradeButtons()
	{
		upgradeButton.b(false);
		upgradeCostText.b(false);
	}

	public void setAllVisible(boolean visible)
	{
		// Every child reached through scene.d(i) gets the same flag. The show methods below then
		// pass true to their single widget, so that call has to come after this one.
		for (int i = 0; i < scene.h(); i++)
		{
			scene.d(i).c(visible);
		}
	}

	public void hideAll()
	{
		setAllVisible(false);

		ammoPanel.listView.c(true);
		ammoPanel.listView.g(false);
	}

	public void showUnlock()
	{
		ammoPanel.listView.c(false);
		ammoPanel.listView.g(false);
		setAllVisible(false);
		unlockButton.c(true);
	}

	public void showUpgrade()
	{
		ammoPanel.listView.c(false);
		ammoPanel.listView.g(false);
		setAllVisible(false);
		upgradeButton.c(true);
	}

	public void showBuy()
	{
		setAllVisible(false);
		buyAmmoButton.c(true);
	}

	public void showEquip()
	{
		setAllVisible(false);
		equipButton.c(true);
	}

	public void showInGame()
	{
		setAllVisible(true);
		ammoPanel.listView.g(true);
	}

	public void resumeAll()
	{
		scene.b(true);
		refreshAll();
		ammoPanel.listView.setItem(WeaponRegistry.defaultWeapon, 1);
		ammoPanel.selectItem(WeaponRegistry.defaultWeapon);
	}
}
