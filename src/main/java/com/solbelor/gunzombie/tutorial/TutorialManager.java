/*
 * Runs the in-game tutorial: one shared instance owns every tip object, hangs their sprites under
 * its own scene node and moves the player through them. The public startStepN methods fade one tip
 * out and the next in while changing the shop, result and loading panels. The timed combat hints
 * are fired by updateTimer from a frame callback that init registers. Both paths record their
 * position in currentStep, and triggerStep compares its argument against that value before
 * dismissing a listed step. init must run before any other method, since every tip field is null
 * until then.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.glengine3d.core.event.FrameCallback;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.stage2.Log;
import java.util.ArrayList;

public class TutorialManager {
	private static TutorialManager instance = null;

	/**
	 * Creates the instance on a call that finds none stored and returns the stored one afterwards;
	 * the constructor only runs the field initializers, so callers still need init.
	 */
	public static TutorialManager getInstance() {
		if (instance == null) {
			synchronized (TutorialManager.class) {
				instance = new TutorialManager();
			}
		}
		return instance;
	}

	/**
	 * Tips that triggerStep can look up and dismiss, filled in init; tips left out, such as
	 * shieldTip or the stepFifteen group, are never found by triggerStep.
	 */
	public ArrayList<TutorialStep> steps;

	public ShieldTip shieldTip;
	public RadarTip radarTip;
	public AmmoTip ammoTip;
	public BaseDefenseTip baseDefenseTip;
	public HealthBarTip healthBarTip;
	public ComboTip comboTip;
	public WeaponSwitchTip weaponSwitchTip;
	public ScoreTip scoreTip;
	public LevelTip levelTip;
	public ObjectiveTip objectiveTip;
	public StatusTip statusTip;

	public TutorialArrowHint arrowHint;
	public PressFireHint pressFireHint;
	public PauseTip pauseTip;
	public TutorialButtonHint buttonHint;
	public SkillTip skillTip;
	public ScopeTip scopeTip;
	public ReloadTip reloadTip;
	public GrenadeTip grenadeTip;
	public SettingsTip settingsTip;
	public ContinueTip continueTip;
	public TimerTip timerTip;
	public ExitTip exitTip;
	public MenuTip menuTip;
	public ChestTip chestTip;
	public BossTip bossTip;

	public MapTip stepFifteen;
	public DamageTip stepSixteen;
	public CoinTip stepSeventeen;

	/**
	 * Holds 0 to 16 for the numbered chain and 114 to 128 for the timed hints; triggerStep does
	 * nothing unless its argument equals this value.
	 */
	public int currentStep;
	/**
	 * Gates the frame callback, so updateTimer runs only while this is true; enableInput and
	 * disableInput set it.
	 */
	public boolean active = false;

	public void init() {
		this.steps = new ArrayList<TutorialStep>();

		this.shieldTip = new ShieldTip();
		this.radarTip = new RadarTip();
		this.ammoTip = new AmmoTip();
		this.baseDefenseTip = new BaseDefenseTip();
		this.healthBarTip = new HealthBarTip();
		this.comboTip = new ComboTip();
		this.weaponSwitchTip = new WeaponSwitchTip();
		this.scoreTip = new ScoreTip();
		this.levelTip = new LevelTip();
		this.objectiveTip = new ObjectiveTip();
		this.statusTip = new StatusTip();

		this.arrowHint = new TutorialArrowHint();
		this.pressFireHint = new PressFireHint();
		this.pauseTip = new PauseTip();
		this.buttonHint = new TutorialButtonHint();
		this.skillTip = new SkillTip();
		this.scopeTip = new ScopeTip();
		this.reloadTip = new ReloadTip();
		this.grenadeTip = new GrenadeTip();
		this.settingsTip = new SettingsTip();
		this.continueTip = new ContinueTip();
		this.timerTip = new TimerTip();
		this.exitTip = new ExitTip();
		this.menuTip = new MenuTip();
		this.chestTip = new ChestTip();
		this.bossTip = new BossTip();

		this.stepFifteen = new MapTip();
		this.stepSixteen = new DamageTip();
		this.stepSeventeen = new CoinTip();

		// scene is built by its field initializer before init runs, so the node exists here even
		// though it is declared further down.
		scene.addChild(this.shieldTip.sprite);
		scene.addChild(this.radarTip.sprite);
		scene.addChild(this.ammoTip.sprite);
		scene.addChild(this.baseDefenseTip.sprite);
		scene.addChild(this.healthBarTip.sprite);
		scene.addChild(this.comboTip.sprite);
		scene.addChild(this.weaponSwitchTip.sprite);
		scene.addChild(this.scoreTip.sprite);
		scene.addChild(this.levelTip.sprite);
		scene.addChild(this.objectiveTip.sprite);
		scene.addChild(this.statusTip.sprite);

		scene.addChild(this.arrowHint.sprite);
		scene.addChild(this.pressFireHint.sprite);
		scene.addChild(this.pauseTip.sprite);
		scene.addChild(this.buttonHint.sprite);
		scene.addChild(this.skillTip.sprite);
		scene.addChild(this.scopeTip.sprite);
		scene.addChild(this.reloadTip.sprite);
		scene.addChild(this.grenadeTip.sprite);
		scene.addChild(this.settingsTip.sprite);
		scene.addChild(this.continueTip.sprite);
		scene.addChild(this.timerTip.sprite);
		scene.addChild(this.exitTip.sprite);
		scene.addChild(this.menuTip.sprite);
		scene.addChild(this.chestTip.sprite);
		scene.addChild(this.bossTip.sprite);

		scene.addChild(this.stepFifteen.sprite);
		scene.addChild(this.stepSixteen.sprite);
		scene.addChild(this.stepSeventeen.sprite);

		// The timer advances only with sound enabled, the tutorial active, the guide not done and
		// pausedFlag clear; showPauseHint sets pausedFlag, which ends the timed hints.
		scene.addCallback(new FrameCallback() {

			@Override
			public void onFrame() {
				if (!GameData.soundEnabled) {
					return;
				}
				if (active && !guideDoneFlag && !pausedFlag) {
					updateTimer();
				}
			}

		});

		steps.add(arrowHint);
		steps.add(pressFireHint);
		steps.add(pauseTip);
		steps.add(buttonHint);
		steps.add(skillTip);
		steps.add(scopeTip);
		steps.add(reloadTip);
		steps.add(grenadeTip);
		steps.add(settingsTip);
		steps.add(continueTip);
		steps.add(timerTip);
		steps.add(menuTip);
		steps.add(exitTip);
	}

	public Node scene = new Node();

	/**
	 * Start of the numbered chain; each later startStepN fades out only the tip the previous call
	 * faded in, so the chain relies on being called in order.
	 */
	public void startIntro() {
		this.currentStep = 0;

		this.shieldTip.startFadeIn();

		GameManager.sceneManager.gameScene.showWeaponButton();
	}

	/**
	 * Steps 1 to 4 and 9 each leave the result header buttons disabled while showing one part of
	 * the store panel; resetState restores the panels.
	 */
	public void startStep1() {
		this.currentStep = 1;

		this.shieldTip.startFadeOut();
		this.radarTip.startFadeIn();
		GameManager.sceneManager.resultScene.storePanel.hideAll();
		GameManager.sceneManager.resultScene.header.setButtonsEnabled(false);
	}

	public void startStep2() {
		this.currentStep = 2;

		this.radarTip.startFadeOut();
		this.ammoTip.startFadeIn();
		GameManager.sceneManager.resultScene.storePanel.showUnlock();
		GameManager.sceneManager.resultScene.header.setButtonsEnabled(false);
	}

	public void startStep3() {
		this.currentStep = 3;

		this.ammoTip.startFadeOut();
		this.baseDefenseTip.startFadeIn();
		GameManager.sceneManager.resultScene.storePanel.showUpgrade();
		GameManager.sceneManager.resultScene.header.setButtonsEnabled(false);
	}

	public void startStep4() {
		this.currentStep = 4;

		this.baseDefenseTip.startFadeOut();
		this.healthBarTip.startFadeIn();
		GameManager.sceneManager.resultScene.storePanel.showBuy();
		GameManager.sceneManager.resultScene.header.setButtonsEnabled(false);
	}

	public void startStep5() {
		this.currentStep = 5;

		this.healthBarTip.startFadeOut();
		this.comboTip.startFadeIn();
		GameManager.sceneManager.resultScene.header.hide();
	}

	public void startStep6() {
		this.currentStep = 6;

		this.comboTip.startFadeOut();
		this.weaponSwitchTip.startFadeIn();
		GameManager.sceneManager.gameScene.showWorld();
	}

	public void startStep7() {
		this.currentStep = 7;

		this.weaponSwitchTip.startFadeOut();
		this.scoreTip.startFadeIn();
		GameManager.sceneManager.shopScene.hide();
	}

	public void startStep8() {
		this.currentStep = 8;

		this.scoreTip.startFadeOut();
		this.levelTip.startFadeIn();
		GameManager.sceneManager.loadingScene.startPanel.showMainMenu();
	}

	public void startStep9() {
		this.currentStep = 9;

		this.levelTip.startFadeOut();
		this.objectiveTip.startFadeIn();
		GameManager.sceneManager.resultScene.storePanel.showEquip();
		GameManager.sceneManager.resultScene.header.setButtonsEnabled(false);
	}

	public void startStep11() {
		this.currentStep = 11;

		this.objectiveTip.startFadeOut();
		this.statusTip.startFadeIn();

		GameManager.sceneManager.loadingScene.startPanel.showPlayButton();
	}

	/**
	 * Undoes the numbered chain's panel changes, starting with statusTip, which startStep11
	 * showed. It also switches grenade, reload and pause off in the HUD and clears the pause
	 * highlight that showPauseHint set.
	 */
	public void resetState() {
		this.statusTip.startFadeOut();
		GameManager.sceneManager.gameScene.showOverlay();
		GameManager.sceneManager.resultScene.storePanel.showInGame();
		GameManager.sceneManager.resultScene.header.show();
		GameManager.sceneManager.loadingScene.startPanel.restoreMenu();
		GameManager.sceneManager.shopScene.show();
		GameController.getInstance().hud.grenadeEnabled = false;
		GameController.getInstance().hud.reloadEnabled = false;
		GameController.getInstance().hud.pauseEnabled = false;
		GameController.getInstance().hud.pauseButton.setHighlighted(false);
	}

	/**
	 * Static so the frame callback and other classes share one value; true stops updateTimer being
	 * called.
	 */
	public static boolean pausedFlag = false;

	public static boolean guideDoneFlag = false;

	public void enableInput() {
		active = true;
	}

	public void disableInput() {
		active = false;
	}

	/**
	 * First timed hint, fired on the first timer tick. From here to showPauseHint, each timed hint
	 * pauses the scene and narrows the allowed scope or HUD controls before applyTutorialState.
	 */
	public void showBuyBulletHint() {
		this.currentStep = 114;
		this.arrowHint.startFadeIn();
		
		GameManager.sceneContext.handler.scene.pause();
		GameController.getInstance().scope.allowAimOnly();
		GameController.getInstance().hud.applyTutorialState();
	}

	public void showPressFireHint() {
		Log.print("showPressFireHint");
		this.currentStep = 116;
		this.pressFireHint.startFadeIn();
		GameController.getInstance().scope.allowAimAndFire();
		GameController.getInstance().hud.applyTutorialState();
	}

	public void showReloadHint() {
		this.currentStep = 118;
		this.arrowHint.startFadeOut();
		this.pauseTip.startFadeIn();
		GameController.getInstance().hud.applyTutorialState();
		GameManager.sceneContext.handler.scene.pause();
		// Set after applyTutorialState, so this value stands whatever that call chose;
		// showMedicineHint and showLimitHint turn it off again.
		GameController.getInstance().hud.grenadeEnabled = true;
		GameController.getInstance().hud.touchEnabled = false;
	}

	public void showChangeGunHint() {
		this.currentStep = 119;
		this.buttonHint.startFadeIn();
		GameManager.sceneContext.handler.scene.pause();
		GameController.getInstance().scope.stopFiring();
		GameController.getInstance().scope.allowReloadOnly();
		GameController.getInstance().hud.applyTutorialState();
		// touchEnabled is cleared after applyTutorialState in each timed hint, so input stays off
		// regardless of what that call sets.
		GameController.getInstance().hud.touchEnabled = false;
	}

	public void showCoolDownHint() {
		this.currentStep = 120;
		this.skillTip.startFadeIn();
		GameManager.sceneContext.handler.scene.pause();
		GameController.getInstance().scope.stopFiring();
		GameController.getInstance().scope.allowWeaponChangeOnly();
		GameController.getInstance().hud.applyTutorialState();
		GameController.getInstance().hud.touchEnabled = false;
	}

	public void showGrenadeHint() {

		this.currentStep = 121;
		this.scopeTip.startFadeIn();
		GameManager.sceneContext.handler.scene.pause();
		GameController.getInstance().scope.stopFiring();
		GameController.getInstance().scope.lockAllControls();
		GameController.getInstance().hud.applyTutorialState();
		GameController.getInstance().hud.touchEnabled = false;
	}

	/**
	 * Switches the controls from the reload hint to the medicine hint. showLimitHint does likewise
	 * for the limit hint but leaves reloadEnabled as it is.
	 */
	public void showMedicineHint() {
		GameController.getInstance().hud.reloadEnabled = true;
		GameController.getInstance().hud.grenadeEnabled = false;
		this.currentStep = 122;
		this.arrowHint.startFadeOut();
		this.reloadTip.startFadeIn();
		GameManager.sceneContext.handler.scene.pause();
		GameController.getInstance().hud.applyTutorialState();
		GameController.getInstance().hud.touchEnabled = false;
	}

	public void showLimitHint() {
		GameController.getInstance().hud.pauseEnabled = true;
		GameController.getInstance().hud.grenadeEnabled = false;
		this.currentStep = 123;
		this.arrowHint.startFadeOut();
		this.grenadeTip.startFadeIn();
		GameManager.sceneContext.handler.scene.pause();
		GameController.getInstance().hud.applyTutorialState();
		GameController.getInstance().hud.touchEnabled = false;
	}

	public void showPauseHint() {
		this.currentStep = 124;
		this.arrowHint.startFadeOut();
		this.settingsTip.startFadeIn();
		// Setting pausedFlag stops the frame callback from calling updateTimer, so no timed hint
		// follows this one.
		pausedFlag = true;
		GameController.getInstance().hud.pauseButton.setHighlighted(true);
		GameController.getInstance().optionsMenu.hideMainButtons();
		GameManager.sceneContext.handler.scene.pause();
		GameController.getInstance().hud.applyTutorialState();
		GameController.getInstance().hud.touchEnabled = false;
	}

	/**
	 * Hints 125 to 128 are not fired by updateTimer; showEndHint, showWinHint and showLoseHint
	 * also cut the pause or options menu down to fewer buttons.
	 */
	public void showEndHint() {
		this.currentStep = 125;
		this.continueTip.startFadeIn();
		GameController.getInstance().pauseMenu.hideResumeAndQuit();
		GameManager.sceneContext.handler.scene.pause();
	}

	public void showExitHint() {

		this.currentStep = 126;
		this.timerTip.startFadeIn();
	}

	public void showWinHint() {

		this.currentStep = 127;
		this.exitTip.startFadeIn();
		GameController.getInstance().optionsMenu.showBackOnly();
	}

	public void showLoseHint() {

		this.currentStep = 128;
		this.menuTip.startFadeIn();
		GameController.getInstance().pauseMenu.showResumeOnly();
	}

	public void showStep12Hint() {
		this.currentStep = 12;
		this.chestTip.startFadeIn();
	}

	public void startStep13() {
		this.currentStep = 13;
		this.chestTip.startFadeOut();
		this.bossTip.startFadeIn();
	}

	public void finishStep13() {

		this.currentStep = 13;
		this.bossTip.startFadeOut();
	}

	/**
	 * startStep16 continues from here to stepSeventeen and makes the game scene interactive again
	 * with only the weapon panel.
	 */
	public void startStep15() {
		this.currentStep = 15;
		this.stepFifteen.startFadeOut();
		this.stepSixteen.startFadeIn();
	}

	public void startStep16() {
		this.currentStep = 16;
		this.stepSixteen.startFadeOut();
		this.stepSeventeen.startFadeIn();

		GameManager.sceneManager.gameScene.setInteractive(true);
		GameManager.sceneManager.gameScene.showWeaponPanelOnly();
	}

	/**
	 * Example: after showReloadHint sets currentStep to 118, triggerStep(119) returns at once,
	 * while triggerStep(118) searches steps for an entry whose hintId is 118.
	 */
	public void triggerStep(int step) {
		if (!GameData.soundEnabled) {
			return;
		}
		if (currentStep != step) {
			return;
		}

		TutorialStep targetStep = null;
		int size = steps.size();
		for (int i = 0; i < size; i++) {
			TutorialStep tutorialStep = steps.get(i);
			if (tutorialStep.hintId == step) {
				targetStep = tutorialStep;
				break;
			}
		}

		// No match leaves everything unchanged; a step already fading out is skipped, so repeated
		// triggers during its fade do not dismiss it again.
		if (targetStep != null && !targetStep.isFadingOut) {
			targetStep.dismiss();
		}

	}

	int frameCounter = 0;

	public boolean firstHintShown = false;

	public boolean hintShown = false;

	/**
	 * Each flag records that its hint was shown, not that the player did the action it names, and
	 * stops that hint from firing twice.
	 */
	public boolean bulletBought = false;
	public boolean bulletReloaded = false;
	public boolean gunChanged = false;
	public boolean coolDownShown = false;
	public boolean grenadeUsed = false;
	public boolean medicineUsed = false;
	public boolean pauseShown = false;

	/**
	 * Incremented after each tick's checks, so every check in one tick sees the same value.
	 */
	public int gameSecond = 0;

	// Called every frame; counts a tutorial second every 26 frames and shows at most one new hint per second.
	public void updateTimer() {
		// frameCounter first passes 25 on the 27th call, so the first tick lands on frame 27.
		if (frameCounter > 25) {
			frameCounter = 0;
			// Cleared by whichever hint fires first in a tick, which blocks every later check; a
			// hint whose condition is met meanwhile waits for a later tick. With fewer than 3
			// zombies and health above 50, the first five hints fire at seconds 0, 5, 9, 14 and
			// 19.
			boolean isAfterWork = true;

			if (!firstHintShown && gameSecond >= 0) {
				showBuyBulletHint();
				isAfterWork = false;
				firstHintShown = true;
			}
			if (!bulletBought && isAfterWork && gameSecond > 4 && isAfterWork) {
				Log.print("buy bullet done");
				showReloadHint();
				isAfterWork = false;
				bulletBought = true;
			}
			if (!bulletReloaded && isAfterWork && gameSecond > 8) {
				Log.print("reload bullet");
				showChangeGunHint();
				isAfterWork = false;
				bulletReloaded = true;
			}

			if (!gunChanged && isAfterWork && gameSecond > 13) {
				Log.print("change gun");
				showCoolDownHint();
				isAfterWork = false;
				gunChanged = true;
			}

			if (!coolDownShown && isAfterWork && gameSecond > 18) {
				Log.print("cool down ");
				showGrenadeHint();
				isAfterWork = false;
				coolDownShown = true;
			}

			if (!grenadeUsed && GameManager.sceneContext.handler.activeMode != null) {
				int currentNumber = GameManager.sceneContext.handler.activeMode.countActiveZombies();
				// && binds tighter than ||, so this fires with 3 or more active zombies at any
				// time, or with at least 1 once gameSecond passes 26.
				if ((currentNumber >= 3 || currentNumber >= 1
						&& gameSecond > 26)) {
					if (isAfterWork) {
						Log.print("use grenade");
						showMedicineHint();
						isAfterWork = false;
						grenadeUsed = true;
					}
				}
			}

			// Logs health every tick until the limit hint fires, which happens on the first free
			// tick with health at 50 or less or at second 22 or later.
			if (!medicineUsed) {
				Log.print("Profile.currentBlood " + GameData.health
						+ "  gameSecond " + gameSecond);

				if ((GameData.health <= 50 || gameSecond >= 22) && isAfterWork) {
					Log.print("use medi");
					showLimitHint();
					isAfterWork = false;
					medicineUsed = true;
				}
			}

			// Needs second 30 and a tick where no earlier hint fired.
			if (!pauseShown && gameSecond >= 30 && isAfterWork) {
				Log.print("click pause");
				showPauseHint();
				pauseShown = true;
			}
			gameSecond++;
		}
		frameCounter++;
	}
}
