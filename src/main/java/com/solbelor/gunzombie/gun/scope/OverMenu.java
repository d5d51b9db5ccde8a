/*
 * Builds and runs the end-of-mission results panel. attach creates the sprites and number texts
 * under a fresh root node, then adds, positions and wires them. showResult fills in the win or
 * fail banner, the wave score, cash and gold, adds the rewards to the balance and starts the
 * progress state. From then on, the root's frame listener calls updateProgress every frame. It
 * grows the experience bar, handles level-ups with carry-over, saves the player, and finally shows
 * the continue prompt, returns to the menu or starts the unlock sequence. Touching the background
 * while the prompt is visible hides the panel and restores the game scene.
 */
package com.solbelor.gunzombie.gun.scope;

import com.solbelor.glengine3d.core.animation.AnimationListener;
import com.solbelor.glengine3d.core.animation.Animator;
import com.solbelor.glengine3d.engine.event.FrameListener;
import com.solbelor.glengine3d.engine.event.touch.TouchListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.core.graphics.node.text.NumberText;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.menu.FreeGoldEffect;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.pool.WeaponPool;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.stage.MissionStage;
import com.solbelor.gunzombie.audio.MusicPlayer;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.tutorial.TutorialManager;
import com.solbelor.util.Utility;

import java.util.Random;

public class OverMenu {
	private Sprite background, progressBar, progressBarBg;

	private Sprite missionFailedText, missionCompletedText, levelText,
			killsText, rewardsText, touchContinueText, slash;

	public Node root;

	/**
	 * Frame counter for the free-gold sparkles: it climbs from 0 to 7, and on the frame it is
	 * already 7 it resets and spawns, so one effect appears every eighth frame.
	 */
	private int spawnCounter;
	/**
	 * Offsets from freeGoldPic's top-left at (673, 457). x is added and y is subtracted, so entry
	 * {63, 9} spawns at (736, 448).
	 */
	private int[][] spawnPoints;
	private Random random;
	/**
	 * Holds up to 15 effects; each taken one is cast to FreeGoldEffect and given the pool again in
	 * its start call.
	 */
	private WeaponPool spritePool;

	private NumberText levelNum, progressNum, maxProgressNum, scoreNum,
			goldNum, cashNum;

	private boolean won = false;

	private Sprite[] lines;
	/**
	 * False while a fade cycle of the continue prompt is running; the cycle's end listener sets it
	 * back, so the frame listener never starts overlapping fades.
	 */
	private boolean canTouch;

	// pixel width of each digit 0-9
	private static int[] digit_w = { 18, 14, 19, 18, 19, 19, 18, 19, 19, 18 };
	/**
	 * Looked up at index playerLevel - 2 after a level-up. Level 5 is excluded by the caller, so
	 * level 2 clears slot 2, level 6 clears slot 5 and level 7 clears slot 6.
	 */
	private static final int[] unlockWeaponSlots = { 2, 3, 4, 7, 5, 6 };

	// free gold related
	private Node freeGoldRoot;
	private Sprite freeGoldPic, freeGoldText;

	/**
	 * Only sets up state that needs no sprites; the views are built later by attach.
	 */
	public OverMenu() {

		lines = new Sprite[4];
		canTouch = true;
		spawnCounter = 0;
		spawnPoints = new int[][] { { 13, 36 }, { 60, 43 }, { 63, 9 },
				{ 86, 6 }, { 84, 31 }, { 114, 43 } };
		random = new Random();
	}

	/**
	 * Each call makes a new root under p. createViews must run first because the add, layout and
	 * bind steps use the fields it fills.
	 */
	public void attach(Node p) {
		root = new Node();
		p.addChild(this.root);

		createViews();
		addViews();
		layoutViews();
		bindListeners();
	}

