/*
 * Builds and runs an options overlay of music and sound-effect toggles, a back button and a
 * sensitivity slider. These sit in four panel Nodes under root that slide in from off-screen.
 * attachTo must run first, since it creates every sprite and node the other methods touch.
 * openMenu and closeMenu only set a flag and reset animStep; the root's per-frame update listener
 * then advances animStep and starts each panel's path animation on a staggered frame, with the
 * Played flags keeping each slide to one start per open or close. When the music panel finishes
 * closing, its listener switches screen using pendingAction, which the back button sets.
 */
package com.solbelor.gunzombie.gun.scope;

import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.animation.AnimationManager;
import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.event.touch.PressListener;
import com.solbelor.glengine3d.engine.event.touch.ReleaseListener;
import com.solbelor.glengine3d.engine.event.touch.TouchListener;
import com.solbelor.glengine3d.engine.input.TouchEvent;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.tutorial.TutorialManager;
import com.solbelor.gunzombie.audio.MusicPlayer;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.stage2.Log;

public class OptionsMenu {
	/**
	 * Created by attachTo and added to the given parent; its touchability gates input to the whole
	 * menu during open and close, and it carries the update listener that drives the slides.
	 */
	public Node root;
	private Sprite musicToggle;
	private Sprite soundToggle;
	private Sprite backButton;
	/**
	 * The Alt sprites sit exactly over their buttons with the same texture and stay hidden except
	 * while the matching button is pressed.
	 */
	private Sprite musicToggleAlt;
	private Sprite soundToggleAlt;
	private Sprite backButtonAlt;
	private Sprite sensitivityLabel;
	private Sprite sensitivityBar;
	private Sprite sensitivityTab;
	private Node musicPanel;
	private Node soundPanel;
	private Node backPanel;
	private Node sensitivityPanel;
	/**
	 * Set by openMenu or closeMenu and cleared by the frame update once animStep reaches 6.
	 */
	private boolean opening;
	private boolean closing;
	/**
	 * Screen id handed to switchScreen when the music panel finishes sliding out; only the back
	 * button assigns it, to 3, so it stays 0 until then.
	 */
	private int pendingAction;
	/**
	 * Each flag records that its panel's slide has started in the current open or close; the frame
	 * update calls the same step on several frames, so without these a slide would restart every
	 * frame.
	 */
	private boolean musicPanelPlayed = false;
	private boolean soundPanelPlayed = false;
	private boolean backPanelPlayed = false;
	private boolean sensitivityPanelPlayed = false;
	/**
	 * Frame counter for the staggered slides: set to 1 by openMenu or closeMenu, incremented once
	 * per frame, and the sequence ends when it reaches 6.
	 */
	private int animStep = 0;

	/**
	 * Must be called once before any other method; the order matters because layout moves sprites
	 * that initComponents creates and addPanelsToRoot parents, and the listeners reference those
	 * same sprites.
	 */
	public void attachTo(Node parent) {
		root = new Node();
		parent.addChild(root);
		initComponents();
		addPanelsToRoot();
		layoutComponents();
		bindClickActions();
		bindPressFeedback();
		bindFrameUpdate();
	}

	/**
	 * Turns off music, sound and back. The sensitivity tab's touchability is left as it
	 * was.
	 */
	public void hideMainButtons() {
		Log.debug("pressSensOnly");
		musicToggle.setTouchable(false);
		soundToggle.setTouchable(false);
		backButton.setTouchable(false);
	}

	/**
	 * Leaves only the back button touchable, with music, sound and the sensitivity tab all
	 * disabled.
	 */
	public void showBackOnly() {
		Log.debug("pressBackOnly");
		musicToggle.setTouchable(false);
		soundToggle.setTouchable(false);
		backButton.setTouchable(true);
		sensitivityTab.setTouchable(false);
	}

	/**
	 * Restores touch on all four controls; the root node's own touchability, set by openMenu and
	 * closeMenu, is separate from these.
	 */
	public void showAllButtons() {
		Log.debug("pressAll");
		musicToggle.setTouchable(true);
		soundToggle.setTouchable(true);
		backButton.setTouchable(true);
		sensitivityTab.setTouchable(true);
	}

