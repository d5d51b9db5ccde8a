/*
 * Builds and runs the game's main menu: a draggable world map with stage markers, side buttons, a
 * top bar showing coins, gems, level and progress, pulsing reward tips, and an intro panel, all
 * under one root node attached to a caller's parent node. The constructor runs setup, which
 * creates sprites, attaches them, positions them, binds touch and click handlers, fills the stat
 * texts and selects a stage, in that order. Button handlers share the buttonsEnabled flag and root
 * touch state. When a target panel does not exist yet, they load its sprites on a background
 * thread behind a loading indicator before switching to the result scene.
 */
package com.solbelor.gunzombie.menu;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

import com.solbelor.glengine3d.engine.animation.EffectListener;
import com.solbelor.glengine3d.engine.animation.EffectManager;
import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.event.touch.TouchDownListener;
import com.solbelor.glengine3d.engine.event.touch.TouchMoveListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.graph.sprite.AnimationGroup;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.engine.scene.node.sprite.animation.AnimatedSprite;
import com.solbelor.glengine3d.engine.scene.graph.sprite.anim.AnimationKey;
import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.scene.node.text.BitmapText;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.ui.ready.CloudSpawner;
import com.solbelor.gunzombie.ui.ready.LoadingGears;
import com.solbelor.gunzombie.ui.ready.MenuItem;
import com.solbelor.gunzombie.ui.ready.Radar;
import com.solbelor.gunzombie.ui.ready.TurnplateMenu;
import com.solbelor.gunzombie.ui.widget.ProgressBar;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.stage2.StageData;
import com.solbelor.gunzombie.tutorial.TutorialManager;
import com.solbelor.util.DeviceUtil;
import com.solbelor.util.prefs.Preferences;

import java.util.ArrayList;

public class MainMenuScreen {

	/**
	 * Starting position of worldNode. layoutItems adds the world node's current X/Y to each slot
	 * offset, so at setup a stage at slot 0 lands at (427 - 255, 240 - 116) = (172, 124).
	 */
	private static final float WORLD_X = 427;
	private static final float WORLD_Y = 240;
	/**
	 * Number of goldAnimGroup update ticks between replays of the full gold animation.
	 */
	private static final int GOLD_ANIM_INTERVAL = 125;

	/**
	 * Parent of every menu node. setSceneInputEnabled toggles its touch, and the game-mode
	 * starters hide it.
	 */
	public Node root;
	/**
	 * Holds menuBg and every stage item root; the menuBg drag handler translates it as one unit.
	 */
	private Node worldNode = new Node();
	private Sprite shopBtn, weaponBtn, exitBtn, freeGoldBtn, settingBtn, addMoreBtn;
	private Sprite menuBg, topBg;
	public AnimatedSprite goldAnimIdle;
	/**
	 * Switches between goldAnimIdle (key 0) and the 11-frame goldAnim (key 1).
	 */
	private AnimationGroup goldAnimGroup;
	public AnimatedSprite goldAnim;

	private Sprite levelLabel;
	private BitmapText coinText;
	private BitmapText gemText;

	private BitmapText levelText;
	public DailyRewardScreen bonusPanel;
	private TurnplateMenu weaponPanel;
	private Radar itemPanel;

	private Sprite rewardTipBlink;
	private Sprite rewardTip;
	private Sprite rewardTip2;
	public LuckyWheel shopPanel;

	/**
	 * Top-bar container for the currency, level and small buttons, added to root after the panels
	 * and the daily reward screen.
	 */
	public Node overlay;

	/**
	 * One MenuItem per stage in layout order; the same list object is handed to every item through
	 * setSiblings.
	 */
	private ArrayList<MenuItem> items;
	private ProgressBar progressBar;

	private CloudSpawner scroller;

	// offsets of the stage items relative to the world node, indexed by stage position
	private float[][] slotOffsets = {
			{ -255f, -116f },
			{ -380f, 5f },
			{ -35f, -183f },
			{ -168f, -32f },
			{ -38f, -81f },
			{ -50f, 52f },
			{ 67f, 93f },
			{ -316f, 130f },
			{ 130f, 138f },
			{ 164f, -22f } };

	private Activity activity;
	/**
	 * Gates for the looping pulse effects: each gate is cleared when its effect starts and set
	 * again from the effect-finished callback, so each tip runs at most one effect at a time.
	 */
	private boolean rewardTip2Enabled = true;
	private boolean rewardTipEnabled = true;
	private boolean rewardTipBlinkEnabled = true;

	/**
	 * root is attached to the parent and scroller is created before setup, because addToScene adds
	 * scroller.group and setup starts it.
	 */
	public MainMenuScreen(Node parentNode, Activity activity) {

		this.root = new Node();
		this.root.setVisible(true);
		parentNode.addChild(this.root);
		this.activity = activity;
		this.scroller = new CloudSpawner();
		this.setup();
	}

