/*
 * Builds and runs a two-tab overlay: a profile tab of player statistics in contentGroup, and an
 * achievements tab holding an AchieveBadgeList, both on a panel that slides in from the left. show
 * must run first; it builds the whole node tree once and leaves root hidden. hide makes root
 * visible and slides the panel and tab buttons in, while close slides them back out and hides root
 * once the panel stops. switchTab and refreshStats share the profileSelected flag, which decides
 * which tab button keeps its pressed image and which click handlers still act. Statistics come
 * from static GameData fields, and some numbers are placed from their digit widths.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.animation.Animator;
import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.event.touch.TouchDownListener;
import com.solbelor.glengine3d.engine.event.touch.TouchUpListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.engine.scene.node.text.NumberText;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;

public class AchieveMenu
{
	// Glyph widths of the digits 0-9 in the number font
	private static int[] digitWeights = { 18, 14, 19, 18, 19, 19, 18, 19, 19, 18 };
	public Node root;
	public Sprite background;
	private Sprite profileButton, achieveButton;
	private Node panel;
	private Sprite closeButton;
	private Node contentGroup;
	private Sprite progressBar, progressBarBg;
	private Sprite levelText, killsText, criticalHitsText, headShotsText, missionsIcon;
	private Sprite slash;
	private Sprite[] lines = new Sprite[6];
	private NumberText levelNumber, killsNumber,
			criticalHitsNumber, headShotsNumber,
			missionsNumber, scoreNumber, bonusNumber;
	private AchieveBadgeList badgeList;
	/**
	 * True while the profile tab is shown; it starts true and is changed only by switchTab.
	 */
	private boolean profileSelected = true;
	private boolean rewardTipReady = true;
	private Sprite newRewardTip;

	/**
	 * Order matters: sprites are created first, then added to the tree, then placed, then given
	 * listeners, and root stays hidden until hide is called.
	 */
	public void show(Node parent)
	{
		root = new Node();
		parent.addChild(root);
		initBackgrounds();
		layoutPanels();
		positionStatic();
		bindListeners();
		bindClicks();
		root.setVisible(false);
	}

	private void initBackgrounds()
	{
		this.background = new Sprite(SpriteManager.getInstance().getSprite("achieveMenuBg"));
		this.closeButton = new Sprite(SpriteManager.getInstance().getSprite("achieveMenuCloseUp"));
		this.profileButton = new Sprite(SpriteManager.getInstance().getSprite("achieveMenuProfileBtnUp"));
		this.achieveButton = new Sprite(SpriteManager.getInstance().getSprite("achieveMenuAchieveBtnUp"));
		this.newRewardTip = new Sprite(SpriteManager.getInstance().getSprite("newRewardTip"));
		this.contentGroup = new Node();
		this.panel = new Node();
		initTexts();
	}

	private void initTexts()
	{
		this.progressBar = new Sprite(SpriteManager.getInstance().getGameSprite("overMenuProgressBar"));
		this.progressBarBg = new Sprite(SpriteManager.getInstance().getGameSprite("overMenuProgressBarBg"));
		this.levelText = new Sprite(SpriteManager.getInstance().getGameSprite("overMenuLevelText"));
		this.killsText = new Sprite(SpriteManager.getInstance().getGameSprite("overMenuKillsText"));
		this.criticalHitsText = new Sprite(SpriteManager.getInstance().getGameSprite("overMenuCriticalHitsText"));
		this.headShotsText = new Sprite(SpriteManager.getInstance().getGameSprite("overMenuHeadShotsText"));
		this.missionsIcon = new Sprite(SpriteManager.getInstance().getSprite("achieveMenuMissions"));
		this.slash = new Sprite(SpriteManager.getInstance().getGameSprite("overMenuSlash"));
		for (int i = 0; i < 6; i++)
		{
			this.lines[i] = new Sprite(SpriteManager.getInstance().getSprite("achieveMenuLine"));
		}
		this.levelNumber = new NumberText(
				SpriteManager.getInstance().getGameSpriteArray("overMenuWriteNum", 10), "0123456789");
		this.killsNumber = new NumberText(
				SpriteManager.getInstance().getGameSpriteArray("overMenuWriteNum", 10), "0123456789");
		this.criticalHitsNumber = new NumberText(
				SpriteManager.getInstance().getGameSpriteArray("overMenuWriteNum", 10), "0123456789");
		this.headShotsNumber = new NumberText(
				SpriteManager.getInstance().getGameSpriteArray("overMenuWriteNum", 10), "0123456789");
		this.missionsNumber = new NumberText(
				SpriteManager.getInstance().getGameSpriteArray("overMenuWriteNum", 10), "0123456789");
		this.scoreNumber = new NumberText(
				SpriteManager.getInstance().getGameSpriteArray("overMenuWriteNum", 10), "0123456789");
		this.bonusNumber = new NumberText(
				SpriteManager.getInstance().getGameSpriteArray("overMenuWriteNum", 10), "0123456789");
	}

	private void layoutPanels()
	{
		root.addChild(panel);
		panel.setPosition(0.0F, 0.0F);
		this.panel.addChild(this.background);
		this.panel.addChild(this.contentGroup);
		// The list's ScrollPanel is added to panel after contentGroup and before closeButton,
		// which is added just below.
		this.badgeList = new AchieveBadgeList(this.panel);

		// The badge list shares the panel with contentGroup; switchTab decides which of the two is
		// shown. Its 700 by 416 box hangs from the top-left corner (0, 411).
		this.badgeList.root.setLeftTop(0.0F, 411.0F);
		this.badgeList.refreshBadges();
		this.panel.addChild(this.closeButton);
		// The tab buttons and the tip hang from root, not panel, so they move on their own
		// animation tracks instead of with the panel.
		root.addChild(this.profileButton);
		root.addChild(this.achieveButton);
		root.addChild(this.newRewardTip);
		attachTexts();
	}

	private void attachTexts()
	{
		this.contentGroup.addChild(this.progressBarBg);
		this.contentGroup.addChild(this.progressBar);
		this.contentGroup.addChild(this.slash);
		this.contentGroup.addChild(this.levelText);
		this.contentGroup.addChild(this.killsText);
		this.contentGroup.addChild(this.criticalHitsText);
		this.contentGroup.addChild(this.headShotsText);
		this.contentGroup.addChild(this.missionsIcon);
		for (int i = 0; i < 6; i++)
		{
			this.contentGroup.addChild(this.lines[i]);
		}
		this.contentGroup.addChild(this.levelNumber);
		this.contentGroup.addChild(this.killsNumber);
		this.contentGroup.addChild(this.criticalHitsNumber);
		this.contentGroup.addChild(this.headShotsNumber);
		this.contentGroup.addChild(this.missionsNumber);
		this.contentGroup.addChild(this.scoreNumber);
		this.contentGroup.addChild(this.bonusNumber);
	}

	private void positionStatic()
	{
		this.panel.setPosition(0.0f, 0.0f);
		this.background.setLeftBottom(0.0f, 0.0f);
		this.closeButton.setCenter(678.0f, 383.0f);
		this.profileButton.setCenter(628.0f, 299.0f);
		this.achieveButton.setCenter(628.0f, 245.0f);
		this.newRewardTip.setCenter(650.0f, 210.0f);
		positionTexts();
	}

	private void positionTexts()
	{
		this.levelText.setCenter(40.0f, 396.0f);
		this.progressBarBg.setScale(0.74f);
		this.progressBarBg.setCenter(41.0f, 373.0f);
		this.progressBar.setScale(0.74f);
		this.progressBar.setCenter(41.0f, 373.0f);
		this.killsText.setCenter(40.0f, 300.0f);
		this.criticalHitsText.setCenter(40.0f, 260.0f);
		this.headShotsText.setCenter(40.0f, 220.0f);
		this.missionsIcon.setCenter(40.0f, 180.0f);

		int round = 0;
		// The six separator lines step down 40 units apart, centred at y 347, 307, 267, 227, 187
		// and 147.
		for (int i = 0; i < 6; i++)
		{
			this.lines[i].setCenter(40.0F, 347 - round);
			round += 40;
		}
		this.killsNumber.setColor(1.0F, 0.941176471F, 0.0F, 1.0F);
		this.killsNumber.setScale(0.8f);
		this.criticalHitsNumber.setScale(0.8f);
		this.headShotsNumber.setScale(0.8f);
		this.missionsNumber.setScale(0.8f);
		this.scoreNumber.setScale(0.8f);
		this.bonusNumber.setScale(0.8f);
		// Only level and kills get fixed positions here; the other numbers are placed in
		// refreshStats from their digit widths.
		this.levelNumber.setPosition(115.0F, 390.0F);
		this.killsNumber.setPosition(185.0F, 388.0F);
	}

	private void bindListeners()
	{
		// Touch down and up only swap button images; the actions themselves are bound in
		// bindClicks.
		closeButton.setTouchDownListener(new TouchDownListener()
		{
			@Override
			public void onTouchDown(float x, float y)
			{
				closeButton.setRegion(SpriteManager.getInstance().getSprite("achieveMenuCloseDown"));
			}
		});
		closeButton.setTouchUpListener(new TouchUpListener()
		{
			@Override
			public void onTouchUp(float x, float y)
			{
				closeButton.setRegion(SpriteManager.getInstance().getSprite("achieveMenuCloseUp"));
			}
		});

		profileButton.setTouchDownListener(new TouchDownListener()
		{

			@Override
			public void onTouchDown(float x, float y)
			{
				profileButton.setRegion(SpriteManager.getInstance().getSprite("achieveMenuProfileBtnDown"));
			}
		});
		// On release the profile button returns to its up image only if its tab is not selected,
		// so the selected tab keeps looking pressed.
		profileButton.setTouchUpListener(new TouchUpListener()
		{

			@Override
			public void onTouchUp(float x, float y)
			{
				if (!profileSelected)
				{
					profileButton.setRegion(SpriteManager.getInstance().getSprite("achieveMenuProfileBtnUp"));
				}
			}
		});
		achieveButton.setTouchDownListener(new TouchDownListener()
		{

			@Override
			public void onTouchDown(float x, float y)
			{
				achieveButton.setRegion(SpriteManager.getInstance().getSprite("achieveMenuAchieveBtnDown"));
			}
		});
		// Same rule for the achievements button: it keeps its pressed image while its tab is the
		// selected one.
		achieveButton.setTouchUpListener(new TouchUpListener()
		{

			@Override
			public void onTouchUp(float x, float y)
			{
				if (profileSelected)
				{
					achieveButton.setRegion(SpriteManager.getInstance().getSprite("achieveMenuAchieveBtnUp"));
				}
			}
		});
		// Keeps the tip pulsing: a new pulse starts once the previous one has ended
		this.newRewardTip.setUpdateListener(new UpdateListener()
		{

			@Override
			public void onUpdate()
			{
				if (rewardTipReady)
				{
					rewardTipReady = false;
					// The scale goes 1.0 to 0.8 and back with 20 counts per step, and the end
					// listener set just after clears the guard for the next pulse.
					Animator.getInstance().scale(newRewardTip, new int[] { 20, 20 }, new float[] { 1.0F,
							0.8F, 1.0F });
					newRewardTip.setAnimationListener(new AnimationListener()
					{

						@Override
						public void onAnimationEnd()
						{
							rewardTipReady = true;
						}
					});
				}
			}
		});
	}

	public void setRewardTipVisible(boolean visible)
	{
		this.newRewardTip.setVisible(visible);
	}

	private void bindClicks()
	{
		// Each tab click acts only when that tab is not already shown, so tapping the current tab
		// plays no sound and does nothing.
		closeButton.setClickListener(new ClickListener()
		{

			@Override
			public void onClick(float x, float y)
			{
				SoundEffects.playSoundEffect(400);
				close();
			}
		});
		profileButton.setClickListener(new ClickListener()
		{

			@Override
			public void onClick(float x, float y)
			{
				if (!profileSelected)
				{
					SoundEffects.playSoundEffect(400);
					// Passing false and then calling refreshStats has the same effect as passing
					// true.
					switchTab(true, false);
					refreshStats();
				}
			}
		});
		achieveButton.setClickListener(new ClickListener()
		{

			@Override
			public void onClick(float x, float y)
			{
				if (profileSelected)
				{
					SoundEffects.playSoundEffect(400);
					switchTab(false, false);
				}
			}
		});
		// Tapping the tip opens the achievements tab, the same as the achievements button does.
		newRewardTip.setClickListener(new ClickListener()
		{

			@Override
			public void onClick(float x, float y)
			{
				if (profileSelected)
				{
					SoundEffects.playSoundEffect(400);
					switchTab(false, false);
				}
			}
		});
	}

	/**
	 * Sets both button images and the flag together, shows one of badgeList.root and contentGroup
	 * and hides the other. Opening the achievements tab always refreshes the badges; the profile
	 * tab refreshes stats only when refresh is true.
	 */
	public void switchTab(boolean showProfile, boolean refresh)
	{
		if (showProfile)
		{
			this.profileButton.setRegion(SpriteManager.getInstance().getSprite(
					"achieveMenuProfileBtnDown"));
			this.achieveButton.setRegion(SpriteManager.getInstance().getSprite(
					"achieveMenuAchieveBtnUp"));
			this.profileSelected = true;
			this.badgeList.root.setVisible(false);
			this.contentGroup.setVisible(true);
			if (refresh)
			{
				refreshStats();
			}
		}
		else
		{
			this.profileButton.setRegion(SpriteManager.getInstance().getSprite(
					"achieveMenuProfileBtnUp"));
			this.achieveButton.setRegion(SpriteManager.getInstance().getSprite(
					"achieveMenuAchieveBtnDown"));
			this.profileSelected = false;

			this.badgeList.root.setVisible(true);
			this.badgeList.refreshBadges();
			this.contentGroup.setVisible(false);
		}
	}

	/**
	 * Repaints both tab buttons from profileSelected, then writes each GameData value into its
	 * number and positions the numbers.
	 */
	public void refreshStats()
	{
		if (this.profileSelected)
		{
			this.profileButton.setRegion(SpriteManager.getInstance().getSprite(
					"achieveMenuProfileBtnDown"));
			this.achieveButton.setRegion(SpriteManager.getInstance().getSprite(
					"achieveMenuAchieveBtnUp"));
		}
		else
		{
			this.profileButton.setRegion(SpriteManager.getInstance().getSprite(
					"achieveMenuProfileBtnUp"));
			this.achieveButton.setRegion(SpriteManager.getInstance().getSprite(
					"achieveMenuAchieveBtnDown"));
		}
		this.levelNumber.setText(String.valueOf(GameData.playerLevel));
		this.killsNumber.setText(String.valueOf(GameData.deathCount));
		// The slash follows the kill count: for deathCount 105 the width is 40, so the slash sits
		// at x 235. The next number starts 5 units right of the slash's right edge.
		this.slash.setPosition(195 + sumDigits(GameData.deathCount),388);

		// Below level 32 the target is read from levelExpTable at playerLevel - 1, so playerLevel
		// must be at least 1; from 32 up it is fixed at 100000.
		if (GameData.playerLevel < 32)
		{
			this.criticalHitsNumber.setText(String.valueOf(GameBalance.levelExpTable[(GameData.playerLevel - 1)]));
		}
		else
		{
			this.criticalHitsNumber.setText(String.valueOf(100000));
		}
		this.criticalHitsNumber.setPosition(5.0F + slash.getRight(), 388);
		
		this.headShotsNumber.setText(String.valueOf(GameData.bonusCoins));
		this.missionsNumber.setText(String.valueOf(GameData.rescuedCount));
		this.scoreNumber.setText(String.valueOf(GameData.comboCount));
		this.bonusNumber.setText(String.valueOf(GameData.bestCombo));
		
		// These four are right-aligned, with x equal to 590 minus the rendered width. A value of 0
		// (width 14) starts at 576, and 105 (width 40) starts at 550, so both end near 590.
		headShotsNumber.setPosition( 590 - sumDigits(GameData.bonusCoins), 287);
		missionsNumber.setPosition( 590 - sumDigits(GameData.rescuedCount), 247);
		scoreNumber.setPosition(590 - sumDigits(GameData.comboCount), 207);
		bonusNumber.setPosition(590 - sumDigits(GameData.bestCombo), 167);
		
		if (GameData.playerLevel < 32)
		{
			// The bar shows the kill count as a share of that same target by setting the texture
			// rectangle's width: 50 of 200 gives 0.25.
			this.progressBar.setTextureRect(0.0F, 0.0F, GameData.deathCount * 1.0F / GameBalance.levelExpTable[(GameData.playerLevel - 1)], 1.0F);
		}
		else
		{
			this.progressBar.setTextureRect(0.0F, 0.0F, GameData.deathCount * 1.0F / 100000.0F, 1.0F);
		}
	}
	
	// Rendered width of a number drawn at 0.8 scale
	private int sumDigits(int count)
	{		
		int rst = 0;
		
		// Digits are read from the lowest up with % 10 and /= 10; zero would skip the loop, so it
		// is counted as one '0' glyph.
		if(count == 0)
		{
			rst += digitWeights[0];
		}
		else
		{
			while(count != 0)
			{
				rst += digitWeights[count % 10];
				count /= 10;
			}
		}
		
		// The cast truncates: for 105 the glyphs add to 19 + 18 + 14 = 51, and 51 * 0.8 = 40.8
		// gives 40.
		return (int)(rst * 0.8f);
	}

	/**
	 * Opens the menu: it shows root with touch turned off, then slides the panel in from x -800
	 * and both tab buttons in from x 1000.
	 */
	public void hide(final boolean isProfileSelected)
	{
		GameActivity.showUpgrade();
		// A call while root is already visible does nothing beyond GameActivity.showUpgrade above,
		// which runs every time.
		if (!this.root.isVisible())
		{
			this.root.setVisible(true);
			this.root.setTouchable(false);
			switchTab(isProfileSelected, false);
			GameManager.sceneManager.gameScene.slideOutButtons();
			// Each move takes one count per step between consecutive x,y pairs. The panel goes
			// from (-800, 0) to (0, 0) in 12; the profile button waits 10 at x 1000, then moves to
			// 741 in 5.
			Animator.getInstance().move(this.panel, new int[] { 12 }, new float[] { -800.0F,
					0.0f, 0.0f, 0.0f });
			Animator.getInstance().move(this.profileButton, new int[] { 10, 5 }, new float[] {
					1000.0F, 277.0F, 1000.0F, 277.0F, 741.0F, 277.0F });
			Animator.getInstance().move(this.achieveButton, new int[] { 11, 5 }, new float[] {
					1000.0F, 245.0F, 1000.0F, 245.0F, 741.0F, 223.0F });
			// The achievements button has the longest track, 11 + 5 = 16, so its end listener runs
			// after the other two moves have finished.
			achieveButton.setAnimationListener(new AnimationListener()
			{
				@Override
				public void onAnimationEnd()
				{
					// Passing true refreshes the stats once the slide has ended, if the profile
					// tab is shown; touch returns only after that, so no tap lands mid-slide.
					switchTab(isProfileSelected, true);
					root.setTouchable(true);
					GameSettings.musicOn = false;
					GameManager.sceneManager.gameScene.refreshStats();
					newRewardTip.setCenter(650.0F, 210.0F);
					GameManager.sceneManager.gameScene.setInteractive(false);
				}
			});
		}
	}

	/**
	 * Reverses the opening: touch is cut, the panel holds for 2 then slides to x -800 over 12, and
	 * both buttons slide back to x 1000.
	 */
	public void close()
	{
		root.setTouchable(false);
		GameSettings.musicOn = true;
		GameManager.sceneManager.gameScene.refreshStats();
		Animator.getInstance().move(this.panel, new int[] { 2, 12 }, new float[] { 0.0f,
				0.0f, 0.0f, 0.0f, -800.0F, 0.0f });
		Animator.getInstance().move(this.profileButton, new int[] { 1, 5 }, new float[] {
				741.0F, 277.0F, 741.0F, 277.0F, 1000.0F, 277.0F });
		
		Animator.getInstance().move(achieveButton, new int[] { 5 }, new float[] { 741.0F,
				223.0F, 1000.0F, 245.0F });
		// This 5-count track ends well before the panel's 14, so the game scene's buttons start
		// sliding in while the panel is still leaving.
		achieveButton.setAnimationListener(new AnimationListener()
		{
			@Override
			public void onAnimationEnd()
			{
				GameManager.sceneManager.gameScene.slideInButtons();
			}
		});
		// Root is hidden and touch restored only when the panel stops, so the menu takes no taps
		// during the slide out.
		this.panel.setAnimationListener(new AnimationListener()
		{
			@Override
			public void onAnimationEnd()
			{
				root.setTouchable(true);
				root.setVisible(false);
				GameManager.sceneManager.gameScene.setInteractive(true);
				GameManager.sceneManager.gameScene.refreshStats();
				GameManager.sceneManager.gameScene.overlay.setTouchable(true);
				GameActivity.showHint();
			}
		});
	}
}