	/**
	 * Each button gets a twin built from the same texture name; the twin becomes its pressed-state
	 * overlay.
	 */
	private void initComponents() {
		musicToggle = new Sprite(
				SpriteManager.getInstance().getGameSprite("musicTextOn"));
		soundToggle = new Sprite(
				SpriteManager.getInstance().getGameSprite("soundEffectTextOn"));
		backButton = new Sprite(
				SpriteManager.getInstance().getGameSprite("backBtn"));
		musicToggleAlt = new Sprite(
				SpriteManager.getInstance().getGameSprite("musicTextOn"));
		soundToggleAlt = new Sprite(
				SpriteManager.getInstance().getGameSprite("soundEffectTextOn"));
		backButtonAlt = new Sprite(
				SpriteManager.getInstance().getGameSprite("backBtn"));
		sensitivityLabel = new Sprite(
				SpriteManager.getInstance().getGameSprite("sensitivityText"));
		sensitivityBar = new Sprite(
				SpriteManager.getInstance().getGameSprite("sensitivityBar"));
		sensitivityTab = new Sprite(
				SpriteManager.getInstance().getGameSprite("sensitivityTab"));
		musicPanel = new Node();
		soundPanel = new Node();
		backPanel = new Node();
		sensitivityPanel = new Node();
	}

	/**
	 * Each button shares a panel Node with its twin, so both slide together. The sensitivity
	 * label, bar and tab move as one panel.
	 */
	private void addPanelsToRoot() {
		root.addChild(musicPanel);
		musicPanel.addChild(musicToggleAlt);
		musicPanel.addChild(musicToggle);
		root.addChild(soundPanel);
		soundPanel.addChild(soundToggleAlt);
		soundPanel.addChild(soundToggle);
		root.addChild(backPanel);
		backPanel.addChild(backButtonAlt);
		backPanel.addChild(backButton);
		root.addChild(sensitivityPanel);
		sensitivityPanel.addChild(sensitivityLabel);
		sensitivityPanel.addChild(sensitivityBar);
		sensitivityPanel.addChild(sensitivityTab);
	}

	/**
	 * Every sprite goes to its point minus (142, 42) at left-bottom, e.g. music at (250 - 142, 426
	 * - 42) = (108, 384). The three button panels start at x -400 and the sensitivity panel at x
	 * 550, the first points of their open paths, so each slide begins where its panel already
	 * sits.
	 */
	private void layoutComponents() {
		musicToggle.moveLeftBottomTo(250f - 142f, 426f - 42f);
		soundToggle.moveLeftBottomTo(264f - 142f, 350f - 42f);
		backButton.moveLeftBottomTo(277f - 142f, 274f - 42f);
		musicToggleAlt.moveLeftBottomTo(250f - 142f, 426f - 42f);
		soundToggleAlt.moveLeftBottomTo(264f - 142f, 350f - 42f);
		backButtonAlt.moveLeftBottomTo(277f - 142f, 274f - 42f);
		sensitivityLabel.moveLeftBottomTo(651f - 142f, 374f - 42f);
		sensitivityBar.moveLeftBottomTo(493f - 142f, 335f - 42f);
		sensitivityTab.moveLeftBottomTo(505f - 142f, 322f - 42f);
		musicPanel.moveCenterTo(-400f, 0f);
		soundPanel.moveCenterTo(-400f, 0f);
		backPanel.moveCenterTo(-400f, 0f);
		sensitivityPanel.moveCenterTo(550f, 0f);
		musicToggleAlt.setVisible(false);
		soundToggleAlt.setVisible(false);
		backButtonAlt.setVisible(false);
		// Textures start as the On images, so only an Off state in GameData needs swapping here,
		// on both the button and its twin.
		if (!GameData.musicOn) {
			musicToggle.setTexture(SpriteManager.getInstance().getGameSprite(
					"musicTextOff"));
			musicToggleAlt.setTexture(SpriteManager.getInstance().getGameSprite(
					"musicTextOff"));
		}
		if (!GameData.sfxOn) {
			soundToggle.setTexture(SpriteManager.getInstance().getGameSprite(
					"soundEffectTextOff"));
			soundToggleAlt.setTexture(SpriteManager.getInstance().getGameSprite(
					"soundEffectTextOff"));
		}
	}

