/*
 * Builds a menu bar of number readouts and buttons (add-more, a weapon/store toggle, free-gold and
 * play) as children of one scene node. Two per-frame callbacks drive the free-gold effect: every
 * 200 frames the button's callback plays a ten-sprite animation, and the animation's end listener
 * shows a light sprite and sets flashing. The root node's callback then fades that light in, holds
 * it and fades it out. The mode field, set by setMode or by the button handlers, decides whether
 * the toggle button opens the side panel or moves on to the store panel. Either panel is built on
 * a worker thread the first time it is needed, behind a dimmed loading indicator.
 */
package com.solbelor.gunzombie.menu;

import android.app.Activity;

import com.solbelor.glengine3d.core.event.FrameCallback;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.animation.AnimatedSprite;
import com.solbelor.glengine3d.engine.scene.node.sprite.SpriteNode;
import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.core.scene.node.sprite.anim.FrameAnimation;
import com.solbelor.glengine3d.core.scene.node.sprite.anim.PlaybackMode;
import com.solbelor.glengine3d.engine.scene.node.text.ImageText;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.tutorial.TutorialManager;
import com.solbelor.gunzombie.ui.ready.LoadingGears;
import com.solbelor.util.Trace;

public class MenuPanel {
	private SpriteNode freeGoldLight;

	private ImageText goldNumber;
	private ImageText gemNumber;
	private SpriteNode freeGoldButton;
	private SpriteNode addMoreButton;
	private SpriteNode playButton;
	private SpriteNode weaponStoreButton;

	/**
	 * flashing, lightAlpha and flashState are shared by the animation end listener, which starts a
	 * flash, and the root frame callback, which runs it; while flashing is false that callback
	 * does nothing.
	 */
	private boolean flashing = false;
	private float lightAlpha = 0.0f;
	private int flashState = 0;

	public Node scene;

	private SpriteNode topBackground;
	private Activity activity;

	private FrameAnimation freeGoldAnimation;
	private AnimatedSprite freeGoldGroup;

	/**
	 * createWidgets must run first because layoutWidgets, bindButtons, refreshNumbers and
	 * scene.getRoot all use the nodes it creates.
	 */
	public MenuPanel(Activity activity) {
		this.activity = activity;
		createWidgets();
		layoutWidgets();
		bindButtons();
		refreshNumbers();
		engine = scene.getRoot();
		engine.setUpdateCallback(new FrameCallback() {

			// Counts frames spent in states 0 and 1; at 125 the light starts fading out. At 0.1
			// per frame the fade-in takes about ten frames, so the hold at full brightness lasts
			// roughly 115 frames.
			int counter = 0;

			@Override
			public void onFrame() {
				if (!flashing)
					return;
				// 0: fade in, 1: hold, 2: fade out; the hold counter also runs during fade in
				switch (flashState) {
				case 0:
					lightAlpha += 0.1f;
					if (lightAlpha >= 1.0f) {
						lightAlpha = 1.0f;
						flashState = 1;

					}
					freeGoldLight.setColor(1.0f, 1.0f, 1.0f, lightAlpha);
					break;
				case 1:
					break;
				case 2:
					// At 0.05 per frame the fade-out from 1.0 takes about twenty frames. Once
					// alpha drops below zero it is clamped to 0, the state and counter are reset
					// and the light is hidden, so the next animation end can start a fresh flash.
					lightAlpha -= 0.05f;
					if (lightAlpha < 0.0f) {
						lightAlpha = 0.0f;
						flashState = 0;
						counter = 0;
						flashing = false;
						freeGoldLight.setVisible(false);

					}
					freeGoldLight.setColor(1.0f, 1.0f, 1.0f, lightAlpha);
					// Returns here so the hold counter does not advance while fading out.
					return;
				// flashState is only ever set to 0, 1 or 2 in this class, so this branch is not
				// reached.
				default:
					return;
				}
				counter++;
				if (counter == 125) {
					flashState = 2;
					counter = 0;
				}
			}

		});

	}

