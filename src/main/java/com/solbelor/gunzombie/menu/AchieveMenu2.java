/*
 * Builds a panel of achievement rows that slides in over the game scene, lets the player claim
 * cash rewards, and slides out again. show must run first: it builds the sprites, places them,
 * wires the touch handlers and leaves the root hidden. slideIn then makes the panel visible, and
 * close hides it once its animation ends. Each AchieveItem keeps its own state (in progress,
 * reward available, claimed), redraws itself through refresh, and on a claim adds cash and saves.
 * While the panel is shown, the game scene's buttons, weapon panel and overlay touches are
 * switched off, and close brings them back.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.scene.node.sprite.animation.AnimationEndListener;
import com.solbelor.glengine3d.engine.animation.AnimationManager;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.event.touch.TouchDownListener;
import com.solbelor.glengine3d.engine.event.touch.TouchUpListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.engine.scene.node.text.BitmapText;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.tutorial.TutorialManager;
import com.solbelor.util.ScreenUtil;

public class AchieveMenu2 {
	public Node root;
	private Sprite background;
	private Sprite closeButton;
	private AchieveItem[] achieveItems;

	public void show(Node layer) {
		root = new Node();
		layer.addChild(root);
		createViews();
		addToScene();
		layout();
		bindListeners();
		// The root starts hidden so the panel only appears through slideIn; the rows are still
		// refreshed here so their progress text is current by then.
		root.setVisible(false);
		for (int i = 0; i < 2; i++) {
			achieveItems[i].refresh();
		}
	}

	private void createViews() {
		achieveItems = new AchieveItem[3];
		background = new Sprite(SpriteManager
				.getInstance().getSprite("achieveMenuBg"));
		closeButton = new Sprite(SpriteManager
				.getInstance().getSprite("achieveMenuCloseUp"));
		for (int i = 0; i < 2; i++) {
			achieveItems[i] = new AchieveItem(i);
		}
	}

	private void addToScene() {
		root.addChild(background);
		if (!ScreenUtil.isLargeScreen())
			for (int i = 0; i < 2; i++) {
				root.addChild(achieveItems[i].root);
			}
		else {
			for (int i = 0; i < 2; i++) {
				root.addChild(achieveItems[i].root);
			}
		}

		root.addChild(closeButton);
	}

	private void layout() {
		root.moveTo(0, 0);
		background.setBottomLeft(0, 0);
		closeButton.moveTo(678, 383);
		// Rows sit 120 units apart, row 0 above row 1, at fixed coordinates that do not depend on
		// sprite sizes.
		achieveItems[0].root.moveTo(0, 400);
		achieveItems[1].root.moveTo(0, 280);
	}

	private void bindListeners() {
		// Touch down and touch up swap the close button between its Down and Up textures as press
		// feedback; the panel itself only closes in the click listener.
		closeButton.setOnTouchDownListener(new TouchDownListener() {
			@Override
			public void onTouchDown(float px, float py) {
				closeButton.setTexture(SpriteManager.getInstance()
						.getSprite("achieveMenuCloseDown"));
			}
		});

		closeButton.setOnTouchUpListener(new TouchUpListener() {

			@Override
			public void onTouchUp(float px, float py) {

				closeButton.setTexture(SpriteManager
						.getInstance()
						.getSprite("achieveMenuCloseUp"));
			}
		});

		closeButton.setOnClickListener(new ClickListener() {
			@Override
			public void onClick(float px, float py) {
				SoundEffects.playSoundEffect(400);
				close();
			}
		});

		// A click on the background also closes the panel, but only while GameData.soundEnabled is
		// set.
		background.setOnClickListener(new ClickListener() {

			@Override
			public void onClick(float px, float py) {
				if (GameData.soundEnabled) {
					close();
				}
			}

		});
	}

	public void slideIn() {
		GameActivity.showUpgrade();

		// The visibility check stops a second slideIn from sliding the scene buttons out twice;
		// repeated calls only repeat GameActivity.showUpgrade.
		if (!root.isVisible()) {
			GameManager.sceneManager.gameScene.slideOutButtons();
			GameManager.sceneManager.gameScene.hideWeaponPanel();
			GameManager.sceneManager.gameScene.overlay
					.setTouchable(false);
			root.setVisible(true);
			// Touch stays off while the root animates and is turned back on by the end listener,
			// so rows cannot be clicked while they move.
			root.setTouchable(false);
			AnimationManager.getInstance().animate(root,
					new int[] { 12 },
					new float[] { -800, 0, 0, 0 });

			root.setAnimationEndListener(new AnimationEndListener() {
				@Override
				public void onAnimationEnd() {
					root.setTouchable(true);
					if (GameData.soundEnabled) {
						TutorialManager.getInstance().finishStep13();
						TutorialManager.getInstance().startStep15();
					}
				}
			});
		}
	}

	public void close() {
		// Touch goes off first so another click cannot start close again mid-animation; the scene
		// is restored only in the end listener.
		root.setTouchable(false);
		AnimationManager.getInstance().animate(root,
				new int[] { 2, 12 },
				new float[] { 0, 0, 0, 0, -800, 0 });

		root.setAnimationEndListener(new AnimationEndListener() {
			@Override
			public void onAnimationEnd() {
				root.setTouchable(true);
				root.setVisible(false);
				// These calls undo what slideIn did: the overlay takes touches again, the scene
				// buttons and weapon panel come back, and the scene's stats are refreshed.
				GameManager.sceneManager.gameScene.setInteractive(true);
				GameManager.sceneManager.gameScene.overlay
						.setTouchable(true);
				GameManager.sceneManager.gameScene.slideInButtons();
				GameManager.sceneManager.gameScene.showWeaponPanel();
				GameManager.sceneManager.gameScene.refreshStats();

				if (GameData.soundEnabled) {
					TutorialManager.getInstance().startStep16();
				}

				GameActivity.showHint();
			}
		});
	}

	/**
	 * One achievement row. Its state starts at claimed (3) when GameData.modeUnlocked is true for
	 * its index, otherwise at in progress (1); refresh may then raise 1 to 2.
	 */
	public class AchieveItem {
		public Node root;
		private Sprite background;
		private Sprite claimButton;
		private Sprite checkMark;

		private int state; // 1 in progress, 2 reward available, 3 claimed

		private BitmapText progressText;
		private int index;
		private Sprite taskLabel;
		private int target;
		private int reward;

		public AchieveItem(final int itemIndex) {
			root = new Node();
			background = new Sprite(SpriteManager
					.getInstance().getSprite("achieve_bg"));

			index = itemIndex;
			if (GameData.modeUnlocked[itemIndex]) {
				state = 3;
			} else {
				state = 1;
			}

			// Rows 0 and 1 choose their label, target and reward by chapter. Below chapter 6, row
			// 0 needs 100 for 500 cash and row 1 needs 500 for 1000. From chapter 6 on, row 0
			// needs 500 for 1000 and row 1 needs 1000 for 2000. Any other index gets a reward of
			// 5000 and leaves target at 0.
			if (itemIndex == 0) {
				if (GameData.chapter < 6) {
					taskLabel = new Sprite(
							SpriteManager.getInstance()
									.getSprite("todayTask1"));
					target = 100;
					reward = 500;
				} else {
					taskLabel = new Sprite(
							SpriteManager.getInstance()
									.getSprite("todayTask2"));
					target = 500;
					reward = 1000;
				}
			}

			else if (itemIndex == 1) {
				if (GameData.chapter < 6) {
					taskLabel = new Sprite(
							SpriteManager.getInstance()
									.getSprite("todayTask2"));
					target = 500;
					reward = 1000;
				} else {
					taskLabel = new Sprite(
							SpriteManager.getInstance()
									.getSprite("todayTask3"));
					target = 1000;
					reward = 2000;
				}
			}

			else {
				taskLabel = new Sprite(
						SpriteManager.getInstance().getSprite(
								"todayTask4"));
				reward = 5000;
			}

			claimButton = new Sprite(SpriteManager
					.getInstance().getSprite("achieve_blank"));
			checkMark = new Sprite(SpriteManager
					.getInstance().getSprite("achieve_check"));
			// The digit font has 11 frames, matched in order to the characters "0123456789%", so
			// progress strings can use only those characters.
			progressText = new BitmapText(
					SpriteManager.getInstance()
							.getGameSpriteArray("overMenuWriteNum", 11),
					"0123456789%");

			root.addChild(background);
			root.addChild(taskLabel);
			root.addChild(claimButton);
			root.addChild(checkMark);
			root.addChild(progressText);

			background.setScale(1.396f);
			background.setLeftTop(0, 0);
			taskLabel.moveTo(37, -15);
			claimButton.moveTo(570, -25);
			checkMark.moveTo(3, -3);
			progressText.moveTo(597, -45);

			claimButton.setOnClickListener(new ClickListener() {

				@Override
				public void onClick(float px, float py) {
					// Only state 2 pays out. The row moves to state 3, and for indices other than
					// 2 its GameData.modeUnlocked flag is set so it is built as claimed next time.
					// Then cash is added, settings and player are saved, and refresh draws the
					// claimed look.
					if (2 == state) {
						SoundEffects.playSoundEffect(9);
						state = 3;

						if (itemIndex != 2) {
							GameData.modeUnlocked[itemIndex] = true;
						}

						GameData.addCash(reward);

						GameDatabase.saveSettings();
						GameDatabase.savePlayer();

						refresh();
					} else {

						SoundEffects.playSoundEffect(400);
						if (index == 2 && !GameData.soundEnabled) {
							Log.log("dev", "btnFreeGold");
							SoundEffects.playSoundEffect(400);
						}
					}
				}
			});

		}

		/**
		 * Draws the row for its current state. In state 1 the row checks whether it has reached
		 * its target; if so, it sets state 2 and calls itself once more to draw the reward button.
		 * The recursion ends there because case 2 does not recurse.
		 */
		public void refresh() {
			Log.log("Profile.todayKillEnemyNum0 " + GameData.reviveCount);
			switch (state) {
			case 1:
				checkMark.setVisible(false);
				progressText.setVisible(true);

				claimButton.setVisible(true);
				claimButton.setTexture(SpriteManager.getInstance()
						.getSprite("achieve_blank"));

				if (index == 2) {
					if (GameData.isOnline) {
						state = 2;
						refresh();
					} else {
						progressText.setText("0%");
					}
				} else {
					// Progress is GameData.reviveCount measured against target and truncated to a
					// whole percent: with target 500 and a count of 37, 3700 / 500 = 7.4 gives
					// "7%". Reaching the target, for example 500 of 500, switches the row to state
					// 2 instead of showing 100%.
					if (target <= GameData.reviveCount) {
						state = 2;
						refresh();
					} else {
						progressText
								.setText((int) (GameData.reviveCount * 100.0F / target)
										+ "%");
					}
				}
				break;
			case 2:
				checkMark.setVisible(false);
				progressText.setVisible(false);

				claimButton.setVisible(true);
				claimButton.setTexture(SpriteManager.getInstance().getSprite(
						"achieve_reward_btn"));
				break;
			case 3:
				checkMark.setVisible(true);
				progressText.setVisible(false);

				claimButton.setVisible(false);

				// For index 2, the claimed state clears GameData.isOnline, the flag that moved
				// that row straight to state 2.
				if (index == 2) {
					if (GameData.isOnline) {
						GameData.isOnline = false;
					}
				}

				break;
			default:
				break;
			}
		}
	}
}