	/**
	 * Order matters: createSprites must build the nodes that addToScene attaches, addToScene
	 * creates bonusPanel and the items list that placeSprites and selectFirstItem use, and
	 * refreshStats needs the text nodes already placed.
	 */
	public void setup() {
		this.createSprites();
		this.addToScene();
		this.placeSprites();
		this.bindTouchListeners();
		this.bindButtons();
		this.refreshStats();

		this.selectFirstItem();

		this.scroller.launchMiddleClouds();
		this.scroller.start();

	}

	/**
	 * worldNode becomes root's first child, so later calls that walk root's children reach it
	 * first; the items list must exist before layoutItems runs.
	 */
	private void initItemList() {
		this.root.addChild(worldNode);
		this.worldNode.addChild(this.menuBg);
		this.worldNode.moveTo(WORLD_X, WORLD_Y);

		this.items = new ArrayList<MenuItem>(10);

		this.layoutItems(GameManager.sceneContext.handler.monsters);
	}

	/**
	 * Rebuilds the map from scratch: every worldNode child and every list entry are dropped,
	 * menuBg is re-added first, then each stage's item. Requires initItemList to have created
	 * items, and each stage's positionIndex must be 0 to 9 or the slotOffsets lookup throws. An
	 * empty list leaves only the background.
	 */
	public void layoutItems(ArrayList<StageData> stages) {
		this.worldNode.removeAllChildren();

		this.worldNode.addChild(this.menuBg);

		this.items.clear();
		int length = stages.size();
		for (int i = 0; i < length; ++i) {
			final StageData stage = stages.get(i);
			MenuItem item = stage.menuItem;
			// Each item gets the list being filled, so once the loop ends every item sees all its
			// siblings through that shared reference.
			item.setSiblings(this.items);
			this.worldNode.addChild(item.root);
			item.root.moveTo(this.worldNode.getX()
					+ this.slotOffsets[stage.positionIndex][0],
					this.slotOffsets[stage.positionIndex][1] + this.worldNode.getY());
			this.items.add(item);
		}
	}

	/**
	 * Only builds nodes from SpriteManager keys; nothing is attached or positioned here.
	 */
	private void createSprites() {
		this.menuBg = new Sprite(SpriteManager.getInstance().getSprite("menu_bg"));
		this.topBg = new Sprite(
				SpriteManager.getInstance().getSprite("menu_top_bg"));
		this.shopBtn = new Sprite(
				SpriteManager.getInstance().getSprite("btn_shop"));

		this.weaponBtn = new Sprite(SpriteManager.getInstance().getSprite("btn_weapon"));
		this.exitBtn = new Sprite(SpriteManager.getInstance().getSprite("exit_btn"));
		this.freeGoldBtn = new Sprite(SpriteManager.getInstance().getSprite("btn_freegold"));

		this.goldAnim = new AnimatedSprite(
				SpriteManager.getInstance().getSpriteArray(
						"menu_gold_animation", 11), new AnimationKey(1), new int[] {
						2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 });
		// When the 11-frame animation ends, the group falls back to the idle key 0 until the
		// update counter triggers it again.
		this.goldAnim.setOnAnimationEnd(new AnimationListener() {
			AnimationKey idleState = new AnimationKey(0);

			@Override
			public void onAnimationEnd() {
				goldAnimGroup.switchTo(idleState);
			}
		});
		this.goldAnimIdle = new AnimatedSprite(
				SpriteManager.getInstance().getSpriteArray(
						"menu_gold_animation", 1), new AnimationKey(0), new int[] { 2 });
		this.goldAnimGroup = new AnimationGroup(new AnimatedSprite[] { this.goldAnimIdle,
				this.goldAnim });

		// replays the gold animation every GOLD_ANIM_INTERVAL updates
		this.goldAnimGroup.setOnUpdate(new UpdateListener() {
			int counter = 0;
			int limit = GOLD_ANIM_INTERVAL;
			AnimationKey state = new AnimationKey(1);

			@Override
			public void onUpdate() {
				// The counter resets at the limit, so with 125 the animation restarts on ticks
				// 125, 250, 375 and so on.
				this.counter++;
				if (this.counter == this.limit) {
					this.counter = 0;
					goldAnimGroup.switchTo(state);
				}
			}
		});

		this.settingBtn = new Sprite(SpriteManager.getInstance().getSprite("menu_setting"));
		this.addMoreBtn = new Sprite(SpriteManager.getInstance().getSprite("btn_addmore"));
		this.introBtn = new Sprite(SpriteManager.getInstance().getSprite("game_intro_btn"));
		this.moreGamesBtn = new Sprite(SpriteManager.getInstance().getSprite("game_more_btn"));

		this.levelLabel = new Sprite(SpriteManager.getInstance().getSprite("label_level"));
		this.progressBar = new ProgressBar(SpriteManager.getInstance().getSprite("menu_progress_bg"),
				SpriteManager.getInstance().getSprite("menu_progress"), 1);

		// Each digit font maps 10 glyph frames to the characters "0123456789", so only digit
		// strings can be shown; refreshStats writes "0" instead of negative numbers for this
		// reason.
		this.coinText = new BitmapText(SpriteManager.getInstance()
				.getSpriteArray("menu", 10), "0123456789");
		this.coinText.setTextScale(0.8f);
		this.gemText = new BitmapText(SpriteManager.getInstance()
				.getSpriteArray("menu", 10), "0123456789");
		this.gemText.setLetterSpacing(0.8f);
		this.levelText = new BitmapText(SpriteManager.getInstance()
				.getSpriteArray("menu", 10), "0123456789");

		this.itemPanel = new Radar();
		this.weaponPanel = new TurnplateMenu();
		this.shopPanel = new LuckyWheel();
		this.overlay = new Node();

		this.rewardTip = new Sprite(SpriteManager.getInstance().getSprite("newRewardTip"));
		this.rewardTipBlink = new Sprite(SpriteManager.getInstance().getSprite("newRewardTip"));
		this.rewardTip2 = new Sprite(SpriteManager.getInstance().getSprite("newRewardTip2"));

		this.gameIntro = new Sprite(SpriteManager.getInstance().getSprite("game_intro"));
		this.gameIntro.setVisible(false);
		// A fully transparent copy of the intro image scaled 3x; its larger area takes the click
		// that closes the intro.
		this.introGlow = new Sprite(SpriteManager.getInstance().getSprite("game_intro"));
		this.introGlow.setColor(1f, 1f, 1f, 0f);
		this.introGlow.setScale(3f);
		this.introGlow.setVisible(false);
	}

