package com.solbelor.gunzombie.gun.scope;

import com.solbelor.glengine3d.engine.scene.node.Layer;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.GameActivity;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.audio.MusicPlayer;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.stage.MissionStage;

/**
 * The battle controller. attachTo builds the in-battle screens on the battle scene; switchScreen
 * opens one of them by its code: 1 battle, 2 shop, 3 pause, 4 options, 5 result, 6 level unlock.
 */
public class GameController {
	private static GameController instance;

	/**
	 * Dialog kind of the item each level from 2 to 7 unlocks (OverMenu.unlockWeaponSlots order).
	 */
	private static final int[] UNLOCK_KINDS = { 6, 4, 5, 1, 3, 2 };

	public BattleHud hud;
	public GunScopeView scope;
	public PauseMenu pauseMenu;
	public OptionsMenu optionsMenu;
	public ShopScreen shop;
	public OverMenu overMenu;
	/**
	 * The screen code shown; 0 in the menus, -1 before the first battle.
	 */
	public int state = -1;

	public static GameController getInstance() {
		if (instance == null) {
			instance = new GameController();
		}
		return instance;
	}

	/**
	 * Adds the screens in drawing order: scope view, HUD, then the overlays, which start hidden.
	 */
	public void attachTo(Node scene) {
		scope = new GunScopeView();
		scope.attachTo(scene);
		Layer hudParent = new Layer();
		scene.addChild(hudParent);
		hud = new BattleHud();
		hud.attach(hudParent);
		pauseMenu = new PauseMenu();
		pauseMenu.attachTo(scene);
		pauseMenu.root.setTouchable(false);
		optionsMenu = new OptionsMenu();
		optionsMenu.attachTo(scene);
		optionsMenu.root.setTouchable(false);
		shop = new ShopScreen();
		shop.initScene(scene);
		shop.scene_.setTouchEnabled(false);
		overMenu = new OverMenu();
		overMenu.attach(scene);
		overMenu.root.setVisible(false);
	}

	/**
	 * how: for the battle 5 starts it and 4 resumes it; for the shop it is the item type (1
	 * medikit, 2 grenade); for the result 0 means the mission was won.
	 */
	public void switchScreen(int screen, int how) {
		state = screen;
		switch (screen) {
		case 1:
			hud.hudLayer.setVisible(true);
			hud.hudLayer.setEnabled(true);
			scope.sceneRoot.setVisible(true);
			scope.setActive(true);
			scope.unlockAllControls();
			if (how == 5) {
				scope.resetWeapon();
				hud.applyTutorialState();
				hud.updateHealthBars();
				hud.refreshGems();
			} else {
				resumeBattle();
			}
			break;
		case 2:
			shop.showItemType(how, true);
			shop.open();
			break;
		case 3:
			pauseMenu.openMenu();
			break;
		case 4:
			optionsMenu.openMenu();
			break;
		case 5:
			// The battle is over: a pause left on the world or the mission must not carry over
			// into the next one.
			GameManager.sceneContext.handler.scene.resume();
			GameManager.sceneContext.handler.activeMode.rootNode.resume();
			hud.hudLayer.setVisible(false);
			scope.sceneRoot.setVisible(false);
			overMenu.root.setVisible(true);
			overMenu.showResult(how == 0);
			break;
		case 6:
			if (GameData.playerLevel >= 2 && GameData.playerLevel <= 7) {
				GameActivity.instance.postEventMessage(200 + UNLOCK_KINDS[GameData.playerLevel - 2]);
			}
			restart();
			break;
		default:
			break;
		}
	}

	public void showDialog(int screen, int how) {
		switchScreen(screen, how);
	}

	public void showScore(int screen, int how) {
		switchScreen(screen, how);
	}

	public void start(int screen, int how) {
		switchScreen(screen, how);
	}

	/**
	 * Undoes MissionStage.pauseLevel and the pause of the battle scene.
	 */
	private void resumeBattle() {
		MissionStage stage = GameManager.sceneContext.handler.activeMode;
		GameManager.sceneContext.handler.scene.resume();
		if (stage != null && stage.state == 4) {
			stage.state = 2;
			stage.rootNode.resume();
			GameManager.resources.mover.startSway();
		}
	}

	/**
	 * Closes the result screen.
	 */
	public void reset() {
		overMenu.disableContinue();
		overMenu.root.setTouchable(false);
		overMenu.root.setVisible(false);
	}

	/**
	 * Leaves the battle for the main menu, as a touch on the result screen does.
	 */
	public void restart() {
		reset();
		state = 0;
		GameManager.sceneManager.gameScene.overlay.setVisible(false);
		GameManager.sceneContext.scene.setVisible(false);
		GameManager.sceneManager.scene.setVisible(true);
		GameManager.sceneManager.gameScene.root.setVisible(true);
		GameManager.sceneManager.gameScene.root.setTouchable(true);
		GameManager.sceneManager.gameScene.setInteractive(true);
		GameManager.sceneManager.gameScene.slideInButtons();
		GameManager.sceneManager.gameScene.showWeaponPanel();
		GameManager.sceneManager.gameScene.hideIntro();
		GameManager.sceneManager.gameScene.refreshStats();
		GameSettings.selectedIndex = 0;
		MusicPlayer.playTrack(0);
		GameData.isSaving = false;
	}
}
