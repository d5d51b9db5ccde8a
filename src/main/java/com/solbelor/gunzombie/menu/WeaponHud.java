/*
 * Builds and drives the weapon screen for whichever gun is `WeaponRegistry.defaultWeapon`: the gun
 * model, stat stars, cooling bar, ammo purchase, unlock, upgrade and equip controls. The
 * constructor creates every sprite and widget, attaches them to one child `Node`, and installs
 * per-frame update listeners for the cooling drain, the upgrade-button cross-fade, the triangle
 * blinking and the cooling-button pulse. All displayed state is read from the shared static
 * `WeaponRegistry`, `GameData` and `GameSettings`. `refreshAll()` re-derives visibility, textures
 * and texts from that state and must run after any change to the selected gun. Purchases flow from
 * click handlers to dialogs, then to the public action methods that charge currency, mutate the
 * gun and save.
 */
package com.solbelor.gunzombie.menu;

import android.app.Activity;

import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.animation.Animator;
import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.engine.scene.node.text.BitmapText;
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
	/**
	 * Shows the gun's `unlockLevel` beside the unlock-in-advance art; it is only attached to the
	 * scene when `GameSettings.firstPlay` was true at construction.
	 */
	private BitmapText             levelText;

	private Sprite           equipButton;

	/**
	 * The first three medals share one texture and the fourth uses another; `updateMedals` places
	 * them statically and `showMedal` slides one in after an upgrade.
	 */
	private Sprite          medalIcon1, medalIcon2, medalIcon3, medalIcon4;

	private Node          coolingTimer, fadeTimer;
	private Sprite             overheatWord;

	private Node          starLayer;
	/**
	 * Public so callers can reach the scrolling gun list; the triangle blink and `resumeAll` both
	 * read its `listView`.
	 */
	public WeaponListPanel       ammoPanel;

	private WeaponChangePanel unlockTip;
	/**
	 * `blinkTimer` and `flashTimer` are bare nodes that exist only to carry per-frame update
	 * listeners.
	 */
	private Node          blinkTimer, flashTimer;
	private Sprite            leftTriangle, rightTriangle, overheatWarnText,
			gunInfo;
	private Sprite             overheatWarn;

	private Sprite                background, weaponHint, disableCooling;
	/**
	 * Shown instead of `disableCooling` whenever the unlocked gun has `stockCount` above zero; its
	 * own update listener runs the cooling drain.
	 */
	private SwitchButton        accelerateCooling;
	private ProgressBar           coolingBar;
	private Sprite                circleBlack, upgradeDisable, upgradeEnable,
			circleUnlock, circleUpgrade, maxLabel, bottomLashen, bottomRound;

	private SwitchButton           buyAmmoButton;
	private Sprite                bulletIcon;
	private BitmapText             ammoCountText, ammoCostText;

	private SwitchButton          unlockButton,
			upgradeButton;

	private BitmapText             upgradeCostText, unlockCostText;
	private Sprite                unlockInfo, unlockText;

	/**
	 * Heat value shown on the bar while a paid cooling runs, on the same 0–100 scale as
	 * `stockCount` (ratio = value / 100).
	 */
	private float                 coolingValue    = 0;
	/**
	 * Amount removed from `coolingValue` per update, set to one thirtieth of the starting value so
	 * every cooling finishes in about 30 updates regardless of how hot the gun was.
	 */
	private float                 coolingStep     = 0;
	private boolean               isCooling       = false;
	/**
	 * The next four fields drive the three-state cross-fade in `initUpgradeFade`; `resume()`
	 * resets them all before setting `isUpgrading`.
	 */
	private boolean               isUpgrading     = false;
	private float                 upgradeAlpha    = 1.0f;
	private int                   upgradeState    = 0;
	private int                   upgradeFrames   = 0;

	/**
	 * Each row holds 20 star sprites, so every stat value and base value used in `refreshStars`
	 * must stay within 0–20 or the array index overflows.
	 */
	private Sprite[]             critStars       = new Sprite[20];
	private Sprite[]             dmgStars        = new Sprite[20];
	private Sprite[]             frateStars      = new Sprite[20];
	private Sprite[]             reloadStars     = new Sprite[20];

	/**
	 * When true, the flash timer plays one pulse on `accelerateCooling`; the pulse's end listener
	 * re-arms it while `stockCount` stays at 50 or more.
	 */
	private boolean               canFlash        = false;
	/**
	 * Guard flags so each triangle starts a new scale animation only after the previous one has
	 * ended, rather than restarting it on every update.
	 */
	boolean                       leftBlinkEnabled  = true;
	boolean                       rightBlinkEnabled = true;

	/**
	 * Root of everything this HUD draws; the constructor attaches it to the caller's scene, and
	 * `setAllVisible` walks its direct children.
	 */
	public Node           scene           = new Node();
	private Activity              activity;

	public WeaponHud(Node scene, Activity activity)
	{
		// Construction order matters: widgets must exist before the cooling and flash listeners
		// bind to `accelerateCooling`, and the list panel must exist before `refreshAll` calls
		// `ammoPanel.refreshAllItems()`.
		this.scene.setVisible(true);
		scene.addChild(this.scene);
		this.activity = activity;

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

		// Runs only after every widget is built, because it touches nearly all of them.
		refreshAll();

		ammoPanel.listView.setItem(WeaponRegistry.defaultWeapon, 1);

		// Slot 0 is forced visible after the refresh, independent of which gun
		// `refreshWeaponSlots` just showed.
		WeaponRegistry.weapons[0].partGroup.setVisible(true);
	}

	/**
	 * Installs a per-frame check that turns the one-shot `canFlash` flag into a repeating pulse on
	 * the accelerate-cooling button.
	 */
	private void bindFlashTimer()
	{
		flashTimer = new Node();
		scene.addChild(flashTimer);
		flashTimer.setUpdateListener(new UpdateListener()
		{

			@Override
			public void onUpdate()
			{
				if (canFlash)
				{
					// Scales 1.0 → 1.1 → 1.0 across two 20-long segments.
					Animator.getInstance()
							.animateScale(accelerateCooling, new int[]
							{ 20, 20 }, new float[]
					{ 1.0f, 1.1f, 1.0f });

					accelerateCooling.setAnimationListener(new AnimationListener()
					{
						@Override
						public void onAnimationEnd()
						{
							// Re-arms the pulse only if the gun is still at 50 or more heat when
							// the animation ends, so the pulsing stops on its own once the gun
							// cools below that.
							if (WeaponRegistry.defaultWeapon.stockCount >= 50)
							{
								canFlash = true;
							}
						}
					});
					// Cleared right after starting, so only one animation runs until the end
					// listener sets it again.
					canFlash = false;
				}
			}
		});
	}

	/**
	 * Creates the left and right arrows from one texture (the left is flipped) and makes them
	 * blink. Each arrow is hidden when the list cannot move further that way.
	 */
	private void initTriangles()
	{

		leftTriangle = new Sprite(SpriteManager.getInstance().getSprite(
				"weapon_triangle"));
		rightTriangle = new Sprite(SpriteManager.getInstance().getSprite(
				"weapon_triangle"));

		leftTriangle.flip();
		scene.addChild(leftTriangle);
		scene.addChild(rightTriangle);

		// The x positions 10 and 665 place the arrows at the two ends of the list area.
		leftTriangle.moveTo(10, 40);
		rightTriangle.moveTo(665, 40);

		blinkTimer = new Node();
		scene.addChild(blinkTimer);
		blinkTimer.setUpdateListener(new UpdateListener()
		{
			@Override
			public void onUpdate()
			{

				int level = ammoPanel.listView.getAmmoLevel();

				// For example, ammo level 0 shows only the right arrow, level 9 or more shows only
				// the left, and levels 1–8 show both.
				if (level <= 0)
				{
					leftTriangle.setVisible(false);
					rightTriangle.setVisible(true);
				}
				else if (level >= 9)
				{
					leftTriangle.setVisible(true);
					rightTriangle.setVisible(false);
				}
				else
				{
					leftTriangle.setVisible(true);
					rightTriangle.setVisible(true);
				}

				// Each arrow scales 1.0 → 1.8 → 1.0; because the guard flag is cleared here and
				// set again only in the end listener, a fresh cycle starts on the first update
				// after the previous one finishes.
				if (leftBlinkEnabled)
				{
					leftBlinkEnabled = false;
					Animator.getInstance().animateScale(
							leftTriangle, new int[]
							{ 25, 25 }, new float[]
					{ 1.0f, 1.8f, 1.0f });
					leftTriangle.setAnimationListener(new AnimationListener()
					{

						@Override
						public void onAnimationEnd()
						{
							leftBlinkEnabled = true;
						}
					});
				}

				if (rightBlinkEnabled)
				{
					rightBlinkEnabled = false;
					Animator.getInstance().animateScale(
							rightTriangle, new int[]
							{ 25, 25 }, new float[]
					{ 1.0f, 1.8f, 1.0f });
					rightTriangle.setAnimationListener(new AnimationListener()
					{

						@Override
						public void onAnimationEnd()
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
		scene.addChild(unlockTip.root);
	}

	/**
	 * Adds each registered gun's part group under this scene, lets the gun lay out its parts, and
	 * hides it. `refreshWeaponSlots` later shows only the selected gun. Empty registry slots are
	 * skipped.
	 */
	private void addWeaponSlots()
	{
		for (int i = 0; i < 12; i++)
		{
			Gun gun = WeaponRegistry.weapons[i];
			if (gun != null)
			{
				scene.addChild(gun.partGroup);
				gun.layoutParts();
				gun.partGroup.setVisible(false);
			}
		}
	}

	private void addBackground()
	{
		background = new Sprite(SpriteManager.getInstance().getGameSprite(
				"overMenuBg"));
		scene.addChild(background);
		// The background is attached before any other child.
		background.setLeftTop(0, 480);
	}

	private void initAmmoPanel()
	{
		ammoPanel = new WeaponListPanel(scene);
		ammoPanel.listView.setLeftTop(7f, 83f);
		ammoPanel.show();
	}

	/**
	 * Requires `initWidgets` to have run, since the listener is attached to `accelerateCooling`
	 * rather than to the `coolingTimer` node created here.
	 */
	public void initCoolingTimer()
	{
		coolingTimer = new Node();
		scene.addChild(coolingTimer);

		accelerateCooling.setUpdateListener(new UpdateListener()
		{
			int frameCounter = 0;

			@Override
			public void onUpdate()
			{
				if (isCooling)
				{
					// Drains the displayed heat by `coolingStep` each update. For example,
					// `stockCount` 60 gives a step of 2, so the bar empties in about 30 updates.
					// It then clamps at 0, stops, and refreshes the cooling and overheat widgets.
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
				// Every 150 updates the bar is redrawn from the gun's actual `stockCount`, which
				// also overwrites any in-progress drain display.
				if (frameCounter == 150)
				{
					frameCounter = 0;
					updateCoolingBar(WeaponRegistry.defaultWeapon.stockCount);
					coolingBar.setRatio(WeaponRegistry.defaultWeapon.stockCount * 1.0f
							/ 100);
				}
			}
		});
	}

	/**
	 * Picks the bar's overlay by heat: below 50 the plain sprite, 50 up to under 75 the "_y"
	 * sprite, 75 and above the "_r" sprite. For example, 60 selects "_y". `setRatio` must be
	 * called separately to set the fill.
	 */
	public void updateCoolingBar(float value)
	{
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

	/**
	 * Builds four rows of 20 stars in a shared child layer, all starting gray. Star i of every row
	 * sits at x = 107 + 15·i (the last, i = 19, at x = 392), and the rows sit at y 182, 162, 142
	 * and 122.
	 */
	private void initStars()
	{
		this.starLayer = scene.createChild();
		for (int i = 0; i < 20; i++)
		{
			critStars[i] = starLayer.createSprite(SpriteManager.getInstance().getSprite(
					"star_gray"));
			dmgStars[i] = starLayer.createSprite(SpriteManager.getInstance().getSprite(
					"star_gray"));
			frateStars[i] = starLayer.createSprite(SpriteManager.getInstance()
					.getSprite("star_gray"));
			reloadStars[i] = starLayer.createSprite(SpriteManager.getInstance()
					.getSprite("star_gray"));

			critStars[i].setLeftBottom(107 + i * 15, 182);
			dmgStars[i].setLeftBottom(107 + i * 15, 162);
			frateStars[i].setLeftBottom(107 + i * 15, 142);
			reloadStars[i].setLeftBottom(107 + i * 15, 122);
		}
	}

	/**
	 * Each row's state is read from a pair of gun fields: `reloadCount`, `damageMin`, `damageMax`
	 * and `fireRate`, each with its base value. In every pair the current value must be at least
	 * the base value or this throws before drawing anything.
	 */
	private void refreshStars()
	{
		if (WeaponRegistry.defaultWeapon.reloadCount < WeaponRegistry.defaultWeapon.baseReloadCount)
		{
			throw new IllegalArgumentException(
					"gun.starCrit < gun.starBaseCrit");
		}

		if (WeaponRegistry.defaultWeapon.damageMin < WeaponRegistry.defaultWeapon.baseDamageMin)
		{
			throw new IllegalArgumentException(
					"gun.starDmg < gun.starBaseDmg");
		}

		if (WeaponRegistry.defaultWeapon.damageMax < WeaponRegistry.defaultWeapon.baseDamageMax)
		{
			throw new IllegalArgumentException(
					"gun.starFRate < gun.starBaseFRate");
		}

		if (WeaponRegistry.defaultWeapon.fireRate < WeaponRegistry.defaultWeapon.baseFireRate)
		{
			throw new IllegalArgumentException(
					"gun.starReload < gun.starBaseReload");
		}

		// Per row: stars below the base value are gray, stars from base up to the current value
		// are yellow, and the rest are hidden. For example, base 3 and current 5 give gray 0–2,
		// yellow 3–4, and hidden 5–19.
		for (int i = 0; i < WeaponRegistry.defaultWeapon.baseReloadCount; i++)
		{
			critStars[i].setVisible(true);
			critStars[i].setTexture(SpriteManager.getInstance().getSprite(
					"star_gray"));
		}

		for (int i = WeaponRegistry.defaultWeapon.baseReloadCount; i < WeaponRegistry.defaultWeapon.reloadCount; i++)
		{
			critStars[i].setVisible(true);
			critStars[i].setTexture(SpriteManager.getInstance().getSprite(
					"star_yellow"));
		}

		for (int i = WeaponRegistry.defaultWeapon.reloadCount; i < 20; i++)
		{
			critStars[i].setVisible(false);
		}

		for (int i = 0; i < WeaponRegistry.defaultWeapon.baseDamageMin; i++)
		{
			dmgStars[i].setVisible(true);
			dmgStars[i].setTexture(SpriteManager.getInstance().getSprite(
					"star_gray"));
		}

		for (int i = WeaponRegistry.defaultWeapon.baseDamageMin; i < WeaponRegistry.defaultWeapon.damageMin; i++)
		{
			dmgStars[i].setVisible(true);
			dmgStars[i].setTexture(SpriteManager.getInstance().getSprite(
					"star_yellow"));
		}

		for (int i = WeaponRegistry.defaultWeapon.damageMin; i < 20; i++)
		{
			dmgStars[i].setVisible(false);
		}

		for (int i = 0; i < WeaponRegistry.defaultWeapon.baseDamageMax; i++)
		{
			frateStars[i].setVisible(true);
			frateStars[i].setTexture(SpriteManager.getInstance().getSprite(
					"star_gray"));
		}

		for (int i = WeaponRegistry.defaultWeapon.baseDamageMax; i < WeaponRegistry.defaultWeapon.damageMax; i++)
		{
			frateStars[i].setVisible(true);
			frateStars[i].setTexture(SpriteManager.getInstance().getSprite(
					"star_yellow"));
		}

		for (int i = WeaponRegistry.defaultWeapon.damageMax; i < 20; i++)
		{
			frateStars[i].setVisible(false);
		}

		for (int i = 0; i < WeaponRegistry.defaultWeapon.baseFireRate; i++)
		{
			reloadStars[i].setVisible(true);
			reloadStars[i].setTexture(SpriteManager.getInstance().getSprite(
					"star_gray"));
		}

		for (int i = WeaponRegistry.defaultWeapon.baseFireRate; i < WeaponRegistry.defaultWeapon.fireRate; i++)
		{
			reloadStars[i].setVisible(true);
			reloadStars[i].setTexture(SpriteManager.getInstance().getSprite(
					"star_yellow"));
		}

		for (int i = WeaponRegistry.defaultWeapon.fireRate; i < 20; i++)
		{
			reloadStars[i].setVisible(false);
		}

	}

	/**
	 * Drives the upgrade-button cross-fade started by `resume()`. It does nothing while
	 * `isUpgrading` is false.
	 */
	public void initUpgradeFade()
	{
		fadeTimer = new Node();
		scene.addChild(fadeTimer);

		fadeTimer.setUpdateListener(new UpdateListener()
		{
			@Override
			public void onUpdate()
			{
				if (!isUpgrading)
				{
					return;
				}

				// 0: fade to the enabled button, 1: hold, 2: fade back
				switch (upgradeState)
				{
					// Fades `upgradeDisable` out and `upgradeEnable` in by 0.1 alpha per update,
					// reaching 0 after about 10 updates. It then snaps both to exact values so
					// float drift leaves no partial transparency.
					case 0:
						upgradeDisable.setColor(1, 1, 1, upgradeAlpha);
						upgradeEnable.setColor(1, 1, 1, 1 - upgradeAlpha);
						upgradeAlpha -= 0.1f;
						if (upgradeAlpha <= 0)
						{
							upgradeState = 1;
							upgradeAlpha = 0;
							upgradeDisable.setColor(1, 1, 1, 0);
							upgradeEnable.setColor(1, 1, 1, 1);
						}
						break;
					// Holds the enabled look for 10 updates; `upgradeFrames` is only reset by
					// `resume()`.
					case 1:
						upgradeFrames++;
						if (upgradeFrames >= 10)
						{
							upgradeState = 2;
						}
						break;
					// Reverses the fade, then clears `isUpgrading` and restores state 0 and alpha
					// 1, ready for the next upgrade.
					case 2:
						upgradeDisable.setColor(1, 1, 1, upgradeAlpha);
						upgradeEnable.setColor(1, 1, 1, 1 - upgradeAlpha);
						upgradeAlpha += 0.1;
						if (upgradeAlpha >= 1)
						{
							isUpgrading = false;
							upgradeState = 0;
							upgradeAlpha = 1;
							upgradeDisable.setColor(1, 1, 1, 1);
							upgradeEnable.setColor(1, 1, 1, 0);
						}
						break;
				}
			}
		});
	}

	/**
	 * Creation must precede adding, and adding must precede layout and listener binding, because
	 * each step works on the objects made by the one before.
	 */
	public void initWidgets()
	{
		createWidgets();
		addWidgets();
		layoutWidgets();
		bindListeners();
	}

	private void createWidgets()
	{
		weaponHint = new Sprite(SpriteManager.getInstance().getSprite(
				"weapon_hint"));
		disableCooling = new Sprite(SpriteManager.getInstance().getSprite(
				"disable_cooling"));
		// Two-texture buttons take a normal texture and a "_p" texture, presumably the pressed
		// state.
		accelerateCooling = new SwitchButton(SpriteManager.getInstance()
				.getSprite("accelerate_cooling"), SpriteManager
				.getInstance().getSprite("accelerate_cooling_p"));
		// The bar starts with the plain overlay; `updateCoolingBar` swaps it by heat.
		coolingBar = new ProgressBar(SpriteManager.getInstance().getSprite(
				"weapon_cooling_progressbar_bg"), SpriteManager
				.getInstance()
				.getSprite("weapon_cooling_progressbar"),
				2);
		overheatWord = new Sprite(SpriteManager.getInstance().getSprite(
				"weapon_overheat_word"));

		circleBlack = new Sprite(SpriteManager.getInstance().getSprite(
				"circle_black"));
		upgradeDisable = new Sprite(SpriteManager.getInstance().getSprite(
				"upgrade_button_disable"));
		upgradeEnable = new Sprite(SpriteManager.getInstance().getSprite(
				"upgrade_button_enable"));
		maxLabel = new Sprite(SpriteManager.getInstance().getSprite(
				"max"));
		circleUnlock = new Sprite(SpriteManager.getInstance().getSprite(
				"circle_unlock"));
		circleUpgrade = new Sprite(SpriteManager.getInstance().getSprite(
				"circle_upgrade"));

		buyAmmoButton = new SwitchButton(SpriteManager.getInstance()
				.getSprite("buy_ammo"), SpriteManager.getInstance()
				.getSprite("buy_ammo_p"));

		bulletIcon = new Sprite(SpriteManager.getInstance().getSprite(
				"bullet_icon"));
		// Each `BitmapText` maps its glyph sprites one-to-one, in order, onto the characters of
		// its charset string. Here 10 "menu" sprites map onto the digits, so only digit strings
		// can be rendered.
		ammoCountText = new BitmapText(SpriteManager.getInstance().getSpriteArray(
				"menu", 10), "0123456789");

		// Twelve sprites map onto "0123456789cg", so cost strings such as "250c" or "30g" use a
		// trailing 'c' or 'g' to draw the currency icon.
		ammoCostText = new BitmapText(SpriteManager.getInstance().getSprites(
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

		unlockCostText = new BitmapText(SpriteManager.getInstance().getSprites(
				"weapon_num_0", "weapon_num_1",
				"weapon_num_2", "weapon_num_3",
				"weapon_num_4", "weapon_num_5",
				"weapon_num_6", "weapon_num_7",
				"weapon_num_8", "weapon_num_9",
				"weapon_cash", "weapon_gold"),
				"0123456789cg");

		upgradeCostText = new BitmapText(SpriteManager.getInstance().getSprites(
				"weapon_num_0", "weapon_num_1",
				"weapon_num_2", "weapon_num_3",
				"weapon_num_4", "weapon_num_5",
				"weapon_num_6", "weapon_num_7",
				"weapon_num_8", "weapon_num_9",
				"weapon_cash", "weapon_gold"),
				"0123456789cg");

		equipButton = new Sprite(
				SpriteManager.getInstance().getSprite(
						"equip"));

		medalIcon1 = new Sprite(SpriteManager.getInstance().getSprite(
				"weapon_medal_1"));
		medalIcon2 = new Sprite(SpriteManager.getInstance().getSprite(
				"weapon_medal_1"));
		medalIcon3 = new Sprite(SpriteManager.getInstance().getSprite(
				"weapon_medal_1"));
		medalIcon4 = new Sprite(SpriteManager.getInstance().getSprite(
				"weapon_medal_2"));

		bottomLashen = new Sprite(SpriteManager.getInstance().getSprite(
				"weapon_bottom_lashen"));
		// Stretched 32 times horizontally into a long strip, anchored at x = -120 in
		// `layoutWidgets`.
		bottomLashen.setScale(32f, 1f);

		bottomRound = new Sprite(SpriteManager.getInstance().getSprite(
				"weapon_bottom_round"));

		overheatWarn = new Sprite(SpriteManager.getInstance().getSprite(
				"overheat_warn"));
		overheatWarnText = new Sprite(SpriteManager.getInstance().getSprite(
				"overhear_warn_text"));
		gunInfo = new Sprite(SpriteManager.getInstance().getSprite(
				"guninfo_m92f"));

		unlockInfo = new Sprite(SpriteManager.getInstance().getSprite(
				"unlock_at_once_info"));
		unlockText = new Sprite(SpriteManager.getInstance().getSprite(
				"unlock_at_once_text"));

		levelText = new BitmapText(SpriteManager.getInstance().getSpriteArray(
				"menu", 10), "0123456789");
	}

	private void addWidgets()
	{
		scene.addChild(weaponHint);
		scene.addChild(bottomLashen);
		scene.addChild(bottomRound);
		scene.addChild(equipButton);
		scene.addChild(disableCooling);
		scene.addChild(accelerateCooling);
		scene.addChild(coolingBar);
		scene.addChild(overheatWord);
		scene.addChild(upgradeDisable);
		scene.addChild(upgradeEnable);

		scene.addChild(circleBlack);
		scene.addChild(maxLabel);
		scene.addChild(circleUnlock);
		scene.addChild(circleUpgrade);

		scene.addChild(buyAmmoButton);
		scene.addChild(bulletIcon);
		scene.addChild(ammoCountText);
		scene.addChild(ammoCostText);

		scene.addChild(medalIcon1);
		scene.addChild(medalIcon2);
		scene.addChild(medalIcon3);
		scene.addChild(medalIcon4);

		scene.addChild(unlockButton);
		scene.addChild(upgradeButton);
		scene.addChild(unlockCostText);
		scene.addChild(upgradeCostText);

		scene.addChild(overheatWarn);
		scene.addChild(overheatWarnText);
		scene.addChild(gunInfo);
		
		scene.addChild(unlockInfo);
		scene.addChild(unlockText);

		// The level label is attached only on a first play; later its visibility is toggled by
		// `setUnlockVisible` either way.
		if (GameSettings.firstPlay)
		{
			scene.addChild(levelText);
		}
	}

	private void layoutWidgets()
	{
		weaponHint.setLeftTop(7, 197);
		equipButton.setLeftTop(441, 186);
		// Several pairs share one position: the cooling buttons, the upgrade enable/disable
		// sprites, the unlock/upgrade buttons and their cost texts. Which one the player sees is
		// decided by the visibility set in the refresh methods.
		disableCooling.setLeftTop(441, 147);
		accelerateCooling.setLeftTop(441, 147);
		coolingBar.setLeftTop(0, 107);

		// `upgradeEnable` sits exactly over `upgradeDisable` so the alpha cross-fade appears as
		// one button changing look.
		upgradeEnable.setLeftTop(701, 157);
		upgradeDisable.setLeftTop(701, 157);
		circleBlack.setLeftTop(658, 200);
		circleUnlock.setLeftTop(701, 100);
		circleUpgrade.setLeftTop(701, 100);
		maxLabel.setLeftTop(701 + 17, 100 + 5);

		buyAmmoButton.setLeftTop(624, 297);
		bulletIcon.setLeftTop(440, 224);
		ammoCountText.setLeftTop(500, 204);
		ammoCostText.setLeftTop(728, 277);

		unlockButton.setLeftTop(625, 395);
		upgradeButton.setLeftTop(625, 395);
		unlockCostText.setLeftBottom(649, 343);
		upgradeCostText.setLeftBottom(649, 343);

		bottomRound.setLeftBottom(663, 0);

		bottomLashen.setLeftBottom(-120, 0);

		overheatWord.setLeftTop(350, 105);

		overheatWarn.setLeftTop(6, 415);
		overheatWarnText.setLeftTop(50, 415);
		gunInfo.setLeftTop(12, 415);
		
		unlockInfo.setLeftTop(622, 305);
		unlockText.setLeftTop(663, 313);

		levelText.setScale(0.67f);
		levelText.setColor(1, 1, 0, 1);
		levelText.setLeftTop(825, 274);
	}

	private void bindListeners()
	{
		// Cooling costs `coolingPrice` × `stockCount`. For example, a price of 2 and heat 40 cost
		// 80, checked against `GameData.cashLimit`. It opens the purchase dialog when affordable,
		// otherwise the not-enough dialog. Nothing happens for a locked gun apart from the sound.
		accelerateCooling.setClickListener(new ClickListener()
		{
			@Override
			public void onClick(float x, float y)
			{
				SoundEffects.playSoundEffect(400);
				if (WeaponRegistry.defaultWeapon.unlocked)
				{
					int cost = WeaponRegistry.defaultWeapon.coolingPrice
							* WeaponRegistry.defaultWeapon.stockCount;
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

		unlockButton.setClickListener(new ClickListener()
		{
			@Override
			public void onClick(float x, float y)
			{
				SoundEffects.playSoundEffect(400);
				onUnlockClicked();
			}
		});

		upgradeButton.setClickListener(new ClickListener()
		{
			@Override
			public void onClick(float x, float y)
			{
				SoundEffects.playSoundEffect(400);
				onUpgradeClicked();
			}
		});

		// The disabled-upgrade sprite doubles as a button and routes to unlock or upgrade
		// depending on the gun's state.
		upgradeDisable.setClickListener(new ClickListener()
		{
			@Override
			public void onClick(float x, float y)
			{
				SoundEffects.playSoundEffect(400);
				onPurchaseDispatch();
			}
		});

		buyAmmoButton.setClickListener(new ClickListener()
		{
			@Override
			public void onClick(float x, float y)
			{
				// Purchases are refused once the gun holds 999 bullets. Otherwise `energyLevel` is
				// the price and `energyMax` the bullets gained, paid in gold when `energyEnabled`
				// is true and in cash when it is false.
				if (WeaponRegistry.defaultWeapon.bullets < 999)
				{
					if (WeaponRegistry.defaultWeapon.energyEnabled)
					{
						if (GameData.gold >= WeaponRegistry.defaultWeapon.energyLevel)
						{
							SoundEffects.playSoundEffect(102);
							GameData.buyBulletsWithGold(-WeaponRegistry.defaultWeapon.energyLevel);
							// Caps the count at 999. For example, 980 bullets plus 30 gives 1010,
							// which is stored as 999.
							WeaponRegistry.defaultWeapon.bullets += WeaponRegistry.defaultWeapon.energyMax;
							if (WeaponRegistry.defaultWeapon.bullets > 999)
							{
								WeaponRegistry.defaultWeapon.bullets = 999;
							}
						}
						else
						{
							Log.print("dev", "购买子弹金币不足");
							// show dialog
							GameManager.uiManager.notEnoughDialog.show(1,
									WeaponRegistry.defaultWeapon.energyLevel);
						}
					}
					else
					{
						if (GameData.cashLimit >= WeaponRegistry.defaultWeapon.energyLevel)
						{
							SoundEffects.playSoundEffect(102);
							GameData.buyBulletsWithCash(-WeaponRegistry.defaultWeapon.energyLevel);
							WeaponRegistry.defaultWeapon.bullets += WeaponRegistry.defaultWeapon.energyMax;
							if (WeaponRegistry.defaultWeapon.bullets > 999)
							{
								WeaponRegistry.defaultWeapon.bullets = 999;
							}

							// The tutorial step fires only when the total lands exactly on three
							// purchases' worth (`energyMax` × 3) on the cash path with
							// `GameData.soundEnabled` set.
							if (GameData.soundEnabled
									&& WeaponRegistry.defaultWeapon.bullets == WeaponRegistry.defaultWeapon.energyMax * 3)
							{
								TutorialManager.getInstance()
										.startStep5();
							}

						}
						else
						{
							Log.print("dev", "购买子弹绿币不足");

							// show dialog
							GameManager.uiManager.notEnoughDialog.show(0,
									WeaponRegistry.defaultWeapon.energyLevel);
						}
					}
					// The ammo text and header are refreshed after every attempt, including ones
					// refused for lack of funds.
					refreshAmmoText();
					GameManager.sceneManager.resultScene.header.refreshNumbers();
				}
			}
		});

		equipButton.setClickListener(new ClickListener()
		{
			@Override
			public void onClick(float x, float y)
			{
				SoundEffects.playSoundEffect(400);
				// Only an unlocked, not-yet-equipped gun reacts. When `GameSettings.unusedCounter`
				// is 0 it equips, switches from the result layer to the loading scene and saves.
				// Otherwise it opens the change panel.
				if (WeaponRegistry.defaultWeapon.unlocked
						&& !WeaponRegistry.defaultWeapon.equipped)
				{
					if (GameSettings.unusedCounter == 0)
					{
						WeaponRegistry.defaultWeapon.equipped = true;
						refreshEquipButton();

						GameManager.sceneManager.resultScene.layer
								.setVisible(false);

						GameManager.sceneManager.loadingScene.container
								.setVisible(true);
						GameManager.sceneManager.loadingScene.startPanel.refreshEquippedGuns();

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
		// Finishes a paid cooling. It charges the same `coolingPrice` × `stockCount` that the
		// cooling button quoted, so it must run before `stockCount` is zeroed. It then hands the
		// old heat to the per-frame drain and saves.
		SoundEffects.playSoundEffect(4);
		GameData.addCash(-WeaponRegistry.defaultWeapon.coolingPrice
				* WeaponRegistry.defaultWeapon.stockCount);
		isCooling = true;
		coolingValue = WeaponRegistry.defaultWeapon.stockCount;
		coolingStep = coolingValue / 30f;
		WeaponRegistry.defaultWeapon.stockCount = 0;
		GameDatabase.saveGunData();
		GameManager.sceneManager.resultScene.header.refreshNumbers();
	}

	/**
	 * Completes a cash unlock at `cashPrices[0]`. The gun is marked unlocked before `refreshAll`
	 * so the refresh shows the owned-gun controls. Its heat is then zeroed and its ammo timer
	 * restarted from the current time before saving.
	 */
	public void startAmmoRound()
	{
		SoundEffects.playSoundEffect(9);
		GameData.addCash(-WeaponRegistry.defaultWeapon.cashPrices[0]);
		GameManager.sceneManager.resultScene.header.refreshNumbers();
		WeaponRegistry.defaultWeapon.unlocked = true;

		refreshAll();
		ammoPanel.refreshAllItems();
		// This reset happens after `refreshAll`, so the cooling widgets drawn by that refresh
		// still reflect the previous `stockCount`.
		WeaponRegistry.defaultWeapon.stockCount = 0;
		WeaponRegistry.defaultWeapon.ammoTimer.nextTime = System
				.currentTimeMillis();
		WeaponRegistry.defaultWeapon.ammoTimer.start();
		GameDatabase.saveGunData();

		// Tutorial
		if (GameData.soundEnabled)
		{
			TutorialManager.getInstance().startStep3();
		}
	}

	/**
	 * Same unlock sequence as `startAmmoRound`, but charged in gold at `price` and without the
	 * tutorial step.
	 */
	public void startUpgrade()
	{
		SoundEffects.playSoundEffect(9);
		GameData.addGold(-WeaponRegistry.defaultWeapon.price);
		GameManager.sceneManager.resultScene.header.refreshNumbers();

		WeaponRegistry.defaultWeapon.unlocked = true;

		refreshAll();
		ammoPanel.refreshAllItems();
		WeaponRegistry.defaultWeapon.stockCount = 0;
		WeaponRegistry.defaultWeapon.ammoTimer.nextTime = System
				.currentTimeMillis();
		WeaponRegistry.defaultWeapon.ammoTimer.start();
		GameDatabase.saveGunData();
	}

	/**
	 * Completes a cash upgrade: it charges the next level's price and starts the button
	 * cross-fade. The medal index and price are both computed from the pre-upgrade level, so
	 * `showMedal` must run before `startUpgrade()` changes it.
	 */
	public void resume()
	{
		SoundEffects.playSoundEffect(8);
		// For example, at level 1 this charges `cashPrices[2]` and slides in `medalIcon2`.
		GameData.addCash(-WeaponRegistry.defaultWeapon.cashPrices[WeaponRegistry.defaultWeapon.level + 1]);
		GameManager.sceneManager.resultScene.header.refreshNumbers();
		isUpgrading = true;
		upgradeState = 0;
		upgradeFrames = 0;
		upgradeAlpha = 1.0f;
		showMedal(WeaponRegistry.defaultWeapon.level + 1);
		WeaponRegistry.defaultWeapon.startUpgrade();
	}

	/**
	 * Three cases: the player has reached `unlockLevel` and pays `cashPrices[0]` in cash; the gun
	 * is premium and can be bought early for `price` in gold; otherwise a message names the
	 * required and current levels. Each affordable case only opens the purchase dialog; the charge
	 * happens in the action methods.
	 */
	private void onUnlockClicked()
	{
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
		else if (WeaponRegistry.defaultWeapon.isPremium)
		{
			if (GameData.gold >= WeaponRegistry.defaultWeapon.price)
			{
				GameManager.uiManager.purchaseDialog.show(
						1,
						101,
						WeaponRegistry.defaultWeapon.price, -1);
			}
			else
			{
				GameManager.uiManager.notEnoughDialog.show(1,
						WeaponRegistry.defaultWeapon.price);
				Log.print("dev", "解锁的金币不足");
			}
		}
		else
		{
			// The required level and the player's level are passed to `MessageFormat` in that
			// order, filling the string resource's first and second placeholders.
			String info = activity
					.getString(R.string.gun_unlock_level);
			GameManager.uiManager.pauseView.showMessage(MessageFormat.format(
					info, WeaponRegistry.defaultWeapon.unlockLevel,
					GameData.playerLevel));
		}

	}

	private void onUpgradeClicked()
	{
		// Ignores clicks while the gun reports an upgrade still in progress.
		if (WeaponRegistry.defaultWeapon.isUpgrading())
		{
			return;
		}

		if (!WeaponRegistry.defaultWeapon.isMaxLevel())
		{
			// Indexes `cashPrices` at `level + 1`, which is only reached when `isMaxLevel()` is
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
			GameManager.uiManager.pauseView.showMessage(activity
					.getString(R.string.gun_max_level));
			Log.print("dev", "当前满级");
		}
	}

	private void onPurchaseDispatch()
	{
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
		// Shows one medal per upgrade level, left to right at x 621, 662, 703 and 743. Level 0, or
		// any level above 4, leaves every medal hidden.
		int level = WeaponRegistry.defaultWeapon.level;

		medalIcon1.setVisible(false);
		medalIcon2.setVisible(false);
		medalIcon3.setVisible(false);
		medalIcon4.setVisible(false);

		switch (level)
		{
			case 1:
				medalIcon1.setVisible(true);
				medalIcon1.setLeftTop(621, 256);
				break;
			case 2:
				medalIcon1.setVisible(true);
				medalIcon1.setLeftTop(621, 256);
				medalIcon2.setVisible(true);
				medalIcon2.setLeftTop(662, 256);
				break;
			case 3:
				medalIcon1.setVisible(true);
				medalIcon1.setLeftTop(621, 256);
				medalIcon2.setVisible(true);
				medalIcon2.setLeftTop(662, 256);
				medalIcon3.setVisible(true);
				medalIcon3.setLeftTop(703, 256);
				break;
			case 4:
				medalIcon1.setVisible(true);
				medalIcon1.setLeftTop(621, 256);
				medalIcon2.setVisible(true);
				medalIcon2.setLeftTop(662, 256);
				medalIcon3.setVisible(true);
				medalIcon3.setLeftTop(703, 256);
				medalIcon4.setVisible(true);
				medalIcon4.setLeftTop(743, 256);
				break;
		}
	}

	/**
	 * Slides the newly earned medal in from x 900 to its slot over one 300-long segment. Levels
	 * outside 1–4 do nothing.
	 */
	private void showMedal(int level)
	{
		switch (level)
		{
			case 1:
				medalIcon1.setVisible(true);
				Animator.getInstance().moveInTime(medalIcon1,
						new int[]
				{ 300 }, new float[]
						{ 900f, 227.5f,
								640.5f,
								227.5f });
				break;
			case 2:
				medalIcon2.setVisible(true);
				Animator.getInstance().moveInTime(medalIcon2,
						new int[]
				{ 300 }, new float[]
						{ 900f, 227.5f,
								681.5f,
								227.5f });
				break;
			case 3:
				medalIcon3.setVisible(true);
				Animator.getInstance().moveInTime(medalIcon3,
						new int[]
				{ 300 }, new float[]
						{ 900f, 227.5f,
								722.5f,
								227.5f });
				break;
			case 4:
				medalIcon4.setVisible(true);
				Animator.getInstance().moveInTime(medalIcon4,
						new int[]
				{ 300 }, new float[]
						{ 900f, 227.5f,
								762.5f,
								227.5f });
				break;
		}
	}

	/**
	 * Shows the bullet count only for unlocked guns; a locked gun gets an empty string.
	 */
	private void refreshAmmoText()
	{
		if (WeaponRegistry.defaultWeapon.unlocked)
		{
			ammoCountText
					.setText(WeaponRegistry.defaultWeapon.bullets
							+ "");
		}
		else
		{
			ammoCountText.setText("");
		}
	}

	/**
	 * The level text is updated even when hiding, so it is already correct whenever it is next
	 * shown.
	 */
	private void setUnlockVisible(boolean enable)
	{
		unlockInfo.setVisible(enable);
		unlockText.setVisible(enable);
		levelText.setVisible(enable);
		levelText.setText(WeaponRegistry.defaultWeapon.unlockLevel
				+ "");
	}

	/**
	 * Chooses one of five layouts for the selected gun. Unlocked guns get the upgrade layout or,
	 * at max level, the MAX label layout. Locked guns get the cash-unlock, premium-unlock or
	 * no-action layout. The shared refreshers then run for all cases.
	 */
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
						.setText(WeaponRegistry.defaultWeapon.cashPrices[WeaponRegistry.defaultWeapon.level + 1]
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

			// The ammo price suffix follows the currency used by the buy-ammo handler: 'g' for
			// gold when `energyEnabled` is set, otherwise 'c' for cash.
			String type = WeaponRegistry.defaultWeapon.energyEnabled ? "g" : "c";
			ammoCostText.setText(WeaponRegistry.defaultWeapon.energyLevel + type);
			setUnlockVisible(false);
		}
		else
		{
			// Textures are reassigned in both locked branches because the premium branch swaps
			// them on the shared `unlockButton`.
			if (WeaponRegistry.defaultWeapon.unlockLevel <= GameData.playerLevel)
			{
				showUnlockButtons();
				hideUpgradeButtons();
				hideBuyAmmo();
				unlockCostText.setText(WeaponRegistry.defaultWeapon.cashPrices[0]
						+ "c");
				unlockButton.setTextures(SpriteManager.getInstance().getSprite(
										"unlock_cost"), SpriteManager
										.getInstance().getSprite(
												"unlock_cost_p"));

				setUnlockVisible(false);
			}
			else if (WeaponRegistry.defaultWeapon.isPremium)
			{
				showUnlockButtons();
				hideUpgradeButtons();
				hideBuyAmmo();

				unlockButton.setTextures(SpriteManager
										.getInstance()
										.getSprite(
												"unlock_cost_in_advance"),
								SpriteManager
										.getInstance()
										.getSprite(
												"unlock_cost_in_advance_p"));
				unlockCostText.setText(WeaponRegistry.defaultWeapon.price
						+ "g");
				setUnlockVisible(true);
			}
			else
			{
				// A locked, non-premium gun whose level is not yet reached shows no purchase
				// controls at all.
				hideBuyAmmo();
				hideUnlockButtons();
				hideUpgradeButtons();
				setUnlockVisible(false);
			}

			showUnlockLabel();
		}

		// These run for every state, so a change to any gun field is reflected once `refreshAll`
		// is called.
		refreshEquipButton();
		refreshCooling();
		refreshAmmoText();
		refreshStars();
		updateMedals();
		refreshBullet();
		refreshWeaponSlots();
		ammoPanel.refreshAllItems();
		refreshOverheatWarn();
	}

	/**
	 * At 20 or more heat the overheat warning replaces the gun info. Otherwise the info sprite is
	 * looked up as "guninfo_" plus the gun's `gunId`, so every gun needs a sprite with that name.
	 */
	private void refreshOverheatWarn()
	{
		if (WeaponRegistry.defaultWeapon.stockCount >= 20)
		{
			overheatWarn.setVisible(true);
			overheatWarnText.setVisible(true);
			gunInfo.setVisible(false);
		}
		else
		{
			overheatWarn.setVisible(false);
			overheatWarnText.setVisible(false);
			gunInfo.setVisible(true);
			gunInfo.setTexture(SpriteManager.getInstance().getSprite(
					"guninfo_"
							+ WeaponRegistry.defaultWeapon.gunId));

			gunInfo.setLeftTop(12, 415);
		}
	}

	private void refreshWeaponSlots()
	{
		// Hides every registered gun model and then shows only the selected one, so exactly one
		// model is visible afterwards.
		for (int i = 0; i < WeaponRegistry.weapons.length; i++)
		{
			WeaponRegistry.weapons[i].partGroup.setVisible(false);
		}
		WeaponRegistry.defaultWeapon.partGroup.setVisible(true);
	}

	/**
	 * A gun with heat above zero shows the active cooling button; at 50 or more heat it also
	 * starts the pulse via `canFlash`. At zero heat `canFlash` is left unchanged. A locked gun
	 * shows an empty bar.
	 */
	private void refreshCooling()
	{
		if (WeaponRegistry.defaultWeapon.unlocked)
		{
			if (WeaponRegistry.defaultWeapon.stockCount > 0)
			{
				accelerateCooling.setVisible(true);
				disableCooling.setVisible(false);
				if (WeaponRegistry.defaultWeapon.stockCount >= 50)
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
				accelerateCooling.setVisible(false);
				disableCooling.setVisible(true);
			}
			updateCoolingBar(WeaponRegistry.defaultWeapon.stockCount);
			coolingBar.setRatio(WeaponRegistry.defaultWeapon.stockCount * 1.0f / 100);
		}
		else
		{
			accelerateCooling.setVisible(false);
			disableCooling.setVisible(true);
			coolingBar.setRatio(0);
		}

	}

	/**
	 * The ammo icon switches to the shell sprite for guns with `isShell` set and is hidden
	 * entirely for locked guns.
	 */
	private void refreshBullet()
	{
		if (WeaponRegistry.defaultWeapon.unlocked)
		{
			bulletIcon.setVisible(true);
			if (WeaponRegistry.defaultWeapon.isShell)
			{
				bulletIcon.setTexture(SpriteManager.getInstance().getSprite(
						"shells_icon"));
			}
			else
			{
				bulletIcon.setTexture(SpriteManager.getInstance().getSprite(
						"bullet_icon"));
			}
		}
		else
		{
			bulletIcon.setVisible(false);
		}
	}

	/**
	 * Unlocked guns show the equip sprite, or the equipped sprite once `equipped` is set; locked
	 * guns hide it.
	 */
	public void refreshEquipButton()
	{
		if (WeaponRegistry.defaultWeapon.unlocked)
		{
			equipButton.setVisible(true);
			if (WeaponRegistry.defaultWeapon.equipped)
			{
				equipButton.setTexture(SpriteManager.getInstance().getSprite(
						"equipped"));
			}
			else
			{
				equipButton.setTexture(SpriteManager.getInstance().getSprite(
						"equip"));
			}
		}
		else
		{
			equipButton.setVisible(false);
		}
	}

	/**
	 * The next three methods make exactly one of the MAX label, unlock circle and upgrade circle
	 * visible.
	 */
	private void showMaxLabel()
	{
		maxLabel.setVisible(true);
		circleUnlock.setVisible(false);
		circleUpgrade.setVisible(false);
	}

	private void showUnlockLabel()
	{
		maxLabel.setVisible(false);
		circleUnlock.setVisible(true);
		circleUpgrade.setVisible(false);
	}

	private void showUpgradeLabel()
	{
		maxLabel.setVisible(false);
		circleUnlock.setVisible(false);
		circleUpgrade.setVisible(true);
	}

	public void showBuyAmmo()
	{
		buyAmmoButton.setVisible(true);
		ammoCostText.setVisible(true);
	}

	public void hideBuyAmmo()
	{
		buyAmmoButton.setVisible(false);
		ammoCostText.setVisible(false);
	}

	public void showUnlockButtons()
	{
		unlockButton.setVisible(true);
		unlockCostText.setVisible(true);
	}

	public void hideUnlockButtons()
	{
		unlockButton.setVisible(false);
		unlockCostText.setVisible(false);
	}

	public void showUpgradeButtons()
	{
		upgradeButton.setVisible(true);
		upgradeCostText.setVisible(true);
	}

	public void hideUpgradeButtons()
	{
		upgradeButton.setVisible(false);
		upgradeCostText.setVisible(false);
	}

	/**
	 * Despite its name, this toggles only touch input on the scene's direct children, not their
	 * visibility. Nested nodes such as the stars inherit nothing from it.
	 */
	public void setAllVisible(boolean visible)
	{
		for (int i = 0; i < scene.getChildCount(); i++)
		{
			scene.getChild(i).setTouchEnabled(visible);
		}
	}

	/**
	 * Blocks input on every child but leaves the list tappable, with scrolling disabled.
	 */
	public void hideAll()
	{
		setAllVisible(false);

		ammoPanel.listView.setTouchEnabled(true);
		ammoPanel.listView.setScrollEnabled(false);
	}

	/**
	 * The `show*` methods below lock the screen down to a single touchable control. The list is
	 * also disabled here and in `showUpgrade` but left as is in `showBuy` and `showEquip`.
	 */
	public void showUnlock()
	{
		ammoPanel.listView.setTouchEnabled(false);
		ammoPanel.listView.setScrollEnabled(false);
		setAllVisible(false);
		unlockButton.setTouchEnabled(true);
	}

	public void showUpgrade()
	{
		ammoPanel.listView.setTouchEnabled(false);
		ammoPanel.listView.setScrollEnabled(false);
		setAllVisible(false);
		upgradeButton.setTouchEnabled(true);
	}

	public void showBuy()
	{
		setAllVisible(false);
		buyAmmoButton.setTouchEnabled(true);
	}

	public void showEquip()
	{
		setAllVisible(false);
		equipButton.setTouchEnabled(true);
	}

	/**
	 * Restores touch on every child and list scrolling, undoing any of the lock-down methods.
	 */
	public void showInGame()
	{
		setAllVisible(true);
		ammoPanel.listView.setScrollEnabled(true);
	}

	/**
	 * Makes the HUD visible, refreshes it from current state, then points the list at the selected
	 * gun and selects its entry by `gunType`.
	 */
	public void resumeAll()
	{
		scene.setVisible(true);
		refreshAll();
		ammoPanel.listView.setItem(WeaponRegistry.defaultWeapon, 1);
		ammoPanel.selectItem(WeaponRegistry.defaultWeapon.gunType);
	}
}