	/**
	 * Resets all four Played flags so a new open can start every slide again; root becomes
	 * touchable at once, before the panels have moved in.
	 */
	public void openMenu() {
		root.setTouchable(true);
		opening = true;
		animStep = 1;
		musicPanelPlayed = false;
		soundPanelPlayed = false;
		backPanelPlayed = false;
		sensitivityPanelPlayed = false;
	}

	/**
	 * root stops taking touches immediately, so no button can fire while the panels slide out.
	 */
	public void closeMenu() {
		root.setTouchable(false);
		closing = true;
		animStep = 1;
		musicPanelPlayed = false;
		soundPanelPlayed = false;
		backPanelPlayed = false;
		sensitivityPanelPlayed = false;
	}

	/**
	 * Starts the slide for one panel, steps 1 to 4 being music, sound, back and sensitivity. Each
	 * path has one int per segment between consecutive (x, y) points; the button panels go from x
	 * -400 through -170 to 0, and the sensitivity panel from 550 through 250 and 50 to 0.
	 */
	private void playOpenAnimation(int step) {
		switch (step) {
		case 1:
			if (!musicPanelPlayed) {
				AnimationManager.getInstance()
						.startPathAnimation(
								musicPanel,
								new int[] { 2, 3 },
								new float[] { -400f, 0f, -400f + 230f, 0f,
										0f, 0f });
				musicPanelPlayed = true;
			}
			// The music panel's listener is replaced on each open: with sound enabled and the
			// tutorial at step 125 its slide-in end shows the exit hint, otherwise a no-op
			// listener overwrites the screen-switch callback left from the last close.
			if (GameData.soundEnabled
					&& TutorialManager.getInstance().currentStep == 125) {
				musicPanel
						.setAnimationListener(new AnimationListener() {
							@Override
							public void onAnimationEnd() {
								TutorialManager.getInstance()
										.showExitHint();
							}
						});
			} else {
				musicPanel
						.setAnimationListener(new AnimationListener() {
							@Override
							public void onAnimationEnd() {
							}
						});
			}
			break;
		case 2:
			if (!soundPanelPlayed) {
				AnimationManager.getInstance()
						.startPathAnimation(
								soundPanel,
								new int[] { 2, 3 },
								new float[] { -400f, 0f, -400f + 230f, 0f,
										0f, 0f });
				soundPanelPlayed = true;
			}
			break;
		case 3:
			if (!backPanelPlayed) {
				AnimationManager.getInstance()
						.startPathAnimation(
								backPanel,
								new int[] { 2, 3 },
								new float[] { -400f, 0f, -400f + 230f, 0f,
										0f, 0f });
				backPanelPlayed = true;
			}
			break;
		case 4:
			if (!sensitivityPanelPlayed) {
				AnimationManager.getInstance()
						.startPathAnimation(
								sensitivityPanel,
								new int[] { 3, 3, 1 },
								new float[] { 550f, 0f, 250f, 0f, 50f, 0f,
										0f, 0f });
				sensitivityPanelPlayed = true;
				// After the slide-in ends, the tab is placed from GameData.damageMultiplier with
				// the inverse of the drag mapping: 1 puts it at x 373 and 10 at 373 + 329 = 702;
				// e.g. 5.5 gives 373 + 4.5 * 329 / 9 = 537.5.
				sensitivityPanel
						.setAnimationListener(new AnimationListener() {
							@Override
							public void onAnimationEnd() {
								sensitivityTab
										.moveCenterTo(
												373f
														+ ((GameData.damageMultiplier - 1f)
																* 329f / 9f),
												257f);
							}
						});
			}
			break;
		}
	}

