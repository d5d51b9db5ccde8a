/*
 * A lucky-wheel popup layered over the game scene: initialize builds a hidden node of six sprites
 * and wires their listeners, and loadTextures sets their textures and places them. show and hide
 * animate the panel in and out and hand touch input between it and the game scene's overlay and
 * buttons. A tap on the pointer either grants a free first spin or opens a purchase dialog or
 * shop, and startSpin is public for outside callers. Each frame the wheel's update listener
 * advances the rotation toward a random target, and on arrival handleStop turns the final angle
 * into one of five rewards applied through giveReward.
 */
package com.solbelor.gunzombie.menu;

import android.app.Activity;

import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.animation.Animator;
import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.event.touch.TouchDownListener;
import com.solbelor.glengine3d.engine.event.touch.TouchUpListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.tutorial.TutorialManager;
import com.solbelor.util.preference.PreferenceUtil;

import java.util.Random;

public class LuckyWheel
{

	private Activity activity;
	public Node scene;
	private Sprite background1;
	private Sprite background2;

	private Sprite background3;
	private Sprite pointerBtn;
	private Sprite wheel;
	private Sprite btnBack;

	/**
	 * True only during the acceleration phase; braking runs with this false while angularSpeed is
	 * still above zero.
	 */
	private boolean spinning = false;
	/**
	 * Accumulated rotation in degrees; it only grows, and startSpin folds it back into 0..359
	 * before choosing a new target.
	 */
	private float angle = 0;
	private float angularSpeed = 0;
	/**
	 * Absolute angle to stop at: 15 to 19 full turns plus 0..359 degrees, so 5400..7199.
	 */
	private int spinTarget;
	private Random random = new Random();

	/**
	 * Cleared when a spin starts and set again only on the first update frame after the wheel has
	 * stopped; paid taps on the pointer do nothing while it is false.
	 */
	private boolean canSpin = true;

	/**
	 * Reread from the lottery_first preference on every show; when true the next pointer tap spins
	 * for free and clears the preference.
	 */
	private boolean firstTime = false;

	/**
	 * The wheel node becomes a child of the given scene and stays hidden until show; textures are
	 * set only later by loadTextures.
	 */
	public void initialize(Node scene, Activity activity)
	{
		this.scene = new Node();
		scene.addChild(this.scene);
		createSprites();
		addSpritesToScene();
		this.activity = activity;
		registerListeners();
		registerCloseListener();
		this.scene.setVisible(false);

	}

	private void createSprites()
	{
		background1 = new Sprite();

		background2 = new Sprite();

		background3 = new Sprite();

		wheel = new Sprite();
		pointerBtn = new Sprite();
		btnBack = new Sprite();
	}

	public void loadTextures()
	{
		background1.setTexture(SpriteManager.getInstance().getGameSprite(
				"luckyWheelBg1"));
		background2.setTexture(SpriteManager.getInstance().getGameSprite(
				"luckyWheelBg2"));
		background3.setTexture(SpriteManager.getInstance().getGameSprite(
				"luckyWheelBg3"));
		wheel.setTexture(SpriteManager.getInstance().getGameSprite("luckyWheel"));
		pointerBtn.setTexture(SpriteManager.getInstance().getGameSprite(
				"luckyWheelPointer"));

		btnBack.setTexture(SpriteManager.getInstance().getGameSprite(
				"luckyWheelBackBtnUp"));
		setPositions();
	}

	private void addSpritesToScene()
	{
		scene.addChild(background1);
		scene.addChild(background2);
		scene.addChild(background3);
		scene.addChild(wheel);
		scene.addChild(pointerBtn);
		scene.addChild(btnBack);
	}

	/**
	 * Also called when the show animation ends, to snap every sprite back to its rest position
	 * after the keyframe moves.
	 */
	private void setPositions()
	{
		scene.setPosition(0, 0);
		background1.setLeftTop(0, 480);

		background2.setLeftBottom(0, 0);

		background3.moveTo(225.5f, 381.5f);
		pointerBtn.moveTo(327, 289);
		wheel.setPosition(392, 215);

		btnBack.moveTo(86, 256);

	}