	/**
	 * Only the shop panel has textures loaded through this call.
	 */
	public void loadTextures() {

		this.shopPanel.loadTextures();
	}

	/**
	 * rewardTip2 is parented to weaponPanel.root, so it follows that panel's position and
	 * visibility. bonusPanel is created here because placeSprites reads it right after.
	 */
	public void addToScene() {
		this.initItemList();

		this.root.addChild(weaponPanel.root);
		this.root.addChild(itemPanel.root);
		this.root.addChild(shopBtn);
		this.root.addChild(weaponBtn);
		this.root.addChild(exitBtn);
		this.weaponPanel.root.addChild(this.rewardTip2);

		this.root.addChild(this.scroller.group);
		this.root.addChild(this.rewardTip);
		this.root.addChild(this.introGlow);
		this.root.addChild(this.gameIntro);

		this.shopPanel.initialize(this.root, this.activity);

		this.bonusPanel = new DailyRewardScreen(this.root, this.activity);
		this.root.addChild(this.overlay);
		this.overlay.addChild(this.topBg);

		DeviceUtil.detect();

		 this.overlay.addChild(this.settingBtn);
		 this.overlay.addChild(this.addMoreBtn);
		 this.overlay.addChild(this.introBtn);
		 this.overlay.addChild(this.moreGamesBtn);
		 this.overlay.addChild(this.levelLabel);
		 this.overlay.addChild(this.progressBar);
		 this.overlay.addChild(this.coinText);
		 this.overlay.addChild(this.gemText);
		 this.overlay.addChild(this.levelText);

		this.overlay.addChild(this.rewardTipBlink);

		this.weaponPanel.startSpinning();
		this.itemPanel.startSweep();

		// Click effects are switched off for the top-bar sprites and the free-gold button.
		this.addMoreBtn.setClickEffectDisabled(true);
		this.introBtn.setClickEffectDisabled(true);
		this.moreGamesBtn.setClickEffectDisabled(true);
		this.settingBtn.setClickEffectDisabled(true);
		this.levelLabel.setClickEffectDisabled(true);
		this.freeGoldBtn.setClickEffectDisabled(true);
	}

	/**
	 * Also sets buttonsEnabled, which gates the shop, weapon, exit and add-more handlers; overlay
	 * touch is left unchanged.
	 */
	public void setInteractive(boolean isInteractive) {
		this.worldNode.setTouchEnabled(isInteractive);
		this.weaponPanel.root.setTouchEnabled(isInteractive);
		this.itemPanel.root.setTouchEnabled(isInteractive);
		this.buttonsEnabled = isInteractive;
	}