	private void playCloseAnimation(int step) {
		switch (step) {
		case 1:
			// The music panel is the first to start sliding out, and its end callback switches
			// screen with pendingAction and 3, so the switch is tied to this panel's end rather
			// than to the last panel's.
			if (!musicPanelPlayed) {
				AnimationManager.getInstance()
						.startPathAnimation(
								musicPanel,
								new int[] { 3, 2 },
								new float[] { 0f, 0f, -400f + 230f, 0f,
										-400f, 0f });
				musicPanelPlayed = true;
				musicPanel
						.setAnimationListener(new AnimationListener() {
							@Override
							public void onAnimationEnd() {
								GameController.getInstance().switchScreen(
										pendingAction, 3);
							}
						});
			}
			break;
		case 2:
			if (!soundPanelPlayed) {
				AnimationManager.getInstance()
						.startPathAnimation(
								soundPanel,
								new int[] { 3, 2 },
								new float[] { 0f, 0f, -400f + 230f, 0f,
										-400f, 0f });
				soundPanelPlayed = true;
			}
			break;
		case 3:
			if (!backPanelPlayed) {
				AnimationManager.getInstance()
						.startPathAnimation(
								backPanel,
								new int[] { 3, 2 },
								new float[] { 0f, 0f, -400f + 230f, 0f,
										-400f, 0f });
				backPanelPlayed = true;
			}
			break;
		case 4:
			// Reverses the open path, 0 through 50 and 250 back to 550, with the segment ints in
			// reverse order too.
			if (!sensitivityPanelPlayed) {
				AnimationManager.getInstance()
						.startPathAnimation(
								sensitivityPanel,
								new int[] { 1, 3, 3 },
								new float[] { 0f, 0f, 50f, 0f, 250f, 0f,
										550f, 0f });
				sensitivityPanelPlayed = true;
			}
			break;
		}
	}