	private void createViews() {
		background = new Sprite(
				SpriteManager.getInstance().getGameSprite("overMenuBg"));
		progressBar = new Sprite(
				SpriteManager.getInstance().getGameSprite(
						"overMenuProgressBar"));
		progressBarBg = new Sprite(
				SpriteManager.getInstance().getGameSprite(
						"overMenuProgressBarBg"));

		missionFailedText = new Sprite(
				SpriteManager.getInstance().getGameSprite("overMenuMissionFailed"));
		missionCompletedText = new Sprite(
				SpriteManager.getInstance().getGameSprite(
						"overMenuMissionCompleted"));
		levelText = new Sprite(
				SpriteManager.getInstance().getGameSprite("overMenuLevelText"));
		killsText = new Sprite(
				SpriteManager.getInstance().getGameSprite("overMenuKillsText"));
		rewardsText = new Sprite(
				SpriteManager.getInstance().getGameSprite("overMenuRewards"));

		touchContinueText = new Sprite(
				SpriteManager.getInstance().getGameSprite("overMenuTouchContinue"));
		slash = new Sprite(
				SpriteManager.getInstance().getGameSprite("overMenuSlash"));

		// Four identical divider lines, widened by 1.2788 in addViews.
		for (int i = 0; i < 4; i++) {
			lines[i] = new Sprite(
					SpriteManager.getInstance().getGameSprite("overMenuLine"));
		}

		levelNum = new NumberText(SpriteManager
				.getInstance().getGameSpriteArray("overMenuWriteNum", 10),
				"0123456789");
		progressNum = new NumberText(SpriteManager
				.getInstance().getGameSpriteArray("overMenuWriteNum", 10),
				"0123456789");
		maxProgressNum = new NumberText(SpriteManager
				.getInstance().getGameSpriteArray("overMenuWriteNum", 10),
				"0123456789");
		scoreNum = new NumberText(SpriteManager
				.getInstance().getGameSpriteArray("overMenuWriteNum", 10),
				"0123456789");
		// Unlike the other number texts, cashNum and goldNum use 13 frames and a character set
		// with extra symbols, which lets them draw the "c" and "g" suffixes that showResult
		// appends.
		goldNum = new NumberText(SpriteManager
				.getInstance().getGameSpriteArray("overMenuWriteNum", 13),
				"0123456789%cg");
		cashNum = new NumberText(SpriteManager
				.getInstance().getGameSpriteArray("overMenuWriteNum", 13),
				"0123456789%cg");

		spritePool = new WeaponPool(15);

		// free gold related
		freeGoldRoot = new Node();
		freeGoldPic = new Sprite(SpriteManager
				.getInstance().getGameSprite("freegoldpic"));
		freeGoldText = new Sprite(SpriteManager
				.getInstance().getSprite("free_gold_text"));
	}

	private void addViews() {
		this.root.addChild(background);
		this.root.addChild(progressBarBg);
		this.root.addChild(progressBar);

		for (int i = 0; i < 4; i++) {
			this.root.addChild(lines[i]);
			lines[i].setScaleX(1.2788f);
		}

		this.root.addChild(missionFailedText);
		this.root.addChild(missionCompletedText);
		this.root.addChild(slash);
		this.root.addChild(levelText);
		this.root.addChild(killsText);
		this.root.addChild(rewardsText);
		this.root.addChild(levelNum);
		this.root.addChild(progressNum);
		this.root.addChild(maxProgressNum);
		this.root.addChild(scoreNum);
		this.root.addChild(touchContinueText);
		this.root.addChild(goldNum);
		this.root.addChild(cashNum);

		/**
		 * free gold
		 */
		Utility.prepare();
		freeGoldRoot.addChild(freeGoldPic);
		freeGoldRoot.addChild(freeGoldText);
		this.root.addChild(freeGoldRoot);
	}

	private void layoutViews() {
		// Y grows upward here: the background's top-left sits at y 480, and rows further down the
		// panel get smaller y values.
		background.moveTopLeftTo(0, 480);
		progressBarBg.moveTopLeftTo(43, 355);
		progressBar.moveTopLeftTo(43, 355);
		lines[0].moveTopLeftTo(42, 295);
		lines[1].moveTopLeftTo(42, 252);
		lines[2].moveTopLeftTo(42, 203);
		lines[3].moveTopLeftTo(42, 150);

		missionFailedText.moveTopLeftTo(39, 447);
		missionCompletedText.moveTopLeftTo(39, 447);
		levelText.moveTopLeftTo(43, 378);
		killsText.moveTopLeftTo(42, 283);
		rewardsText.moveTopLeftTo(42, 233);

		touchContinueText.moveTopLeftTo(344, 116);
		touchContinueText.setScale(2.0f);
		// Stays hidden until enableContinue; the background touch handler checks this visibility,
		// so taps before then do nothing.
		touchContinueText.setVisible(false);

		progressNum.setColor(1.0f, 0.9411765f, 0.0f, 1.0f);
		progressNum.setScale(0.8f);
		maxProgressNum.setScale(0.8f);
		scoreNum.setScale(0.8f);

		// Only these two are placed here. scoreNum, cashNum and goldNum depend on their value's
		// width and are placed in showResult; slash and maxProgressNum are placed in
		// updateProgressText.
		levelNum.moveTo(116, 372);
		progressNum.moveTo(189, 370);

		// free gold
		freeGoldPic.moveTopLeftTo(673, 457);
		freeGoldText.moveTopLeftTo(651, 414);
	}