	/**
	 * Changes only the touch flags of six buttons; the buttonsEnabled gate is not affected.
	 */
	public void setButtonsEnabled(boolean enabled) {
		this.shopBtn.setTouchEnabled(enabled);
		this.weaponBtn.setTouchEnabled(enabled);
		this.exitBtn.setTouchEnabled(enabled);
		this.addMoreBtn.setTouchEnabled(enabled);
		this.introBtn.setTouchEnabled(enabled);
		this.moreGamesBtn.setTouchEnabled(enabled);
	}

	/**
	 * Top-bar items sit near y 470 to 480 and the drag handler treats y above 400 as the top bar,
	 * so larger y values are higher on screen.
	 */
	private void placeSprites() {
		this.topBg.setLeftTop(0f, 480f);

		this.shopBtn.setLeftTop(652f, 380f);

		this.weaponBtn.setLeftTop(652f, 320f);

		this.exitBtn.setLeftTop(732f, 260f);

		this.freeGoldBtn.setLeftTop(450f, 469f);

		this.goldAnimGroup.setLeftTop(400f, 478f);

		this.settingBtn.setLeftTop(638f, 468f);

		this.addMoreBtn.setLeftTop(303f, 470f);

		this.introBtn.setLeftTop(388f, 470f);

		this.moreGamesBtn.setLeftTop(513f, 470f);

		this.levelLabel.setLeftTop(700f, 474f);

		this.progressBar.setLeftTop(700f, 429f);

		this.coinText.setTextPosition(78f, 454f);

		this.gemText.setTextPosition(210f, 454f);

		this.levelText.setTextPosition(788f, 454f);

		this.weaponPanel.root.setLeftTop(770f, 55f);
		this.itemPanel.root.setLeftTop(45f, 380f);

		this.gameIntro.moveTo(420f, 215f);
		introGlow.moveTo(420f, 240f);

		// When a daily reward is due and soundEnabled is false, reward sprites load on a new
		// thread, which then shows the bonus panel and blocks the world and overlay.
		// buttonsEnabled then keeps its default false. Otherwise the menu becomes interactive at
		// once.
		if (this.bonusPanel.checkDailyReward() && !GameData.soundEnabled) {
			new Thread() {
				@Override
				public void run() {
					SpriteManager.getInstance().loadDailyRewards();

					bonusPanel.show();
					setInteractive(false);
					overlay.setTouchEnabled(false);
				}
			}.start();
		} else {
			this.setInteractive(true);
		}

		this.rewardTip.setLeftTop(15f, 355f);
		this.rewardTipBlink.setLeftTop(720f, 430f);
		rewardTip2.setLeftTop(734f, 145f);

		// refreshStats repeats this preference check, so the tip also updates after later stat
		// refreshes.
		if (Preferences.getBoolean(this.activity, "lottery_first", false) == true) {
			this.setRewardTip2Visible(true);
		} else {
			this.setRewardTip2Visible(false);
		}
	}

