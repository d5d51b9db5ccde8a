/*
 * Builds and runs the pause overlay of resume, settings and quit buttons, each with a hidden
 * pressed-state copy, and slides the three buttons in and out horizontally. attachTo must run
 * first to create and place everything. openMenu and closeMenu only set a flag and reset animStep;
 * root's per-frame update then starts the quit, set and resume slides on staggered frames. Each
 * click handler records selectedAction and calls closeMenu, and the set button's slide-out end
 * callback turns that value into a screen switch.
 */
package com.solbelor.gunzombie.gun.scope;

import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.animation.AnimationManager;
import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.event.touch.PressListener;
import com.solbelor.glengine3d.engine.event.touch.ReleaseListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.MusicPlayer;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage.MissionStage;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.tutorial.TutorialManager;

public class PauseMenu {
	private Sprite setButton;
	public Sprite resumeButton;
	public Sprite quitButton;
	/**
	 * The Slide copies share their button's texture and are visible only while that button is
	 * pressed.
	 */
	private Sprite setButtonSlide;
	private Sprite resumeButtonSlide;
	private Sprite quitButtonSlide;
	public Node root;
	private boolean opening;
	private boolean closing;

	/**
	 * Screen id read by the set button's close callback: 1 from resume, 4 from set, 5 from quit;
	 * it stays 0 until a button is clicked.
	 */
	private int selectedAction;

	/**
	 * Each flag marks that a slide has started in the current open or close, since the update
	 * listener calls the same step on consecutive frames.
	 */
	private boolean setAnimPlayed = false;
	private boolean resumeAnimPlayed = false;
	private boolean quitAnimPlayed = false;
	private int animStep = 0;

	/**
	 * Must run once before any other method; layout and listeners act on sprites that initButtons
	 * creates and addButtonsToRoot parents.
	 */
	public void attachTo(Node parent) {
		root = new Node();
		parent.addChild(root);
		initButtons();
		addButtonsToRoot();
		layoutButtons();
		bindPressFeedback();
		bindClickActions();
		bindFrameUpdate();
	}

	/**
	 * Disables resume and quit but leaves the set button as it was.
	 */
	public void hideResumeAndQuit() {
		resumeButton.setTouchable(false);
		quitButton.setTouchable(false);
	}

	/**
	 * Only resume stays touchable.
	 */
	public void showResumeOnly() {
		resumeButton.setTouchable(true);
		quitButton.setTouchable(false);
		setButton.setTouchable(false);
	}

	public void showAllButtons() {
		resumeButton.setTouchable(true);
		quitButton.setTouchable(true);
		setButton.setTouchable(true);
	}

	private void initButtons() {
		setButton = new Sprite(
				SpriteManager.getInstance().getGameSprite("setBtn"));
		resumeButton = new Sprite(
				SpriteManager.getInstance().getGameSprite("resumeBtn"));
		quitButton = new Sprite(
				SpriteManager.getInstance().getGameSprite("quitBtn"));
		setButtonSlide = new Sprite(
				SpriteManager.getInstance().getGameSprite("setBtn"));
		resumeButtonSlide = new Sprite(
				SpriteManager.getInstance().getGameSprite("resumeBtn"));
		quitButtonSlide = new Sprite(
				SpriteManager.getInstance().getGameSprite("quitBtn"));
	}

	private void addButtonsToRoot() {
		root.addChild(setButton);
		root.addChild(resumeButton);
		root.addChild(quitButton);
		root.addChild(setButtonSlide);
		root.addChild(resumeButtonSlide);
		root.addChild(quitButtonSlide);
	}