	private void bindListeners() {

		touchContinueText.setAlpha(0.8f);
		touchContinueText.setFrameListener(new FrameListener() {

			@Override
			public void onFrame() {
				// Three colour keys with two 15-frame segments take the alpha from 0 up to 1 and
				// back to 0. The end listener is set again for each cycle.
				if (canTouch) {
					canTouch = false;
					// fade in and out again
					Animator.getInstance().animateColor(
							touchContinueText,
							new int[] { 15, 15 },
							new float[][] { { 1.0f, 1.0f, 1.0f, 0.0f },
									{ 1.0f, 1.0f, 1.0f, 1.0f },
									{ 1.0f, 1.0f, 1.0f, 0.0f }, });
					touchContinueText
							.setAnimationListener(new AnimationListener() {

								@Override
								public void onAnimationEnd() {
									canTouch = true;
								}
							});
				}
			}
		});

		background.setTouchListener(new TouchListener() {

			@Override
			public void onTouch(float x, float y) {
				// Hides the overlay, scene context and this panel, then re-enables the game
				// scene's root, input, buttons, weapon panel and stats.
				if (touchContinueText.isVisible()) {

					SoundEffects.playSoundEffect(400);
					GameManager.sceneManager.gameScene.overlay.setVisible(false);
					GameManager.sceneContext.scene.setVisible(false);
					root.setVisible(false);

					GameManager.sceneManager.scene.setVisible(true);
					GameManager.sceneManager.gameScene.root.setVisible(true);
					GameManager.sceneManager.gameScene.root.setTouchable(true);
					GameManager.sceneManager.gameScene
							.setInteractive(true);
					GameManager.sceneManager.gameScene.slideInButtons();
					GameManager.sceneManager.gameScene.showWeaponPanel();
					GameManager.sceneManager.gameScene.hideIntro();
					GameManager.sceneManager.gameScene.refreshStats();

					GameSettings.selectedIndex = 0;

					if (GameData.soundEnabled) {
						TutorialManager.getInstance().startStep16();
					}

					MusicPlayer.playTrack(0);
					GameData.isSaving = false;
				}
			}
		});

		// Polls every frame. showResult turns progressing on, and updateProgress turns it off
		// during a level-up bounce and when the bar is finished.
		this.root.setFrameListener(new FrameListener() {
			@Override
			public void onFrame() {
				if (progressing) {
					updateProgress();
				}
			}
		});

		// 1. listenner for sprite pool
		freeGoldPic.setFrameListener(new FrameListener() {

			@Override
			public void onFrame() {
				// Example: with random index 0 ({13, 36}), the effect starts at (686, 421).
				if (spawnCounter == 7) {
					spawnCounter = 0;
					int selected_position = random.nextInt(6);
					FreeGoldEffect fge = (FreeGoldEffect) spritePool.get();
					root.addChild(fge.sprite);
					fge.start(spawnPoints[selected_position][0] + 673, 457
							- spawnPoints[selected_position][1], spritePool);
				} else {
					spawnCounter++;
				}
			}
		});

		// 2. listenner for touch
		freeGoldPic.setPressEffect(true);
		// Touching the picture only plays the sound effect; the press effect gives visual
		// feedback.
		freeGoldPic.setTouchListener(new TouchListener() {

			@Override
			public void onTouch(float x, float y) {
				SoundEffects.playSoundEffect(400);
			}
		});

	}

	public void enableContinue() {
		touchContinueText.setVisible(true);
	}

	public void disableContinue() {
		touchContinueText.setVisible(false);
	}