	private void bindTouchListeners() {
		// Records the drag start point; presses in the top bar (y above 400) are ignored and leave
		// the last point unchanged.
		this.menuBg.setOnTouchDown(new TouchDownListener() {
			@Override
			public void onTouchDown(float x, float y) {
				// touches on the top bar do not drag the map
				if (y > 400f) {
					return;
				}

				touchX = x;
				touchY = y;
			}
		});

		// Moves the map by the change since the last touch event, then clamps it so menuBg still
		// covers the 854-wide view with its top at least at 435 and its bottom at most 0.
		this.menuBg.setOnTouchMove(new TouchMoveListener() {

			@Override
			public void onTouchMove(float x, float y) {
				if (y > 400f) {
					return;
				}

				float dx = x - touchX;
				float dy = y - touchY;
				touchX = x;
				touchY = y;

				// keep the background covering the visible area
				if (menuBg.getLeft() + dx > 0) {
					dx = 0 - menuBg.getLeft();
				}

				if (menuBg.getRight() + dx < 854f) {
					dx = 854f - menuBg.getRight();
				}

				if (menuBg.getTop() + dy < 435f) {
					dy = 435f - menuBg.getTop();
				}

				if (menuBg.getBottom() + dy > 0) {
					dy = 0 - menuBg.getBottom();
				}

				// Dragging is suppressed while any stage item is selecting, but the touch point
				// was already updated, so the map does not jump once selection ends.
				boolean stop = false;

				for (int i = 0; i < items.size(); i++) {
					if (items.get(i).isSelecting()) {
						stop = true;
						break;
					}
				}

				if (!stop) {
					worldNode.translate(dx, dy);
					// Clouds get the clamped delta scaled by 1.3; a 10-pixel drag passes 13.
					scroller.setPosition(dx * 1.3f, dy * 1.3f);
				}
			}
		});

		// Each update checks the gate and, when it is open, starts a scale pulse (5 keyframes over
		// 4 segments of 80, 30, 30 and 60 ticks) together with a rocking rotation. This repeats
		// for as long as updates arrive.
		this.rewardTip.setOnUpdate(new UpdateListener() {

			@Override
			public void onUpdate() {
				if (rewardTipEnabled == true) {
					rewardTipEnabled = false;
					EffectManager.getInstance().scale(rewardTip,
							new int[] { 80, 30, 30, 60 }, new float[] { 1f, 1f,
									0.7f, 1f, 1f });
					EffectManager.getInstance().rotate(rewardTip,
							new int[] { 15, 15, 15, 15 }, 44, 380f, new float[] {
									0, -15, 0, 15, 0 });
					// The finished listener is registered again on every cycle, and it is the only
					// place the gate reopens.
					rewardTip.setOnEffectFinished(new EffectListener() {

						@Override
						public void onEffectFinished() {
							rewardTipEnabled = true;
						}
					});
				}
			}
		});

		// Same gated loop with a scale of 1, 0.8, 1 over two 20-tick segments.
		this.rewardTipBlink.setOnUpdate(new UpdateListener() {

			@Override
			public void onUpdate() {
				if (rewardTipBlinkEnabled == true) {
					rewardTipBlinkEnabled = false;
					EffectManager.getInstance().scale(rewardTipBlink,
							new int[] { 20, 20 }, new float[] { 1f, 0.8f, 1f });
					rewardTipBlink.setOnEffectFinished(new EffectListener() {

						@Override
						public void onEffectFinished() {
							rewardTipBlinkEnabled = true;
						}
					});
				}
			}
		});

		this.rewardTip2.setOnUpdate(new UpdateListener() {

			@Override
			public void onUpdate() {
				if (rewardTip2Enabled == true) {
					rewardTip2Enabled = false;
					EffectManager.getInstance().scale(rewardTip2,
							new int[] { 20, 20 }, new float[] { 1f, 0.8f, 1f });
					rewardTip2.setOnEffectFinished(new EffectListener() {

						@Override
						public void onEffectFinished() {
							rewardTip2Enabled = true;
						}
					});
				}

			}
		});

	}

	/**
	 * Hides this menu and hands input to the result scene with panel arguments (2, 1), recording
	 * selectedIndex 2 before showing the upgrade view.
	 */
	private void startGameMode2() {
		GameManager.sceneManager.resultScene.switchPanel(2, 1);
		root.setVisible(false);
		GameManager.sceneManager.resultScene.layer.setTouchEnabled(true);
		GameManager.sceneManager.resultScene.header.show();
		GameSettings.selectedIndex = 2;

		GameActivity.showUpgrade();

	}

	/**
	 * Same handoff as startGameMode2, but with panel arguments (1, 1) and selectedIndex 1.
	 */
	private void startGameMode1() {

		GameManager.sceneManager.resultScene.switchPanel(1, 1);
		root.setVisible(false);
		GameManager.sceneManager.resultScene.layer.setTouchEnabled(true);
		GameManager.sceneManager.resultScene.header.show();
		GameSettings.selectedIndex = 1;

		GameActivity.showUpgrade();
	}

	/**
	 * Ignored unless buttonsEnabled. Root touch is disabled before either path, so repeated taps
	 * cannot start a second load. When sidePanel is missing, the shop sprites load and the panel
	 * is created on a new thread, and the mode switch follows the load.
	 */
	public void onAddMoreClicked() {
		if (buttonsEnabled) {
			SoundEffects.playSoundEffect(400);
			this.setSceneInputEnabled(false);

			if (GameManager.sceneManager.resultScene.sidePanel == null) {
				LoadingGears.getInstance().showDimmed();
				new Thread() {
					@Override
					public void run() {
						SpriteManager.getInstance().loadShop();
						GameManager.sceneManager.resultScene.createSidePanel();

						LoadingGears.getInstance().hide();
						startGameMode2();
					}
				}.start();
			} else
				startGameMode2();
		}
	}