	private void registerListeners()
	{
		btnBack.setOnTouchDown(new TouchDownListener() {

			@Override
			public void onTouchDown(float x, float y)
			{
				btnBack.setTexture(SpriteManager.getInstance().getGameSprite(
						"luckyWheelBackBtnDown"));
			}
		});
		btnBack.setOnTouchUp(new TouchUpListener() {

			@Override
			public void onTouchUp(float x, float y)
			{
				btnBack.setTexture(SpriteManager.getInstance().getGameSprite(
						"luckyWheelBackBtnUp"));
			}
		});

		pointerBtn.setOnClick(new ClickListener() {

			@Override
			public void onClick(float x, float y)
			{
				SoundEffects.playSoundEffect(400);
				// Free first spin: startSpin(false) skips the gold charge.
				if (firstTime)
				{
					firstTime = false;
					startSpin(false);
					PreferenceUtil.putBoolean(activity,
							"lottery_first", false);
				} else
				{
					// Paid spins cost 2 gold: with enough gold a purchase dialog opens, otherwise
					// the shop; both branches require canSpin.
					if (GameData.gold >= 2 && canSpin)
					{
						GameManager.uiManager.purchaseDialog
								.show(11, 101, 2, -1);
					} else if (GameData.gold < 2 && canSpin)
					{
						GameManager.uiManager.shopView.show(1, 2);
					}
				}
			}
		});

		// Accelerates until the remaining distance only allows braking,
		// then slows down so the wheel stops on the target angle.
		wheel.setOnUpdate(new UpdateListener() {

			@Override
			public void onUpdate()
			{
				if (spinning)
				{
					// Acceleration: speed grows by 1 per frame up to a cap of 121.
					if (angularSpeed <= 120)
					{
						angularSpeed += 1.0f;
					}

					// Braking starts once speed squared reaches twice the remaining distance.
					// Example: target 5500 from angle 0 reaches speed 75 with angle at 2775, and
					// 75² = 5625 ≥ 2 × 2725, so braking begins.
					if (angularSpeed * angularSpeed >= (spinTarget - angle) * 2)
					{
						spinning = false;
						angularSpeed -= 1;
					}
				} else
				{
					if (angularSpeed > 0)
					{
						if (spinTarget > angle)
						{
							// Braking: speed is recomputed each frame as the square root of the
							// remaining distance, so it shrinks as the target nears; 2500 degrees
							// left gives 50 per frame.
							angularSpeed = (float) (Math.sqrt(spinTarget - angle) * 2) / 2;
						} else
						{
							// Once angle reaches or passes the target the wheel halts, and the
							// integer angle modulo 360 selects the reward.
							angularSpeed = 0.0f;
							handleStop((int) angle % 360);
						}
					} else
					{
						// Runs on the frame after stopping, so spins re-enable only with the wheel
						// at rest.
						canSpin = true;
					}
				}

				angle += angularSpeed;
				wheel.setRotation(angle);
			}
		});
	}

	/**
	 * Charging 2 gold and saving happen before, and apart from, the canSpin check. Folding angle
	 * into 0..359 leaves the visible rotation unchanged and keeps the distance to the new target
	 * within 5400..7199.
	 */
	public void startSpin(boolean isPay)
	{
		if (isPay)
		{
			GameData.addGold(-2);
			GameDatabase.savePlayer();
		}
		if (canSpin)
		{
			// Example: nextInt(5) = 2 and nextInt(360) = 100 give (2 + 15) × 360 + 100 = 6220,
			// which is 17 turns plus 100 degrees.
			spinTarget = (random.nextInt(5) + 15) * 360 + random.nextInt(360);
			spinning = true;
			canSpin = false;
			angle = angle % 360;
		}
		GameManager.sceneManager.gameScene.refreshStats();
	}

	private void registerCloseListener()
	{
		btnBack.setOnClick(new ClickListener() {

			@Override
			public void onClick(float x, float y)
			{
				// Closing is ignored while the wheel is moving.
				if (angularSpeed == 0)
				{
					SoundEffects.playSoundEffect(400);
					GameManager.sceneManager.gameScene.setAllChildrenVisible(true);
					hide();
				}
			}
		});
	}

	// Maps the angle the wheel stopped at to its reward sector.
	private void handleStop(int angle)
	{
		// Sectors are uneven: 30, 105, 135, 45 and 45 degrees. Example: a stop at 6220.4 gives
		// (int) 6220 % 360 = 100, the 30..135 sector, message 102 and 1200 cash.
		if (0 <= angle && angle < 30)
		{
			GameActivity.instance.postMessage(101);
			giveReward(0);
		} else if (30 <= angle && angle < 135)
		{
			
			GameActivity.instance.postMessage(102);
			giveReward(1);
		} else if (135 <= angle && angle < 270)
		{
			GameActivity.instance.postMessage(103);
			giveReward(2);
		} else if (270 <= angle && angle < 315)
		{
			GameActivity.instance.postMessage(104);
			giveReward(3);
		} else if (315 <= angle && angle < 360)
		{
			GameActivity.instance.postMessage(105);
			giveReward(4);
		}

	}

	/**
	 * Static, so rewards can be granted without a wheel instance. Kinds 3 and 4 raise maxLives or
	 * maxShields and save the player here; kinds outside 0..4 change nothing but still refresh the
	 * stats.
	 */
	public static void giveReward(int kind)
	{

		switch (kind)
		{
		case 0:
			GameData.addGold(5);
			break;
		case 1:
			GameData.addCash(1200);
			break;
		case 2:
			GameData.addCash(800);
			break;
		case 3:
			GameData.maxLives += 1;
			GameDatabase.savePlayer();
			break;
		case 4:
			GameData.maxShields += 1;
			GameDatabase.savePlayer();
			break;

		}
		GameManager.sceneManager.gameScene.refreshStats();
	}