	/**
	 * Sets isSaving, which the background touch clears again. The level-unlock branch of
	 * updateProgress only runs while it is still set.
	 */
	public void showResult(boolean won) {
		GameData.isSaving = true;
		root.setTouchable(true);
		this.won = won;
		if (won) {
			missionCompletedText.setVisible(true);
			missionFailedText.setVisible(false);
		} else {
			missionCompletedText.setVisible(false);
			missionFailedText.setVisible(true);
		}
		// A negative wave index is shown as 0. textWidth returns one zero-digit width for any
		// value of 0 or less, so the alignment still matches.
		if (GameManager.sceneContext.handler.activeMode.waveIndex < 0) {
			scoreNum.setText("0");
		} else {
			scoreNum.setText(String
					.valueOf(GameManager.sceneContext.handler.activeMode.waveIndex));
		}
		if (MissionStage.earnedCash < 0) {
			cashNum.setText("0" + "c");
		} else {
			cashNum.setText(MissionStage.earnedCash + "c");
		}
		if (GameData.sidearm < 0) {
			goldNum.setText("0" + "g");
		} else {
			goldNum.setText(GameData.sidearm + "g");
		}
		// right-align the numbers at x = 751
		scoreNum.moveTo(
				751 - textWidth(GameManager.sceneContext.handler.activeMode.waveIndex),
				268);
		// Example: earnedCash 250 has digit widths 18 + 19 + 19 = 56, scaled to 44, so the text
		// starts at x 751 - 44 - 57 = 650.
		cashNum.moveTo(751 - textWidth(MissionStage.earnedCash) - 57, 218);
		goldNum.moveTo(751 - textWidth(GameData.sidearm) - 28, 168);

		progressing = true;
		progressDone = false;
		// missCount is added to deathCount over YAxis (50) steps, one per frame; missCount 200
		// gives 4 per frame.
		progressStep = (float) GameData.missCount / YAxis;
		currentValue = (float) GameData.deathCount;
		// Experience needed for the current level comes from levelExpTable at index playerLevel -
		// 1, or is 100000 from level 32 on. exceed records whether this result crosses that need
		// and decides the final saved value.
		if (GameData.playerLevel < 32) {
			threshold = GameBalance.levelExpTable[GameData.playerLevel - 1];
		} else {
			threshold = 100000;
		}
		if (GameData.missCount + currentValue >= threshold) {
			exceed = true;
		} else {
			exceed = false;
		}

		if (GameData.playerLevel < 0) {
			levelNum.setText("0");
		} else {
			levelNum.setText(String.valueOf(GameData.playerLevel));
		}
		if (GameData.playerLevel < 32) {
			maxProgressNum.setText(String.valueOf(GameBalance.levelExpTable[GameData.playerLevel - 1]));
		} else {
			maxProgressNum.setText(String.valueOf(100000));
		}

		// add cash and gold to the balance
		GameData.addCash(MissionStage.earnedCash);
		GameData.addGold(GameData.sidearm);
	}

	/**
	 * Running total added to the bar for this result. Once it reaches missCount, the animation
	 * ends.
	 */
	private float accumulated = 0;
	private float currentValue;
	private float targetValue;
	private final static float YAxis = 50f;
	private boolean exceed = false;
	private float threshold;

	/**
	 * Places the slash just past the current value and maxProgressNum 5 px after the slash. It
	 * then clips the bar to current/target, so 120 of 400 shows 0.3 of its width.
	 */
	private void updateProgressText() {
		if (this.currentValue < 0) {
			progressNum.setText("0");
		} else {
			progressNum.setText(String.valueOf((int) this.currentValue));
		}
		slash.moveTo(199 + textWidth((int) currentValue), 370);
		maxProgressNum.moveTo(5 + slash.getRight(), 370);
		// Width fraction of the bar in the 0..1 range.
		progressBar.setClipRect(0, 0, this.currentValue / this.targetValue, 1);
	}

	private float progressStep = 0.0f;
	// -1 means no carry-over into the next level is pending
	private float carryOver = -1f;
	private boolean progressing = false;

	private boolean progressDone = false;