	private void bindClickActions() {
		musicToggle
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(float x, float y) {
						// Both toggles play effect 400 first, then flip their GameData flag and
						// swap the button texture to match the new state.
						SoundEffects
								.playSoundEffect(400);
						// Turning music off pauses playback; turning it on sets the flag before
						// restarting track 1.
						if (GameData.musicOn) {
							musicToggle
									.setTexture(SpriteManager
											.getInstance()
											.getGameSprite(
													"musicTextOff"));
							MusicPlayer.pause();
							GameData.musicOn = false;
						} else {
							GameData.musicOn = true;
							MusicPlayer
									.playTrack(
											1);
							musicToggle
									.setTexture(SpriteManager
											.getInstance()
											.getGameSprite(
													"musicTextOn"));
						}
					}
				});
		soundToggle
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(float x, float y) {
						SoundEffects
								.playSoundEffect(400);
						if (GameData.sfxOn) {
							soundToggle
									.setTexture(SpriteManager
											.getInstance()
											.getGameSprite(
													"soundEffectTextOff"));
							GameData.sfxOn = false;
						} else {
							GameData.sfxOn = true;
							soundToggle
									.setTexture(SpriteManager
											.getInstance()
											.getGameSprite(
													"soundEffectTextOn"));
						}
					}
				});
		backButton
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(float x, float y) {
						// pendingAction is stored before closeMenu so the music panel's close
						// callback reads 3 when it fires.
						pendingAction = 3;
						SoundEffects
								.playSoundEffect(400);
						// triggerStep(127) runs before the check, so the lose hint appears only
						// when sound is enabled and the tutorial is then at step 127.
						TutorialManager.getInstance()
								.triggerStep(127);
						if (GameData.soundEnabled
								&& TutorialManager.getInstance().currentStep == 127) {
							TutorialManager.getInstance()
									.showLoseHint();
						}
						closeMenu();
					}
				});
	}

	/**
	 * For each of the three buttons, press shows the hidden twin over it and release hides it
	 * again.
	 */
	private void bindPressFeedback() {
		musicToggle
				.setPressListener(new PressListener() {
					@Override
					public void onPress(float x, float y) {
						musicToggleAlt.setVisible(true);
					}
				});
		musicToggle
				.setReleaseListener(new ReleaseListener() {
					@Override
					public void onRelease(float x, float y) {
						musicToggleAlt.setVisible(false);
					}
				});
		soundToggle
				.setPressListener(new PressListener() {
					@Override
					public void onPress(float x, float y) {
						soundToggleAlt.setVisible(true);
					}
				});
		soundToggle
				.setReleaseListener(new ReleaseListener() {
					@Override
					public void onRelease(float x, float y) {
						soundToggleAlt.setVisible(false);
					}
				});
		backButton
				.setPressListener(new PressListener() {
					@Override
					public void onPress(float x, float y) {
						backButtonAlt.setVisible(true);
					}
				});
		backButton
				.setReleaseListener(new ReleaseListener() {
					@Override
					public void onRelease(float x, float y) {
						backButtonAlt.setVisible(false);
					}
				});
		// dragging the tab between x 373 and 702 sets the sensitivity from 1 to 10
		sensitivityTab
				.setTouchListener(new TouchListener() {
					// Drag state kept across events inside this listener: lastX is the x of the
					// previous move, activePointer the id of the pointer that grabbed the tab, and
					// dragging whether a grab is active; startY only feeds the grab hit test.
					private float lastX;
					private float startY;
					private float curX;
					private float dx;
					private float targetX;
					private boolean dragging = false;
					private int activePointer;

					@Override
					public boolean onTouch(TouchEvent event) {
						// Actions 0 and 5 fall to the else branch and may start a grab; 2 moves
						// the tab; 1 and 6 end a grab.
						if (event.getAction() != 0 && event.getAction() != 5) {
							if (event.getAction() == 2) {
								if (dragging) {
									// Only the pointer that grabbed the tab moves it; other
									// fingers in the same event are ignored.
									for (int i = 0; i < event.getPointerCount(); i++) {
										if (event.getPointerId(i) == activePointer) {
											curX = event.getX(i);
											// The tab moves by the finger's change in x, not to
											// its absolute x, then is clamped to 373..702: with
											// the center at 690 and dx 30, 720 clamps to 702.
											// lastX still takes curX, so pushing past an end
											// builds up no offset.
											dx = curX - lastX;
											targetX = dx
													+ sensitivityTab.getCenterX();
											if (targetX <= 373f) {
												targetX = 373f;
											} else if (targetX >= 702f) {
												targetX = 702f;
											}
											sensitivityTab.moveCenterTo(
													targetX, 257f);
											lastX = curX;
											// Zoom maps 373..702 to 1..10: x 537.5 gives 1 + 164.5
											// / 329 * 9 = 5.5. Each move of the grabbing pointer
											// also triggers tutorial step 126.
											GameController
													.getInstance().scope
													.setZoom(1f
															+ ((targetX - 373f) / 329f * 9f));
											TutorialManager
													.getInstance()
													.triggerStep(126);
										}
									}
								}
							} else if (event.getAction() == 1
									|| event.getAction() == 6) {
								// A release from any other pointer leaves the grab intact; the
								// grabbing pointer restores scale 1 and ends the drag.
								if (activePointer == event.getActionPointerId()) {
									sensitivityTab.setScale(1.0f);
									dragging = false;
								}
							}
						} else {
							// Another finger going down while a drag is active is ignored.
							if (!dragging) {
								// Finds the index of the pointer that caused this event; if no id
								// matches, index stays 0.
								int index = 0;
								for (int i = 0; i < event.getPointerCount(); i++) {
									if (event.getPointerId(i) == event.getActionPointerId()) {
										index = i;
									}
								}
								lastX = event.getX(index);
								startY = event.getY(index);
								// A grab counts if the touch lands within the tab's bounds widened
								// by 30 on every side; the tab is scaled to 1.2 while held.
								if (lastX > sensitivityTab.getLeft() - 30f
										&& lastX < sensitivityTab.getRight()
												+ 30f
										&& startY > sensitivityTab.getBottom()
												- 30f
										&& startY < sensitivityTab.getTop()
												+ 30f) {
									sensitivityTab.setScale(1.2f);
									activePointer = event.getActionPointerId();
									dragging = true;
								}
							}
						}
						return false;
					}
				});
	}

	// staggers the panel slides over the frames after opening or closing
	private void bindFrameUpdate() {
		root.setUpdateListener(new UpdateListener() {
			@Override
			public void onUpdate() {
				// Opening is checked first. It starts the back panel at animStep 2, sound and
				// sensitivity at 4, and music at 6, which also ends the sequence; frames with
				// animStep 3 or 5 repeat the previous step, and the Played flags make those calls
				// no-ops.
				if (opening) {
					animStep++;
					if (animStep >= 6) {
						opening = false;
						playOpenAnimation(1);
					} else if (animStep >= 4) {
						playOpenAnimation(2);
						playOpenAnimation(4);
					} else if (animStep >= 2) {
						playOpenAnimation(3);
					}
				} else if (closing) {
					animStep++;
					if (animStep >= 6) {
						closing = false;
						playCloseAnimation(3);
					} else if (animStep >= 4) {
						playCloseAnimation(2);
						playCloseAnimation(4);
					} else if (animStep >= 2) {
						playCloseAnimation(1);
					}
				}
			}
		});
	}
}