	/**
	 * The set, resume and quit centers match the first point of their open paths, so their slide-in
	 * starts where they already sit. The press sprites go to their point minus (142, 42) at
	 * left-bottom, e.g. resume at (250 - 142, 430 - 42) = (108, 388).
	 */
	private void layoutButtons() {
		resumeButton.moveCenterTo(-150f, 354f);
		setButton.moveCenterTo(-130f, 278f);
		quitButton.moveCenterTo(-115f, 202f);
		resumeButtonSlide.moveLeftBottomTo(250f - 142f, 430f - 42f);
		setButtonSlide.moveLeftBottomTo(264f - 142f, 354f - 42f);
		quitButtonSlide.moveLeftBottomTo(277f - 142f, 278f - 42f);
		setButtonSlide.setVisible(false);
		resumeButtonSlide.setVisible(false);
		quitButtonSlide.setVisible(false);
	}

	/**
	 * Clears the Played flags so every button slides again; root takes touches at once, before the
	 * slide-in.
	 */
	public void openMenu() {
		root.setTouchable(true);
		opening = true;
		animStep = 1;
		setAnimPlayed = false;
		resumeAnimPlayed = false;
		quitAnimPlayed = false;
	}

	public void closeMenu() {
		root.setTouchable(false);
		closing = true;
		animStep = 1;
		setAnimPlayed = false;
		resumeAnimPlayed = false;
		quitAnimPlayed = false;
	}