	private void createWidgets() {
		scene = new Node();
		
		topBackground = new SpriteNode(SpriteManager.getInstance().getSprite(
				"menu_top_bg"));

		addMoreButton = new SpriteNode(SpriteManager.getInstance().getSprite(
				"btn_addmore"));
		
		weaponStoreButton = new SpriteNode(SpriteManager.getInstance().getSprite(
				"weapon_store"));
		freeGoldButton = new SpriteNode(SpriteManager.getInstance().getSprite(
				"free_gold"));
		
		freeGoldLight = new SpriteNode(SpriteManager.getInstance().getSprite(
				"free_gold_light"));
		// Hidden until the first free-gold animation finishes.
		freeGoldLight.setVisible(false);
		playButton = new SpriteNode(
				SpriteManager.getInstance().getSprite("weapon_play"));

		// Both readouts are built from ten "menu" sprites and the digit string 0123456789;
		// refreshNumbers replaces negative values with "0", so no minus sign is ever passed to
		// setText.
		goldNumber = new ImageText(SpriteManager.getInstance().getSpriteArray("menu", 10),
				"0123456789");
		
		goldNumber.setCharScale(0.8f);
		gemNumber = new ImageText(SpriteManager.getInstance().getSpriteArray("menu", 10),
				"0123456789");
		gemNumber.setCharSpacing(0.8f);

		// Ten sprites from "freegoldef", paired with a ten-entry array of ones that matches the
		// frame count.
		freeGoldAnimation = new FrameAnimation(
				SpriteManager.getInstance().getSpriteArray("freegoldef", 10),
				new PlaybackMode(1), new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 });
		// When the effect ends, the animation is hidden and the light is shown at alpha 0. Setting
		// flashing then lets the root callback begin the fade-in from state 0.
		freeGoldAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationEnd() {
				freeGoldGroup.setVisible(false);
				freeGoldLight.setVisible(true);
				lightAlpha = 0.0f;
				flashState = 0;
				freeGoldLight.setColor(1.0f, 1.0f, 1.0f, lightAlpha);
				flashing = true;
			}
		});

		freeGoldGroup = new AnimatedSprite(new FrameAnimation[] {
				freeGoldAnimation});

		freeGoldGroup.setVisible(false);
		// Counts frames on the button; on the 200th it hides any leftover light, shows the
		// animation group, plays it and restarts the count, so the effect repeats about every 200
		// frames.
		freeGoldButton.setUpdateCallback(new FrameCallback() {

			int counter = 0;
			int limit = 200;
			PlaybackMode pulse = new PlaybackMode(1);

			@Override
			public void onFrame() {
				counter++;
				if (counter == limit) {
					counter = 0;
					freeGoldLight.setVisible(false);
					freeGoldGroup.setVisible(true);
					freeGoldGroup.play(pulse);
				}
			}

		});

		// The effect group and the light are added after the free-gold button.
		scene.addChild(topBackground);
		scene.addChild(addMoreButton);
		scene.addChild(goldNumber);
		scene.addChild(gemNumber);
		scene.addChild(weaponStoreButton);
		scene.addChild(freeGoldButton);
		scene.addChild(freeGoldGroup);
		scene.addChild(freeGoldLight);
		Trace.mark();
		scene.addChild(playButton);

	}

	private void layoutWidgets() {
		topBackground.setLeftTop(0, 0);

		weaponStoreButton.setLeftTop(392, -6);
		addMoreButton.setLeftTop(303, -10);
		goldNumber.setPosition(78, -26);
		gemNumber.setPosition(210, -26);
		// The button, its animation group and its light share one position, so the effect sits
		// over the button.
		freeGoldButton.moveTo(578, -6);
		freeGoldGroup.moveTo(578, -6);
		freeGoldLight.moveTo(578, -6);
		playButton.setLeftTop(697, 0);
	}

	/**
	 * Shows the side panel, hides the store panel and switches to mode 1, where the toggle shows
	 * "weapon_store" and its next press leads toward the store panel.
	 */
	private void enterWeaponMode() {
		GameManager.sceneManager.resultScene.sidePanel.show();
		GameManager.sceneManager.resultScene.storePanel.scene.setVisible(false);

		mode = 1;
		weaponStoreButton.setSprite(SpriteManager.getInstance().getSprite(
				"weapon_store"));
		GameSettings.selectedIndex = 2;

	}

	/**
	 * In mode 2, if the side panel does not exist yet, shop sprites are loaded and the panel is
	 * built on a new thread while the dimmed loading indicator shows; weapon mode is then entered
	 * from that thread. In mode 1 the side panel is shown only when it is not already selected;
	 * any other mode does nothing.
	 */
	public void onAddMore() {
		if (mode == 2) {
			if (GameManager.sceneManager.resultScene.sidePanel == null) {
				LoadingGears.getInstance().showDimmed();
				new Thread() {
					public void run() {
						SpriteManager.getInstance().loadShop();
						GameManager.sceneManager.resultScene.createSidePanel();
						LoadingGears.getInstance().hide();
						enterWeaponMode();
					}
				}.start();
			} else
				enterWeaponMode();
		} else if (mode == 1) {
			if (!GameManager.sceneManager.resultScene.sidePanel.isSelected()) {
				GameManager.sceneManager.resultScene.sidePanel.show();
			}
		}
	}

	/**
	 * Performs the same steps as enterWeaponMode; it is reached from the toggle button in mode 2.
	 */
	private void enterStoreMode() {
		GameManager.sceneManager.resultScene.sidePanel.show();
		GameManager.sceneManager.resultScene.storePanel.scene.setVisible(false);

		mode = 1;
		weaponStoreButton.setSprite(SpriteManager.getInstance().getSprite(
				"weapon_store"));
		GameSettings.selectedIndex = 2;
		
	}
	
	/**
	 * Resumes the store panel, hides the side panel's container and moves to mode 2, giving the
	 * toggle the "store_weapon" sprite.
	 */
	private void enterPlayMode()
	{
		GameManager.sceneManager.resultScene.storePanel.resumeAll();
		GameManager.sceneManager.resultScene.sidePanel.container.setVisible(false);
		mode = 2;
		weaponStoreButton.setSprite(SpriteManager.getInstance().getSprite(
				"store_weapon"));
		GameSettings.selectedIndex = 1;
	}

	private void bindButtons() {
		// Gives the add-more button a 100 by 45 touch area.
		addMoreButton.setTouchSize(100, 45);
		addMoreButton.setClickListener(new ClickListener() {

			@Override
			public void onClick(float x, float y) {
				Log.debug("robin", "btnAddMore");
				SoundEffects.playSoundEffect(400);
				onAddMore();
			}

		});
		// In mode 2 this leads to enterStoreMode, building the side panel on first use. In mode 1
		// it goes to enterPlayMode only once every side panel is ready, building the store panel
		// on a worker thread the first time.
		weaponStoreButton.setClickListener(new ClickListener() {

			@Override
			public void onClick(float x, float y) {
				Log.debug("robin", "btnStore");
				SoundEffects.playSoundEffect(400);
				if (mode == 2) {
					if (GameManager.sceneManager.resultScene.sidePanel == null) {
						LoadingGears.getInstance().showDimmed();
						new Thread() {
							public void run() {
								SpriteManager.getInstance().loadShop();
								GameManager.sceneManager.resultScene.createSidePanel();
								LoadingGears.getInstance().hide();
								enterStoreMode();
							}
						}.start();
					} else
						enterStoreMode();
				}
				else if(mode == 1)
				{
					if (GameManager.sceneManager.resultScene.sidePanel.allPanelsReady()) {
						if(GameManager.sceneManager.resultScene.storePanel == null)
						{
							LoadingGears.getInstance().showDimmed();
							new Thread() {
								public void run() {
									SpriteManager.getInstance().loadWeaponText();
									GameManager.sceneManager.resultScene.createStorePanel();
									LoadingGears.getInstance().hide();
									enterPlayMode();
								}
							}.start();
						}
						else
							enterPlayMode();
					}
				}
			}

		});
		freeGoldButton.setClickListener(new ClickListener() {

			@Override
			public void onClick(float x, float y) {
				Log.debug("robin", "btnFreeGold");
				SoundEffects.playSoundEffect(400);
			}

		});
		playButton.setClickListener(new ClickListener() {

			@Override
			public void onClick(float x, float y) {
				Log.debug("robin", "btnPlay");
				SoundEffects.playSoundEffect(400);
				// Proceeds when there is no side panel yet, when all its panels are ready, or when
				// its container is hidden.
				if (GameManager.sceneManager.resultScene.sidePanel == null
						|| GameManager.sceneManager.resultScene.sidePanel.allPanelsReady()
						|| !GameManager.sceneManager.resultScene.sidePanel.container
								.isVisible()) {

					// At 1, the result layer is hidden and the game scene is shown with input
					// enabled. Otherwise the loading scene's start menu is restored and the
					// counter is set to 1, so the next press goes to the game scene.
					if (GameSettings.unusedCounter == 1) {
						GameManager.sceneManager.resultScene.layer
								.setVisible(false);
						GameManager.sceneManager.gameScene.root.setVisible(true);
						GameManager.sceneManager.gameScene.slideInButtons();
						GameManager.sceneManager.gameScene.showWeaponPanel();
						GameManager.sceneManager.gameScene
								.setInteractive(true);
						GameManager.sceneManager.gameScene.setButtonsEnabled(true);
						GameManager.sceneManager.gameScene.setSceneInputEnabled(true);
						GameManager.sceneManager.gameScene.selectFirstItem();
						GameManager.sceneManager.gameScene.refreshStats();
						GameSettings.selectedIndex = 0;
						GameActivity.showHint();
					} else {
						
						GameManager.sceneManager.resultScene.layer
								.setVisible(false);
						GameManager.sceneManager.loadingScene.container.setVisible(true);
						GameManager.sceneManager.loadingScene.startPanel.restoreMenu();
						GameManager.sceneManager.loadingScene.startPanel.refreshEquippedGuns();
						GameSettings.selectedIndex = 3;
						GameSettings.unusedCounter = 1;
					}
				}
				// Runs whether or not the block above did.
				if (GameData.soundEnabled) {
					TutorialManager.getInstance().startStep6();
				}
			}

		});
	}

	/**
	 * Negative values show as "0": a cashLimit of -5 displays 0, and a gold of 1200 displays 1200.
	 * goldNumber shows cashLimit and gemNumber shows gold.
	 */
	public void refreshNumbers() {
		if (GameData.cashLimit < 0) {
			goldNumber.setText("0");
		} else {
			goldNumber.setText(GameData.cashLimit + "");
		}

		if (GameData.gold < 0) {
			gemNumber.setText("0");
		} else {
			gemNumber.setText(GameData.gold + "");
		}

	}

	private Node engine;
	/**
	 * Starts at 0 until setMode or a handler sets it; in mode 0 neither onAddMore nor the toggle
	 * button does anything.
	 */
	private int mode;

	/**
	 * Also stores unusedCounter in GameSettings, where the play button reads it. Modes other than
	 * 1 or 2 leave the toggle's sprite unchanged.
	 */
	public void setMode(int mode, int unusedCounter) {//set the menu
		this.mode = mode;

		GameSettings.unusedCounter = unusedCounter;

		if (mode == 2) {
			weaponStoreButton.setSprite(SpriteManager.getInstance().getSprite(
					"store_weapon"));
		} else if (mode == 1) {
			weaponStoreButton.setSprite(SpriteManager.getInstance().getSprite(
					"weapon_store"));
		}
	}

	public void setButtonsEnabled(boolean enabled) {

		// Walks each direct child of scene, so all buttons, readouts and effect nodes receive the
		// same flag.
		for (int i = 0; i < scene.getChildCount(); i++) {
			scene.getChild(i).setTouchEnabled(enabled);
		}
	}

	/**
	 * The store panel's scene is hidden first. Every child is then disabled before the play button
	 * is re-enabled, and that order leaves only play touchable.
	 */
	public void hide() {
		GameManager.sceneManager.resultScene.storePanel.scene.setVisible(false);
		setButtonsEnabled(false);
		playButton.setTouchEnabled(true);

	}

	/**
	 * Re-enables every child and the scene node itself.
	 */
	public void show() {
		setButtonsEnabled(true);
		scene.setTouchEnabled(true);

	}
}