	public void show()
	{
		GameActivity.showUpgrade();
		firstTime = PreferenceUtil.getBoolean(activity,
				"lottery_first", false);
		// Nothing is animated when the panel is already visible.
		if (!scene.isVisible())

		{
			// When GameData.soundEnabled is set, the tutorial's stepSeventeen fades out, the
			// overlay is shown and made touchable, and the flag is cleared and saved.
			if (GameData.soundEnabled)
			{
				TutorialManager.getInstance().stepSeventeen.startFadeOut();
				GameData.soundEnabled = false;
				GameManager.sceneManager.gameScene.overlay.setTouchable(true);
				GameManager.sceneManager.gameScene.showOverlay();
				GameDatabase.savePlayer();

			}
			scene.setVisible(true);
			// Input stays off during the intro; background1 drops through four keyframes over 3 ×
			// 4 frames while background2 rises over 12 frames.
			scene.setTouchable(false);

			Animator
					.getInstance()
					.moveInFrames(background1,
							new int[]
							{ 4, 4, 4 },
							new float[]
							{ 427, 620, 427, 560, 427, 468, 427, 346 });
			Animator.getInstance().moveInFrames(background2, new int[]
			{ 12 }, new float[]
			{ 427, -110, 427, 108 });
			// The other four sprites stay transparent for 12 frames and then fade in over 8,
			// totalling 20 frames, longer than either background move.
			Animator.getInstance().colorInFrames(background3, new int[]
			{ 12, 8 },
					new float[][]
					{
							{ 1, 1, 1, 0 }, { 1, 1, 1, 0 }, { 1, 1, 1, 1 }
					});
			Animator.getInstance().colorInFrames(wheel, new int[]
			{ 12, 8 }, new float[][]
			{
					{ 1, 1, 1, 0 }, { 1, 1, 1, 0 }, { 1, 1, 1, 1 }
			});
			Animator.getInstance().colorInFrames(pointerBtn, new int[]
			{ 12, 8 }, new float[][]
			{
					{ 1, 1, 1, 0 }, { 1, 1, 1, 0 }, { 1, 1, 1, 1 }
			});

			Animator.getInstance().colorInFrames(btnBack, new int[]
			{ 12, 8 }, new float[][]
			{
					{ 1, 1, 1, 0 }, { 1, 1, 1, 0 }, { 1, 1, 1, 1 }
			});
			// The listener sits on btnBack, whose 20-frame fade ends last, so input returns and
			// sprites snap to rest only after the whole intro.
			btnBack.setOnAnimationEnd(new AnimationListener() {

				@Override
				public void onAnimationEnd()
				{
					setPositions();
					scene.setTouchable(true);
					GameManager.sceneManager.gameScene.overlay.setTouchable(false);
					GameManager.sceneManager.gameScene.setButtonsEnabled(false);
				}
			});
		}
	}

	public void hide()
	{
		// Backgrounds hold 8 frames and slide off over 12 while the other sprites fade out in 8;
		// background1's 20-frame move ends last, so its listener hides the node and returns input
		// to the game scene.
		scene.setTouchable(false);
		Animator
				.getInstance()
				.moveInFrames(background1,
						new int[]
						{ 8, 12 },
						new float[]
						{ 427, 346, 427, 346, 427, 620 });
		Animator.getInstance()
				.moveInFrames(background2,
						new int[]
						{ 8, 12 },
						new float[]
						{ 427, 108, 427, 108, 427, -110 });
		Animator.getInstance().colorInFrames(background3, new int[]
		{ 8 }, new float[][]
		{
				{ 1, 1, 1, 1 }, { 1, 1, 1, 0 }
		});
		Animator.getInstance().colorInFrames(wheel, new int[]
		{ 8 }, new float[][]
		{
				{ 1, 1, 1, 1 }, { 1, 1, 1, 0 }
		});
		Animator.getInstance().colorInFrames(pointerBtn, new int[]
		{ 8 }, new float[][]
		{
				{ 1, 1, 1, 1 }, { 1, 1, 1, 0 }
		});
		Animator.getInstance().colorInFrames(btnBack, new int[]
		{ 8 }, new float[][]
		{
				{ 1, 1, 1, 1 }, { 1, 1, 1, 0 }
		});
		background1.setOnAnimationEnd(new AnimationListener() {

			@Override
			public void onAnimationEnd()
			{
				scene.setTouchable(true);
				scene.setVisible(false);
				GameManager.sceneManager.gameScene.overlay.setTouchable(true);
				GameManager.sceneManager.gameScene.setButtonsEnabled(true);
				GameActivity.showHint();
			}
		});

	}
}