	/**
	 * Steps 1, 2 and 3 are set, resume and quit; each path runs right along its own row, e.g. set
	 * from x -130 through 70 to 232 at y 278, with one segment int per pair of consecutive points.
	 */
	private void playOpenAnimation(int step) {
		switch (step) {
		case 1:
			if (!setAnimPlayed) {
				AnimationManager.getInstance()
						.startPathAnimation(
								setButton,
								new int[] { 2, 3 },
								new float[] { -130f, 278f, 70f, 278f, 232f, 278f });
				setAnimPlayed = true;
				// replaces the screen switch callback set while closing
				setButton.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationEnd() {
					}
				});
			}
			break;
		case 2:
			if (!resumeAnimPlayed) {
				AnimationManager.getInstance()
						.startPathAnimation(
								resumeButton,
								new int[] { 2, 3 },
								new float[] { -150f, 354f, 50f, 354f, 218f,
										354f });
				resumeAnimPlayed = true;
			}
			break;
		case 3:
			if (!quitAnimPlayed) {
				AnimationManager.getInstance()
						.startPathAnimation(
								quitButton,
								new int[] { 2, 3 },
								new float[] { -115f, 202f, 85f, 202f, 245f,
										202f });
				quitAnimPlayed = true;
				// When quit's slide-in ends, the end hint shows only if sound is enabled and the
				// tutorial is at step 124.
				quitButton
						.setAnimationListener(new AnimationListener() {
							@Override
							public void onAnimationEnd() {
								if (GameData.soundEnabled
										&& TutorialManager.getInstance().currentStep == 124) {
									TutorialManager.getInstance().showEndHint();
								}
							}
						});
			}
			break;
		}
	}

	/**
	 * Each close path is its open path reversed, ending off-screen at the button's starting x.
	 */
	private void playCloseAnimation(int step) {
		switch (step) {
		case 1:
			if (!setAnimPlayed) {
				AnimationManager.getInstance()
						.startPathAnimation(
								setButton,
								new int[] { 3, 2 },
								new float[] { 232f, 278f, 70f, 278f, -130f,
										278f });
				setAnimPlayed = true;
				// The screen switch hangs on the set button's slide-out, the second to start.
				// Resume (1) switches with 4 and clears TutorialManager.pausedFlag; every other
				// action switches with 3, and quit (5) also runs the sprite manager's pending
				// releases after the switch.
				setButton.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationEnd() {
						if (selectedAction == 1) {
							GameController.getInstance().switchScreen(selectedAction, 4);
							TutorialManager.pausedFlag = false;
						} else {
							GameController.getInstance().switchScreen(selectedAction, 3);
						}
						if (selectedAction == 5) {
							SpriteManager.getInstance().runPendingReleases();
						}
					}
				});
			}
			break;
		case 2:
			if (!resumeAnimPlayed) {
				AnimationManager.getInstance()
						.startPathAnimation(
								resumeButton,
								new int[] { 3, 2 },
								new float[] { 218f, 354f, 50f, 354f, -150f,
										354f });
				resumeAnimPlayed = true;
			}
			break;
		case 3:
			if (!quitAnimPlayed) {
				AnimationManager.getInstance()
						.startPathAnimation(
								quitButton,
								new int[] { 3, 2 },
								new float[] { 245f, 202f, 85f, 202f, -115f,
										202f });
				quitAnimPlayed = true;
				// replaces the tutorial callback set while opening
				quitButton
						.setAnimationListener(new AnimationListener() {
							@Override
							public void onAnimationEnd() {
							}
						});
			}
			break;
		}
	}

	private void bindClickActions() {
		setButton
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(float x, float y) {
						// selectedAction is stored before closeMenu so the close callback sees it;
						// tutorial step 125 is triggered here.
						selectedAction = 4;
						SoundEffects
								.playSoundEffect(400);
						TutorialManager.getInstance()
								.triggerStep(125);
						closeMenu();
					}
				});
		resumeButton
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(float x, float y) {
						SoundEffects
								.playSoundEffect(400);
						TutorialManager.getInstance()
								.triggerStep(128);
						// Restarts music track 1 right away, before the slide-out and the screen
						// switch.
						selectedAction = 1;
						MusicPlayer
								.playTrack(1);
						closeMenu();
					}
				});
		quitButton
				.setClickListener(new ClickListener() {
					@Override
					public void onClick(float x, float y) {
						// Saves the game through the active mode before closing, and turns off the
						// scope without waiting for the slide-out.
						MissionStage.exitMode = 0;
						selectedAction = 5;
						SoundEffects
								.playRandomOfTwo(420, 420);
						GameManager.sceneContext.handler.activeMode.saveGame();
						closeMenu();
						GameController.getInstance().scope
								.setActive(false);
					}
				});
	}

	private void bindPressFeedback() {
		setButton
				.setPressListener(new PressListener() {
					@Override
					public void onPress(float x, float y) {
						setButtonSlide.setVisible(true);
					}
				});
		setButton
				.setReleaseListener(new ReleaseListener() {
					@Override
					public void onRelease(float x, float y) {
						setButtonSlide.setVisible(false);
					}
				});
		resumeButton
				.setPressListener(new PressListener() {
					@Override
					public void onPress(float x, float y) {
						resumeButtonSlide.setVisible(true);
					}
				});
		resumeButton
				.setReleaseListener(new ReleaseListener() {
					@Override
					public void onRelease(float x, float y) {
						resumeButtonSlide.setVisible(false);
					}
				});
		quitButton
				.setPressListener(new PressListener() {
					@Override
					public void onPress(float x, float y) {
						quitButtonSlide.setVisible(true);
					}
				});
		quitButton
				.setReleaseListener(new ReleaseListener() {
					@Override
					public void onRelease(float x, float y) {
						quitButtonSlide.setVisible(false);
					}
				});
	}

	// staggers the button slides over the frames after opening or closing
	private void bindFrameUpdate() {
		root.setUpdateListener(new UpdateListener() {
			@Override
			public void onUpdate() {
				// Opening starts quit at animStep 2, set at 4 and resume at 6, where opening
				// clears; closing uses the same frames and order. The frames in between repeat a
				// step and are no-ops because of the Played flags.
				if (opening) {
					animStep++;
					if (animStep >= 6) {
						opening = false;
						playOpenAnimation(2);
					} else if (animStep >= 4) {
						playOpenAnimation(1);
					} else if (animStep >= 2) {
						playOpenAnimation(3);
					}
				} else if (closing) {
					animStep++;
					if (animStep >= 6) {
						closing = false;
						playCloseAnimation(2);
					} else if (animStep >= 4) {
						playCloseAnimation(1);
					} else if (animStep >= 2) {
						playCloseAnimation(3);
					}
				}
			}
		});
	}
}