	private void updateProgress() {
		if (GameData.playerLevel < 32) {
			targetValue = GameBalance.levelExpTable[GameData.playerLevel - 1];
		} else {
			targetValue = 100000;
		}
		updateProgressText();
		// True only when carryOver is exactly -1, meaning no overflow is waiting for the next
		// level.
		if (carryOver >= -1f && carryOver <= -1f) {
			// Clamps the bar at the target and keeps the excess. Example: current 390, step 25,
			// target 400 gives carryOver 15, accumulated +10, current 400.
			if (currentValue + progressStep >= targetValue) {
				carryOver = currentValue + progressStep - targetValue;
				accumulated += targetValue - currentValue;
				currentValue = targetValue;
			} else {
				currentValue += progressStep;
				accumulated += progressStep;
			}
		} else {
			// The bar is full, so it bounces through five scale segments, and progress pauses
			// until the animation ends. The end listener then zeroes the bar, raises the level,
			// loads the new target and marks that a level-up happened.
			if (currentValue >= targetValue || currentValue >= targetValue) {
				Animator.getInstance()
						.animateScale(progressBar, new int[] { 2, 3, 2, 2, 3 },
								new float[] { 1.0f, 1.03f, 1.0f, 1.0f, 1.01f,
										1.0f });
				progressing = false;
				progressBar
						.setAnimationListener(new AnimationListener() {

							@Override
							public void onAnimationEnd() {
								progressing = true;
								currentValue = 0;
								updateProgressText();
								GameData.playerLevel++;
								Animator.getInstance().animateScale(
										levelNum,
										new int[] { 7 },
										new float[] { 2.5f, 1f });
								if (GameData.playerLevel < 0) {
									levelNum.setText("0");
								} else {
									levelNum.setText(String.valueOf(GameData.playerLevel));
								}
								if (GameData.playerLevel < 32) {
									targetValue = GameBalance.levelExpTable[GameData.playerLevel - 1];
								} else {
									targetValue = 100000;
								}
								if (targetValue < 0) {
									maxProgressNum.setText("0");
								} else {
									maxProgressNum
											.setText(String.valueOf((int) targetValue));
								}

								progressDone = true;
							}
						});
			}

			// After the end listener resumes progress, the next frame arrives here with the bar at
			// 0, adds the stored overflow to the new level and clears carryOver. On the frame that
			// starts the bounce, progressing is already false, so this branch resets the value to
			// 0 instead.
			if (progressing && currentValue >= 0 && currentValue <= 0) {
				currentValue += carryOver;
				accumulated += carryOver;
				carryOver = -1f;
			} else {
				currentValue = 0;
			}
		}

		// The check against targetValue keeps a bar that is exactly full from finishing before its
		// level-up has run.
		if (progressing && accumulated >= GameData.missCount
				&& currentValue != targetValue) {
			accumulated = 0;
			progressing = false;
			// The final value comes from the stored counts, not the stepped float. Example:
			// deathCount 380, missCount 50, threshold 400 gives 30, which is saved back as
			// deathCount.
			if (exceed) {
				currentValue = (GameData.deathCount + GameData.missCount)
						- threshold;
			} else {
				currentValue = GameData.deathCount + GameData.missCount;
			}
			GameData.deathCount = (int) currentValue;
			GameDatabase.savePlayer();

			updateProgressText();
			// Without a level-up, a loss draws 0 to 99 and goes straight to the menu below 33,
			// otherwise it shows the prompt; a win always shows the prompt.
			if (!progressDone) {
				if (!won) {
					int pro = (int) (100 * Math.random());
					Log.log("overmenu", "1.pro = " + pro);
					if (pro < 33) {
						goToMenu();
					} else {
						enableContinue();
					}
				} else {
					Log.log("overmenu", "2.pro = " + (int) (100 * Math.random()));
					enableContinue();
				}
			} else {
				// reach level up
				if (GameData.playerLevel < 12 && GameData.isSaving) {
					new Thread() {
						@Override
						public void run() {
							SpriteManager.getInstance().loadLevelUnlock();
							GameController.getInstance().reset();
							GameController.getInstance().hud.hudLayer
									.setVisible(false);
							GameController.getInstance().start(6, 3);

							if (GameData.playerLevel != 5
									&& GameData.playerLevel <= 7) {
								GameData.lockedWeapons[unlockWeaponSlots[GameData.playerLevel - 2]] = false;
								GameDatabase.savePlayer();
							}
						}
					}.start();

				} else {
					enableContinue();
				}
			}
		}
	}

	/**
	 * Runs on a new thread: it stops HUD touches first, then restarts the controller.
	 */
	private void goToMenu() {
		new Thread() {
			@Override
			public void run() {
				GameController.getInstance().hud.hudLayer.setTouchable(false);
				GameController.getInstance().restart();
			}
		}.start();
	}

	// pixel width of the number drawn at scale 0.8
	private int textWidth(int total) {
		// Adds digit widths from the lowest digit up, then scales by 0.8 and truncates. Example:
		// 250 gives 18 + 19 + 19 = 56, which becomes 44; any value of 0 or less gives one zero's
		// width, 14.
		int width = 0;
		if (total <= 0) {
			return (int) (0.8f * digit_w[0]);
		}
		// Zero is handled above because this loop would add nothing for it.
		while (total != 0) {
			int remainder = total % 10;
			width += digit_w[remainder];
			total = total / 10;
		}
		return (int) (width * 0.8f);
	}
}