	private void bindButtons() {
		// Follows the same flow as onAddMoreClicked but plays sound 1; the buttonsEnabled check
		// and the root-touch disable happen before any loading.
		shopBtn.setOnClick(new ClickListener() {

			@Override
			public void onClick(float x, float y) {
				Log.debug("dev", "btnStore");
				if (buttonsEnabled) {
					setSceneInputEnabled(false);

					SoundEffects.playSoundEffect(1);

					if (GameManager.sceneManager.resultScene.sidePanel == null) {
						LoadingGears.getInstance().showDimmed();
						new Thread() {
							@Override
							public void run() {
								SpriteManager.getInstance().loadShop();
								GameManager.sceneManager.resultScene.createSidePanel();

								LoadingGears.getInstance().hide();
								startGameMode2();
							}
						}.start();
					} else
						startGameMode2();
				}
			}
		});

		// Opens mode 1 and creates storePanel on a background thread when it is missing. The
		// tutorial's first step runs only on that first-load path and only when soundEnabled is
		// true.
		weaponBtn.setOnClick(new ClickListener() {

			@Override
			public void onClick(float x, float y) {
				Log.debug("dev", "btnWeapon");
				if (buttonsEnabled) {
					SoundEffects.playSoundEffect(0);

					setSceneInputEnabled(false);
					if (GameManager.sceneManager.resultScene.storePanel == null) {
						LoadingGears.getInstance().showDimmed();
						new Thread() {
							@Override
							public void run() {
								SpriteManager.getInstance().loadWeaponText();
								GameManager.sceneManager.resultScene.createStorePanel();

								LoadingGears.getInstance().hide();
								startGameMode1();

								if (GameData.soundEnabled) {
									showOverlay();
									TutorialManager.getInstance().startStep1();
								}
							}
						}.start();
					} else
						startGameMode1();
				}
			}
		});

		exitBtn.setOnClick(new ClickListener() {

			@Override
			public void onClick(float x, float y) {
				if (buttonsEnabled) {
					GameActivity.instance.menu.exitGame();
				}
			}
		});

		// Widens the hit area to 45 by 45 independently of the sprite image.
		this.settingBtn.setTouchSize(45f, 45F);
		// Acts on gameScene and menuScene rather than this screen, and runs without checking
		// buttonsEnabled.
		this.settingBtn.setOnClick(new ClickListener() {

			@Override
			public void onClick(float x, float y) {
				Log.debug("dev", "_btnSet");
				SoundEffects.playSoundEffect(400);
				GameManager.sceneManager.gameScene.slideOutButtons();
				GameManager.sceneManager.gameScene.hideWeaponPanel();
				GameManager.sceneManager.gameScene.setSceneInputEnabled(false);
				GameManager.sceneManager.gameScene.overlay.setTouchEnabled(false);
				GameManager.sceneManager.menuScene.show();
			}
		});

		this.freeGoldBtn.setTouchSize(160f, 45f);
		// This handler and the gold animation's click handler below only log and play a sound.
		this.freeGoldBtn.setOnClick(new ClickListener() {

			@Override
			public void onClick(float x, float y) {
				Log.debug("dev", "btnFreeGold");
				SoundEffects.playSoundEffect(400);
			}
		});

		this.goldAnimGroup.setOnClick(new ClickListener() {

			@Override
			public void onClick(float x, float y) {
				Log.debug("dev", "btnFreeGold");
				SoundEffects.playSoundEffect(400);
			}
		});

		this.addMoreBtn.setTouchSize(100f, 45F);
		this.addMoreBtn.setOnClick(new ClickListener() {

			@Override
			public void onClick(float x, float y) {
				Log.debug("dev", "btnAddMore");
				onAddMoreClicked();
			}
		});

		this.introBtn.setOnClick(new ClickListener() {

			@Override
			public void onClick(float x, float y) {
				SoundEffects.playSoundEffect(400);
				showIntro();
			}
		});

		this.moreGamesBtn.setOnClick(new ClickListener() {

			@Override
			public void onClick(float x, float y) {
				SoundEffects.playSoundEffect(400);
				GameInterface.viewMoreGames(GameActivity.instance);
			}
		});

		this.levelLabel.setTouchSize(150F, 60F);
		// Blocks this screen and the game scene overlay, then loads the achievement words and
		// builds the story and battle scenes when either is missing. storyScene.hide(true) runs
		// last in both paths.
		this.levelLabel.setOnClick(new ClickListener() {

			@Override
			public void onClick(float x, float y) {
				Log.debug("dev", "labelLevel");
				SoundEffects.playSoundEffect(400);

				setInteractive(false);
				GameManager.sceneManager.gameScene.overlay.setTouchEnabled(false);

				if (SpriteManager.getInstance().achieveMenuElement1Group == null
						|| GameManager.sceneManager.storyScene == null) {
					LoadingGears.getInstance().showDimmed();
					new Thread() {
						@Override
						public void run() {
							SpriteManager.getInstance().loadAchieveMenuWords();

							GameManager.sceneManager.showStory();
							GameManager.sceneManager.showBattle();
							LoadingGears.getInstance().hide();
							GameManager.sceneManager.storyScene.hide(true);
						}
					}.start();
				} else
					GameManager.sceneManager.storyScene.hide(true);
			}
		});

		// Only the achievement sprite group is checked here, not storyScene; both paths end with
		// battleScene.slideIn.
		this.rewardTip.setOnClick(new ClickListener() {

			@Override
			public void onClick(float x, float y) {

				GameManager.sceneManager.gameScene.setInteractive(false);
				GameManager.sceneManager.gameScene.overlay.setTouchEnabled(false);

				if (SpriteManager.getInstance().achieveMenuElement1Group == null) {
					LoadingGears.getInstance().showDimmed();
					new Thread() {
						@Override
						public void run() {
							SpriteManager.getInstance().loadAchieveMenuWords();

							GameManager.sceneManager.showStory();
							GameManager.sceneManager.showBattle();
							LoadingGears.getInstance().hide();
							GameManager.sceneManager.battleScene.slideIn();
						}
					}.start();
				} else {
					GameManager.sceneManager.battleScene.slideIn();
				}
			}
		});

		// Same loading flow as the level label, but ends with hide(false) and leaves the game
		// scene overlay touch unchanged.
		this.rewardTipBlink.setOnClick(new ClickListener() {

			@Override
			public void onClick(float x, float y) {

				SoundEffects.playSoundEffect(400);
				setInteractive(false);

				if (SpriteManager.getInstance().achieveMenuElement1Group == null
						|| GameManager.sceneManager.storyScene == null) {
					LoadingGears.getInstance().showDimmed();
					new Thread() {
						@Override
						public void run() {
							SpriteManager.getInstance().loadAchieveMenuWords();

							GameManager.sceneManager.showStory();
							GameManager.sceneManager.showBattle();
							LoadingGears.getInstance().hide();
							GameManager.sceneManager.storyScene.hide(false);
						}
					}.start();
				} else
					GameManager.sceneManager.storyScene.hide(false);
			}
		});

		// Any earlier handlers on both intro sprites are cleared; afterwards only introGlow gets a
		// click, which closes the intro.
		this.gameIntro.setTouchBlocking(true);
		this.gameIntro.setOnClick((ClickListener) null);
		this.introGlow.setTouchBlocking(true);
		this.introGlow.setOnClick((ClickListener) null);
		this.introGlow.setOnTouchMove((TouchMoveListener) null);

		this.introGlow.setOnClick(new ClickListener() {

			@Override
			public void onClick(float x, float y) {
				hideIntro();
			}
		});

	}

