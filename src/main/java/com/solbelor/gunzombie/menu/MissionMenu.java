/*
 * A mission briefing panel that slides in from the left, with an accept button from the right,
 * showing a StageData's map image, mission kind, difficulty stars and cash and gold reward.
 * showMission fills the panel through updateMission and animates it in. The close button slides it
 * out and restores the game scene's buttons and input. The accept button runs the same slide and
 * then switches to the loading scene through enterGame, first loading start-menu sprites on a new
 * thread when they are absent. Touch on the scene node is turned off for each slide and turned
 * back on in animation-end listeners.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.animation.Animator;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.engine.scene.node.text.NumberText;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.ui.ready.LoadingGears;
import com.solbelor.gunzombie.ui.widget.SwitchButton;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.stage2.StageData;
import com.solbelor.gunzombie.tutorial.TutorialManager;

public class MissionMenu
{
	private Sprite background;
	public Node scene;

	/**
	 * Builds the panel as a child node of the given scene and keeps it hidden until showMission;
	 * the later steps use the sprites createSprites made.
	 */
	public MissionMenu(Node scene)
	{
		this.scene = scene.createChild();
		createSprites();
		addSpritesToScene();
		setPositions();
		registerListeners();
		this.scene.setVisible(false);

	}

	/**
	 * Two star rows share the same spots, and each yellow star is added after the star under it;
	 * updateMission decides how many yellow stars show.
	 */
	private Sprite[] missionStars;
	private Sprite[] difficultyStars;

	private Sprite difficultyBg;

	private Sprite scene1Image;

	private Sprite missionTitle;

	private Sprite taskReward;
	private NumberText cashText;
	private NumberText goldText;

	private SwitchButton acceptButton;

	private Sprite closeButton;

	private void createSprites()
	{
		background = new Sprite(SpriteManager.getInstance().getSprite(
				"achieveMenuBg"));
		missionStars = new Sprite[3];
		for (int i = 0; i < 3; i++)
		{
			missionStars[i] = new Sprite(SpriteManager.getInstance().getSprite(
					"mission_difficulty_star_b"));
		}

		difficultyStars = new Sprite[3];

		for (int i = 0; i < 3; i++)
		{
			difficultyStars[i] = new Sprite(SpriteManager.getInstance().getSprite(
					"mission_difficulty_star_y"));
		}
		
		difficultyBg=new Sprite(SpriteManager.getInstance().getSprite("mission_difficulty"));

		scene1Image = new Sprite(SpriteManager.getInstance().getSprite("scene1"));

		missionTitle = new Sprite(SpriteManager.getInstance().getSprite(
				"mission_boss"));

		taskReward = new Sprite(SpriteManager.getInstance().getSprite("task_reward"));

		// The 12 sprites line up with the 12 characters of the glyph string, so after the digits
		// 'c' pairs with weapon_cash and 'g' with weapon_gold.
		cashText = new NumberText(SpriteManager.getInstance().getSprites(
				"menu_0","menu_1","menu_2","menu_3","menu_4","menu_5","menu_6","menu_7","menu_8","menu_9","weapon_cash",
				"weapon_gold"),
				"0123456789cg");
		goldText = new NumberText(SpriteManager.getInstance().getSprites(
				"menu_0","menu_1","menu_2","menu_3","menu_4","menu_5","menu_6","menu_7","menu_8","menu_9","weapon_cash",
				"weapon_gold"),
				"0123456789cg");
		acceptButton = new SwitchButton(SpriteManager.getInstance().getSprite(
				"accept_mission"), SpriteManager.getInstance().getSprite(
				"accept_mission_p"));
		closeButton = new Sprite(SpriteManager.getInstance().getSprite(
				"achieveMenuCloseUp"));

	}

	/**
	 * Everything except acceptButton is a child of background and moves with its slide;
	 * acceptButton is animated on its own.
	 */
	private void addSpritesToScene()
	{
		scene.addChild(background);

		background.addChild(difficultyBg);

		for (int i = 0; i < 3; i++)
		{
			background.addChild(missionStars[i]);
			background.addChild(difficultyStars[i]);
		}

		background.addChild(scene1Image);
		background.addChild(missionTitle);
		background.addChild(taskReward);
		background.addChild(cashText);
		background.addChild(goldText);
		background.addChild(closeButton);

		scene.addChild(acceptButton);

	}

	private void setPositions()
	{
		background.setLeftBottom(0, 0);
		
		difficultyBg.moveTo(57, 260);

		for (int i = 0; i < 3; i++)
		{
			// Star i sits at x = 200 + 20i, giving 200, 220 and 240.
			missionStars[i].moveTo(i * 20 + 200, 256);
			difficultyStars[i].moveTo(i * 20 + 200, 256);
		}

		scene1Image.moveTo(80, 400);
		scene1Image.setScale(1.11f);

		missionTitle.moveTo(100, 210);
		missionTitle.setScale(1.17f);

		taskReward.moveTo(120, 80);

		cashText.moveTo(317, 70);
		cashText.setScale(0.8f);

		goldText.moveTo(440, 70);
		goldText.setScale(0.8f);

		closeButton.moveTo(680, 400);

	}

	private void registerListeners()
	{
		closeButton.setOnClick(new ClickListener() {

			@Override
			public void onClick(float x, float y)
			{
				Log.print("tester", "_btnClose");
				SoundEffects.playSoundEffect(400);
				// Closing is blocked only while GameData.soundEnabled is set and the tutorial is
				// at step 7.
				if (!GameData.soundEnabled
						|| TutorialManager.getInstance().currentStep != 7)
				{
					scene.setTouchable(false);
					// Background slides from its centred x of width/2 to -800 over 400 time units,
					// while acceptButton holds for 100 and then moves to 1000 over 300, so both
					// finish together.
					Animator
							.getInstance()
							.moveInTime(background,
									new int[]
									{ 400 },
									new float[]
									{ background.getWidth() / 2.0f, 213, -800, 213 });

					Animator
							.getInstance()
							.moveInTime(acceptButton,
									new int[]
									{ 100, 300 },
									new float[]
									{ 765, 70, 765, 70, 1000, 70 });

					background.setOnAnimationEnd(new AnimationListener() {

						@Override
						public void onAnimationEnd()
						{
							// Restores the game scene's buttons, weapon panel, stats and input,
							// and re-enables this node's touch for the next showing.
							GameManager.sceneManager.gameScene.slideInButtons();
							GameManager.sceneManager.gameScene.showWeaponPanel();
							GameManager.sceneManager.gameScene.refreshStats();
							GameManager.sceneManager.gameScene.setSceneInputEnabled(true);
							GameManager.sceneManager.gameScene.overlay.setTouchable(true);
							scene.setTouchable(true);
							GameActivity.showHint();
						}
					});

				}

			}
		});

		acceptButton.setOnClick(new ClickListener() {
			@Override
			public void onClick(float x, float y)
			{
				Log.print("tester", "_btnAccept");
				SoundEffects.playSoundEffect(400);
				// Same exit slide as the close button.
				scene.setTouchable(false);
				Animator
						.getInstance()
						.moveInTime(background,
								new int[]
								{ 400 },
								new float[]
								{ background.getWidth() / 2.0f, 213, -800, 213 });

				Animator
						.getInstance()
						.moveInTime(acceptButton,
								new int[]
								{ 100, 300 },
								new float[]
								{ 765, 70, 765, 70, 1000, 70 });
				background.setOnAnimationEnd(new AnimationListener() {

					@Override
					public void onAnimationEnd()
					{
						// The start menu textures are loaded lazily on a worker thread.
						if (SpriteManager.getInstance().startMenuElement1Group == null)
						{
							// Dimmed gears show during loading. After loadStartMenu, any old
							// loading container is removed before showLoading; enterGame then runs
							// on this worker thread, and tutorial step 8 starts only if
							// GameData.soundEnabled is set.
							LoadingGears.getInstance().showDimmed();
							new Thread() {
								@Override
								public void run()
								{

									SpriteManager.getInstance()
											.loadStartMenu();
									if (GameManager.sceneManager.loadingScene != null
											&& GameManager.sceneManager.loadingScene.container != null)
									{
										GameManager.sceneManager.loadingScene.container.removeSelf();

									}
									GameManager.sceneManager.showLoading();
									LoadingGears.getInstance().hide();
									enterGame();
									if (GameData.soundEnabled)
									{
										TutorialManager.getInstance()
												.startStep8();
									}
								}
							}.start();
						} else
						{
							enterGame();
						}

					}
				});

			}
		});

	}

	/**
	 * Hides the game scene root and shows the refreshed loading scene; sceneManager.loadingScene
	 * must exist, since it is used without a check.
	 */
	private void enterGame()
	{
		GameActivity.showUpgrade();
		scene.setTouchable(true);
		GameManager.sceneManager.loadingScene.refreshUnlocked();
		GameManager.sceneManager.gameScene.root.setVisible(false);
		GameManager.sceneManager.loadingScene.setVisible(true);
		GameManager.sceneManager.loadingScene.startPanel.refreshTexts();
		GameManager.sceneManager.loadingScene.bonusPanel.refreshItems();
		GameManager.sceneManager.loadingScene.startPanel.refreshEquippedGuns();
		GameManager.sceneManager.loadingScene.bonusPanel.container.setVisible(true);
		GameManager.sceneManager.loadingScene.startPanel.restoreMenu();
		GameManager.sceneManager.loadingScene.resetSequence();

		GameSettings.selectedIndex = 3;
	}

	public void updateMission(StageData stage)
	{
		// A mapType or mode outside the cases leaves the previous texture in place.
		switch (stage.mapType)
		{
		case 0:
			scene1Image
					.setTexture(SpriteManager.getInstance().getSprite("scene1"));
			break;
		case 1:
			scene1Image
					.setTexture(SpriteManager.getInstance().getSprite("scene2"));
			break;
		case 2:
			// mapType 2 shows scene4 and mapType 3 shows scene3.
			scene1Image
					.setTexture(SpriteManager.getInstance().getSprite("scene4"));
			break;
		case 3:
			scene1Image
					.setTexture(SpriteManager.getInstance().getSprite("scene3"));
			break;
		}

		switch (stage.mode)
		{
		case 0:

			// Timed and rescue missions pick one of two titles; (int) (Math.random() * 2) is 0 or
			// 1 with equal odds.
			if (((int) (Math.random() * 2)) == 0)
			{
				missionTitle
						.setTexture(SpriteManager.getInstance().getSprite(
								"mission_time1"));
			} else
			{
				missionTitle
						.setTexture(SpriteManager.getInstance().getSprite(
								"mission_time2"));
			}
			break;
		case 1:

			if (((int) (Math.random() * 2)) == 0)
			{
				missionTitle
						.setTexture(SpriteManager.getInstance().getSprite(
								"mission_rescue1"));
			} else
			{
				missionTitle
						.setTexture(SpriteManager.getInstance().getSprite(
								"mission_rescue2"));
			}
			break;
		case 2:
			missionTitle
					.setTexture(SpriteManager.getInstance().getSprite("mission_boss"));
			break;
		}

		for (int i = 0; i < 3; i++)
		{
			// Cleared first, so a difficulty outside the cases leaves every yellow star hidden.
			difficultyStars[i].setVisible(false);
		}

		// Difficulty 0 lights two stars, and 1 or 2 light one. Example: difficulty 1 in mode 0
		// lights only the star at x = 200.
		switch (stage.difficulty)
		{
		case 0:
			for (int i = 0; i < 2; i++)
			{
				difficultyStars[i].setVisible(true);
			}
			break;
		case 1:

			for (int i = 0; i < 1; i++)
			{
				difficultyStars[i].setVisible(true);
			}
			break;
		case 2:

			for (int i = 0; i < 1; i++)
			{
				difficultyStars[i].setVisible(true);
			}
			break;
		}

		// Boss missions always show all three stars.
		if (stage.mode == 2)
		{
			for (int i = 0; i < 3; i++)
			{
				difficultyStars[i].setVisible(true);
			}
		}

		// Example: cash 1500 becomes "1500c", four digits followed by the cash icon.
		cashText.setText(stage.cash + "c");
		goldText.setText(stage.gold + "g");
	}

	/**
	 * Content is refreshed before the slide, so the panel never enters with stale textures. Input
	 * stays off until acceptButton's 400-unit slide from 1000 to 765 ends; background slides from
	 * -800 to its centred x in the same time.
	 */
	public void showMission(StageData stage)
	{
		GameActivity.showUpgrade();
		updateMission(stage);
		scene.setVisible(true);
		scene.setTouchable(false);

		Animator.getInstance().moveInTime(background, new int[]
		{ 400 }, new float[]
		{ -800, 213, background.getWidth() / 2.0f, 213 });

		Animator.getInstance().moveInTime(acceptButton, new int[]
		{ 400 }, new float[]
		{ 1000, 70, 765, 70 });
		acceptButton.setOnAnimationEnd(new AnimationListener() {

			@Override
			public void onAnimationEnd()
			{
				scene.setTouchable(true);
				background.setTouchable(true);

			}
		});

	}

	/**
	 * Toggles touchability, not visibility, and only on the node's direct children, background and
	 * acceptButton.
	 */
	public void setChildrenVisible(boolean isVisible)
	{
		for (int i = 0; i < scene.getChildCount(); i++)
		{
			scene.getChild(i).setTouchable(isVisible);
		}
	}

	/**
	 * Leaves acceptButton as the only touchable direct child while background is blocked.
	 */
	public void hide()
	{
		setChildrenVisible(false);
		acceptButton.setTouchable(true);
	}

	/**
	 * Undoes hide by making the node and both direct children touchable.
	 */
	public void show()
	{
		scene.setTouchable(true);
		setChildrenVisible(true);

	}

}
