/*
 * Builds a hidden settings panel with music and sound switches and a close button, all attached to
 * one background sprite so they slide together. show() re-reads GameData.musicOn and
 * GameData.sfxOn to place each knob, then slides the background in from x -800, keeping touch
 * disabled until it lands. Tapping a switch track flips its flag and moves its knob. Closing
 * slides the panel out and, when the slide ends, restores the game scene's buttons, weapon panel,
 * stats and input.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.animation.AnimationManager;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.MusicPlayer;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.Log;

public class SettingsPanel {
	private Sprite background;
	private Sprite closeButton;

	private Sprite musicTitle;
	private Sprite musicBg;
	private Sprite musicToggle;

	private Sprite soundTitle;
	private Sprite soundBg;
	private Sprite soundToggle;

	public Node scene;

	public SettingsPanel(Node s) {
		scene = s.createChild();
		createSprites();
		addChildren();
		layoutItems();
		bindListeners();
		scene.setVisible(false);
	}

	// --------------------create componets---------------------------------------------------

	private void createSprites() {
		background = new Sprite(SpriteManager.getInstance().getSprite("achieveMenuBg"));
		closeButton = new Sprite(SpriteManager.getInstance().getSprite("achieveMenuCloseUp"));

		musicTitle = new Sprite(SpriteManager.getInstance().getSprite("title_music"));
		musicBg = new Sprite(SpriteManager.getInstance().getSprite("setting_bottom"));
		musicToggle = new Sprite(SpriteManager.getInstance().getSprite("setting_music"));

		soundTitle = new Sprite(SpriteManager.getInstance().getSprite("title_sound"));
		soundBg = new Sprite(SpriteManager.getInstance().getSprite("setting_bottom"));
		soundToggle = new Sprite(SpriteManager.getInstance().getSprite("setting_sound"));
	}

	private void addChildren() {
		scene.addChild(background);
		// Every item is a child of background rather than scene, so the slide animations on
		// background carry them along.
		background.addChild(musicTitle);
		background.addChild(musicBg);
		background.addChild(musicToggle);

		background.addChild(soundTitle);
		background.addChild(soundBg);
		background.addChild(soundToggle);

		background.addChild(closeButton);
	}

	private void layoutItems() {
		background.setPosition(0, 0);
		// Offsets are measured from the background's left and bottom edges; 480 minus a distance
		// places an item that far down from a point 480 above the bottom.
		musicTitle.moveTo(background.getLeft() + 254, background.getBottom() + 480 - 80);
		musicBg.moveTo(background.getLeft() + 251, background.getBottom() + 480 - 108);
		soundTitle.moveTo(background.getLeft() + 254, background.getBottom() + 480 - 176);
		soundBg.moveTo(background.getLeft() + 251, background.getBottom() + 480 - 206);

		closeButton.moveTo(background.getLeft() + 680, background.getBottom() + 400);

		// A knob sits 112 units to the right of its off position when its setting is on; with the
		// background's left at 0, the music knob goes to x 364 when on and to x 252 when off.
		if (GameData.musicOn) {
			musicToggle.moveTo(background.getLeft() + 252 + 112, background.getBottom() + 480 - 109);
		} else {
			musicToggle.moveTo(background.getLeft() + 252, background.getBottom() + 480 - 109);
		}

		if (GameData.sfxOn) {
			soundToggle.moveTo(background.getLeft() + 252 + 112, background.getBottom() + 480 - 207);
		} else {
			soundToggle.moveTo(background.getLeft() + 252, background.getBottom() + 480 - 207);
		}
	}

	// -------------------------------Action Listeners----------------------------------------------

	private void bindListeners() {

		closeButton.setClickListener(new ClickListener() {
			@Override
			public void onClick(float x, float y) {
				Log.log("robin", "_btnClose");
				SoundEffects.playSoundEffect(400);
				// Touch stays disabled while the panel slides out and is turned back on only in
				// onFinish.
				scene.setTouchable(false);
				AnimationManager.getInstance().move(background, new int[] { 400 },
						new float[] { background.getWidth() / 2.0f, 213, -800, 213 });
				background.setAnimationListener(new AnimationListener() {
					@Override
					public void onFinish() {
						// Game-scene controls are restored only after the slide-out finishes, once
						// the panel has reached x -800.
						GameManager.sceneManager.gameScene.slideInButtons();
						GameManager.sceneManager.gameScene.showWeaponPanel();
						GameManager.sceneManager.gameScene.refreshStats();
						GameManager.sceneManager.gameScene.setInteractive(true);
						GameManager.sceneManager.gameScene.setSceneInputEnabled(true);

						GameManager.sceneManager.gameScene.overlay.setTouchable(true);
						scene.setTouchable(true);
					}
				});
			}
		});

		musicBg.setClickListener(new ClickListener() {
			@Override
			public void onClick(float x, float y) {
				Log.log("robin", "_bgMusic");
				SoundEffects.playSoundEffect(400);
				// Turning music off calls MusicPlayer.pause(), and turning it on calls
				// MusicPlayer.playTrack(0).
				if (GameData.musicOn) {
					GameData.musicOn = false;
					musicToggle.moveTo(background.getLeft() + 252, background.getBottom() + 480 - 109);
					MusicPlayer.pause();
				} else {
					GameData.musicOn = true;
					musicToggle.moveTo(background.getLeft() + 252 + 112, background.getBottom() + 480 - 109);
					MusicPlayer.playTrack(0);
				}
			}
		});

		soundBg.setClickListener(new ClickListener() {
			@Override
			public void onClick(float x, float y) {
				Log.log("robin", "_bgSound");
				SoundEffects.playSoundEffect(400);
				// No player call is made here; only GameData.sfxOn and the knob position change.
				if (GameData.sfxOn) {
					GameData.sfxOn = false;
					soundToggle.moveTo(background.getLeft() + 252, background.getBottom() + 480 - 207);
				} else {
					GameData.sfxOn = true;
					soundToggle.moveTo(background.getLeft() + 252 + 112, background.getBottom() + 480 - 207);
				}
			}
		});
	}

	public void show() {
		// The layout is redone first so the knobs match GameData flags that may have changed since
		// construction.
		refreshLayout();
		scene.setVisible(true);
		scene.setTouchable(false);
		// The background slides from x -800 to half its own width at y 213, the reverse of the
		// close slide, and touch stays off until it ends.
		AnimationManager.getInstance().move(background, new int[] { 400 },
				new float[] { -800, 213, background.getWidth() / 2.0f, 213 });
		background.setAnimationListener(new AnimationListener() {
			@Override
			public void onFinish() {
				scene.setTouchable(true);
				background.setTouchable(true);
			}
		});
	}

	private void refreshLayout() {
		layoutItems();
	}
}