	public void setRewardTip2Visible(boolean isVisible) {
		this.rewardTip2.setVisible(isVisible);
	}

	/**
	 * Toggles rewardTipBlink, not rewardTip.
	 */
	public void setRewardTipVisible(boolean isVisible) {
		this.rewardTipBlink.setVisible(isVisible);
	}

	/**
	 * Progress is deathCount divided by the table entry for the current level below level 32, and
	 * by 100000 from level 32 up, clamped to 0 to 1. For example, 50 deaths against a table entry
	 * of 200 gives 0.25. playerLevel must be at least 1, since level 0 indexes the table at -1.
	 */
	public void refreshStats() {
		float progress;

		if (GameData.playerLevel < 32) {
			progress = GameData.deathCount
					* 1.0f
					/ GameBalance.levelExpTable[GameData.playerLevel - 1];
		} else {
			progress = GameData.deathCount * 1.0f / 100000.0f;
		}
		if (progress > 1.0f) {
			progress = 1.0f;
		}

		if (progress < 0) {
			progress = 0;
		}

		this.progressBar.setRatio(progress);

		// Negative values become "0" because the digit fonts have no minus glyph.
		if (GameData.cashLimit < 0) {
			coinText.setText("0");
		} else {
			coinText.setText("" + GameData.cashLimit);
		}

		if (GameData.gold < 0) {
			gemText.setText("0");
		} else {
			gemText.setText("" + GameData.gold);
		}

		levelText.setText("" + GameData.playerLevel);

		// Exactly one of this screen's blinking tip and the story scene's tip is shown, chosen by
		// musicOn. The sceneManager and storyScene null checks matter because refreshStats runs
		// during setup.
		if (AchieveUnlockChecker.hasUnlockableItem()) {
				if (GameSettings.musicOn) {
					rewardTipBlink.setVisible(true);
					if (GameManager.sceneManager != null
							&& GameManager.sceneManager.storyScene != null) {
						GameManager.sceneManager.storyScene.setRewardTipVisible(false);
					}
				} else {
					rewardTipBlink.setVisible(false);
					if (GameManager.sceneManager != null
							&& GameManager.sceneManager.storyScene != null) {
						GameManager.sceneManager.storyScene.setRewardTipVisible(true);
					}
				}
		} else {
			if (GameManager.sceneManager != null
					&& GameManager.sceneManager.storyScene != null) {
				GameManager.sceneManager.storyScene.setRewardTipVisible(false);
			}
			rewardTipBlink.setVisible(false);
		}

		if (AchieveUnlockChecker.hasClaimableMilestone()) {
			rewardTip.setVisible(true);
		} else {
			rewardTip.setVisible(false);
		}

		if (Preferences.getBoolean(this.activity, "lottery_first", false) == true) {
			this.setRewardTip2Visible(true);
		} else {
			this.setRewardTip2Visible(false);
		}
	}

	/**
	 * Reselects the stage whose id matches MenuItem.lastSelected, falls back to the first item
	 * when none matches, and does nothing for an empty list.
	 */
	public void selectFirstItem() {
		boolean isFound = false;

		int length = this.items.size();
		for (int i = 0; i < length; i++) {

			if (this.items.get(i).id == MenuItem.lastSelected) {
				this.items.get(i).select(false);
				isFound = true;
				break;
			}
		}

		if (isFound == false) {
			if (this.items.size() > 0)
				this.items.get(0).select(false);
		}
	}

	/**
	 * Each move lists one x,y keyframe more than it has durations. The shop button slides from x
	 * 1000 to 753 over 7 ticks; the weapon and exit buttons first hold off-screen for 1 and 2
	 * ticks, so the three arrive staggered.
	 */
	public void slideInButtons() {
		EffectManager.getInstance().move(this.shopBtn, new int[] { 7 },
				new float[] { 1000f, 356f, 753f, 356f });
		EffectManager.getInstance().move(this.weaponBtn, new int[] { 1, 7 },
				new float[] { 1000f, 296f, 1000f, 296f, 753f, 296f });
		EffectManager.getInstance().move(this.exitBtn, new int[] { 2, 7 },
				new float[] { 1000f, 236f, 1000f, 236f, 793f, 236f });
	}

	/**
	 * Reverses slideInButtons: the shop button holds for 1 tick before leaving, while the weapon
	 * and exit buttons move out at once.
	 */
	public void slideOutButtons() {
		EffectManager.getInstance().move(this.shopBtn, new int[] { 1, 7 },
				new float[] { 753f, 356f, 753f, 356f, 1000f, 356f });
		EffectManager.getInstance().move(this.weaponBtn, new int[] { 7 },
				new float[] { 753f, 296f, 1000f, 296f });
		EffectManager.getInstance().move(this.exitBtn, new int[] { 7 },
				new float[] { 793f, 236f, 1000f, 236f });
	}

	public void showWeaponPanel() {
		this.weaponPanel.root.setVisible(true);
	}

	public void hideWeaponPanel() {
		this.weaponPanel.root.setVisible(false);
	}

	/**
	 * Turns off touch on every root child, then re-enables only the weapon button; calling these
	 * in the other order would leave it disabled.
	 */
	public void showWeaponButton() {
		this.setAllChildrenVisible(false);
		this.weaponBtn.setTouchEnabled(true);
	}

	public void showWeaponPanelOnly() {
		this.setAllChildrenVisible(false);
		this.weaponPanel.root.setTouchEnabled(true);
	}

	/**
	 * Last touch point used by the drag handlers to compute per-move deltas.
	 */
	private float touchX, touchY;
	/**
	 * Starts false; placeSprites or setInteractive(true) turns it on.
	 */
	private boolean buttonsEnabled;
	private Sprite gameIntro;

	private Sprite moreGamesBtn;
	private Sprite introBtn;

	private Sprite introGlow;

	/**
	 * Restores touch on every root child, on root itself and on menuBg.
	 */
	public void showOverlay() {

		this.setAllChildrenVisible(true);

		this.root.setTouchEnabled(true);
		this.menuBg.setTouchEnabled(true);
	}

	public void showWorld() {
		this.setAllChildrenVisible(false);

		this.worldNode.setTouchEnabled(true);
		this.menuBg.setTouchEnabled(false);
	}

	/**
	 * The intro sprites are root children, so their touch is re-enabled after the blanket disable;
	 * the reverse order would leave the intro unclickable.
	 */
	public void showIntro() {
		this.gameIntro.setVisible(true);
		this.introGlow.setVisible(true);
		this.setAllChildrenVisible(false);

		this.menuBg.setTouchEnabled(false);
		this.gameIntro.setTouchEnabled(true);
		this.introGlow.setTouchEnabled(true);
	}

	/**
	 * The intro sprites are hidden but keep touch enabled after the blanket enable.
	 */
	public void hideIntro() {
		this.gameIntro.setVisible(false);
		this.introGlow.setVisible(false);
		this.setAllChildrenVisible(true);
		this.menuBg.setTouchEnabled(true);
	}

	public void setSceneInputEnabled(boolean enabled) {
		this.root.setTouchEnabled(enabled);
	}

	/**
	 * Changes only the touch flag of root's direct children, not their visibility. Nested nodes
	 * such as the overlay's buttons keep their own flags.
	 */
	public void setAllChildrenVisible(boolean enable) {
		for (int i = 0; i < this.root.getChildCount(); i++) {
			this.root.getChild(i).setTouchEnabled(enable);
		}
	}

}
