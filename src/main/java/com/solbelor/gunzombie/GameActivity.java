/*
 * Runs the game's Android activity through the engine's lifecycle hooks: initConfig sets engine
 * options and registers this activity as the lifecycle, setupDialogs builds the view and exit
 * dialog, initScene puts a loading scene on screen, loadResources prepares data, sprites, weapons
 * and the tutorial font atlas, and initGame drops the loading screen and starts the managers and
 * music. Two handlers move work onto the thread that created them: a static one shows pause-view
 * messages and an instance one opens achievement and reward dialogs. The static instance field
 * gives static code a way back to this activity.
 */
package com.solbelor.gunzombie;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import cn.cmgame.billing.api.GameInterface;

import com.solbelor.glengine3d.GLGameConfig;
import com.solbelor.glengine3d.debug.DebugConfig;
import com.solbelor.glengine3d.framework.GLGameActivity;
import com.solbelor.glengine3d.framework.GameLifecycle;
import com.solbelor.glengine3d.graphics.texture.TextureSettings;
import com.solbelor.glengine3d.scenegraph.scene.Scene;
import com.solbelor.glengine3d.scenegraph.scene.SceneManager;
import com.solbelor.gunzombie.audio.MusicPlayer;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.database.GameDatabase;
import com.solbelor.gunzombie.enemy.BattleScene;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.payment.PayHelper;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.stage2.CollisionResolver;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.font.FontAtlas;
import com.solbelor.gunzombie.weapon.WeaponRegistry;
import com.solbelor.morizhanchang.R;
import com.solbelor.util.SystemUtil;
import com.solbelor.util.prefs.PreferenceUtil;

import javax.microedition.khronos.opengles.GL10;

public class GameActivity extends GLGameActivity implements GameLifecycle {
	public static int sceneIndex = 0;
	private Dialog exitDialog;
	/**
	 * Set in setupDialogs; the static messageHandler reads its strings through this reference.
	 */
	public static GameActivity instance = null;
	private Scene replicaScene;
	private LoadingScreen loadingScreen;
	/**
	 * False while loadResources runs and true once it finishes; the back key is handled only when
	 * this is true.
	 */
	public boolean resourcesLoaded = false;
	public PayHelper menu;
	public static Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			// 7777 shows the discount string with a second argument of 3, and 8888 shows the
			// time-error string with 2.
			case 7777:
				String str = instance.getString(R.string.discount_info);
				GameManager.uiManager.pauseView.showMessage(str, 3);
				break;
			case 8888:
				GameManager.uiManager.pauseView.showMessage(
						instance.getString(R.string.time_error), 2);
				break;
			}
		}
	};

	/**
	 * Codes 101 to 105 open the achievement dialog with fixed argument pairs, and codes 201 to 206
	 * open the reward dialog with the code minus 200, so 203 calls show(3).
	 */
	private Handler eventHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {

			case 101:
				GameManager.uiManager.achievementDialog.show(2, 5);
				break;
			case 102:
				GameManager.uiManager.achievementDialog.show(1, 1200);
				break;
			case 103:
				GameManager.uiManager.achievementDialog.show(1, 800);
				break;
			case 104:
				GameManager.uiManager.achievementDialog.show(3, 1);
				break;
			case 105:
				GameManager.uiManager.achievementDialog.show(4, 1);
				break;

			case 201:
				GameManager.uiManager.rewardDialog.show(1);
				break;
			case 202:
				GameManager.uiManager.rewardDialog.show(2);
				break;
			case 203:
				GameManager.uiManager.rewardDialog.show(3);
				break;
			case 204:
				GameManager.uiManager.rewardDialog.show(4);
				break;
			case 205:
				GameManager.uiManager.rewardDialog.show(5);
				break;
			case 206:
				GameManager.uiManager.rewardDialog.show(6);
			}

		}
	};
	private ProgressDialog progressDialog = null;

	/**
	 * Both post methods send the code through eventHandler, which lets callers on other threads
	 * open dialogs on the handler's thread.
	 */
	public void postMessage(int what) {
		eventHandler.sendEmptyMessage(what);
	}

	public void postEventMessage(int what) {
		eventHandler.sendEmptyMessage(what);
	}

	@Override
	protected void setupDialogs() {
		// Stored first so the static handlers and helpers can reach this activity from here on.
		instance = this;
		setContentView(R.layout.game_view);
		replicaView = (com.solbelor.glengine3d.framework.view.ReplicaView) this
				.findViewById(R.id.replica_view);
		replicaView.setKeepScreenOn(true);

		ensureProgressDialog();

		// The positive button saves gun data, the player and settings, closes the database if one
		// is open, and then ends the whole process; the negative button only dismisses the dialog.
		exitDialog = new AlertDialog.Builder(this).setTitle("退出游戏")
				.setMessage("你确定退出游戏嘛吗？").setIcon(R.drawable.icon)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						GameDatabase.saveGunData();
						GameDatabase.savePlayer();
						GameDatabase.saveSettings();

						if (GameDatabase.database != null)
							GameDatabase.database.close();

						System.exit(0);
					}
				}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exitDialog.dismiss();
					}
				}).create();
	}

	@Override
	public void loadResources() {
		long st = System.currentTimeMillis();
		resourcesLoaded = false;
		// The stored flag defaults to true when absent and is written false after the sprites
		// load, so GameBalance.enabled is true on a launch where the flag has not yet been stored
		// as false.
		GameBalance.enabled = PreferenceUtil.getBoolean(this,
				"is_first_play", true);
		WeaponRegistry.initSaves();
		GameDatabase.initialize(this);
		// LoadingScreen reads progress as a percent, so adding 5 widens its bar by 0.05 of full
		// width.
		LoadingScreen.progress += 5;
		SpriteManager.getInstance().load(this);

		if (GameBalance.enabled)
			PreferenceUtil.putBoolean(this, "is_first_play", false);
		WeaponRegistry.initWeapons();

		// When at least one weapon is unlocked, soundEnabled is forced to false and the player is
		// saved so the change persists.
		if (hasUnlockedStage() && GameData.soundEnabled) {
			GameData.soundEnabled = false;
			GameDatabase.savePlayer();
		}

		initTutorialText();

		resourcesLoaded = true;
		Log.debug("load", "loadResources = " + (System.currentTimeMillis() - st));
	}

	/**
	 * Stops at the first weapon flagged unlocked; an empty weapons array yields false.
	 */
	public boolean hasUnlockedStage() {
		boolean unlocked = false;

		int len = WeaponRegistry.weapons.length;

		for (int i = 0; i < len; i++) {
			if (WeaponRegistry.weapons[i].unlocked) {
				unlocked = true;
				break;
			}
		}

		return unlocked;
	}

	/**
	 * Builds a fresh BattleScene and a 1024 by 128 font atlas with white 35-pixel text, then adds
	 * the tutorial lines in groups 2, 3 and 4 holding four, two and one lines.
	 */
	public void initTutorialText() {
		GameManager.resources = new BattleScene();
		String[] texts;
		Paint paint = new Paint();
		paint.setTextSize(35);
		paint.setColor(Color.WHITE);
		FontAtlas atlas = new FontAtlas(paint, 1024, 128);
		GameManager.resources.fontAtlas = atlas;

		texts = new String[4];
		texts[0] = "When boss turns red, shoot it.";
		texts[1] = "Zombie of color yellow move slow.";
		texts[2] = "Zombie of color green move fast.";
		texts[3] = "只有Boss变红时，你才可以打伤它.";

		atlas.addGlyph(2, texts[0], texts[1], texts[2], texts[3]);

		texts = new String[2];
		texts[0] = "but is very weak.";
		texts[1] = "but has high damage.";

		atlas.addGlyph(3, texts[0], texts[1]);

		texts = new String[1];
		texts[0] = "Click to continue";
		atlas.addGlyph(4, texts);
		atlas.logMetrics();
	}

	@Override
	public void initGame() {
		GameInterface.initializeApp(this, null, null, null);
		// Hides and detaches the loading scene and unloads its textures; loadingScreen.scene is
		// null afterwards.
		loadingScreen.release();
		GameSettings.init(this);
		GameDatabase.loadSettings();
		// replicaScene is created in initScene, so that hook must already have run or GameManager
		// receives null.
		GameManager.init(this, this.replicaScene);
		// The tutorial's tips and the weapon store are built in init while this is still set.
		GameSettings.firstPlay = false;
		CollisionResolver.initialize();
		// Music and sound effects are both switched on or off together, following
		// GameInterface.isMusicEnabled.
		if (!GameInterface.isMusicEnabled()) {
			GameData.musicOn = false;
			GameData.sfxOn = false;
		} else {
			GameData.musicOn = true;
			GameData.sfxOn = true;
		}
		MusicPlayer.playTrack(0);
		checkNetwork();
		menu = new PayHelper();

	}

	@Override
	public void drawScene(final GL10 gl) {
		// Hands the GL context to SpriteManager so it loads the loading-screen sprites.
		SpriteManager.getInstance().loadLoadingSprites(this, gl);

	}

	@Override
	public void initScene() {
		// The scene manager is set up before createScene; the 2d scene gets a white clear colour
		// and the loading screen's node under its root.
		SceneManager.init();
		this.replicaScene = SceneManager.getInstance().createScene("2d");
		SceneManager.getInstance().setClearColor(1, 1, 1, 1);

		loadingScreen = new LoadingScreen();
		this.replicaScene.root.addChild(loadingScreen.scene);

	}

	@Override
	public void onGameIdle() {

	}

	@Override
	protected void initConfig() {
		// Fixes the engine at 30 frames per second with a touch slop of 100 and turns off debug,
		// tracing and logging.
		GLGameConfig.debugMode = false;
		GLGameConfig.touchSlop = 100;
		GLGameConfig.frameRate = 30;

		DebugConfig.traceEnabled = false;
		DebugConfig.logEnabled = false;

		// TextureSettings.enabled simply mirrors GameSettings.skipFlag.
		if (GameSettings.skipFlag) {
			TextureSettings.enabled = true;
		} else {
			TextureSettings.enabled = false;
		}

		this.setGameLifecycle(this);
		// GameManager.initUi creates the UI that both handlers reach through
		// GameManager.uiManager.
		GameManager.initUi(this);

	}

	// ////////////////game state
	@Override
	public void onResume() {
		super.onResume();

		// Controller state 1 or 3 plays track 1, state -1 does nothing, and any other state plays
		// track 0 and resumes the current scene's root if a scene exists.
		if (GameController.getInstance().state == 1
				|| GameController.getInstance().state == 3) {
			MusicPlayer.playTrack(1);
		} else if (GameController.getInstance().state != -1) {
			MusicPlayer.playTrack(0);
			if (SceneManager.getInstance() != null
					&& SceneManager.getInstance().getCurrentScene() != null) {
				SceneManager.getInstance().getCurrentScene().root.resume();
			}
		}
	}

	@Override
	public void onPause() {

		super.onPause();
		// Music pauses on every pause and is restarted by onResume according to the controller
		// state.
		MusicPlayer.pause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rtn = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is consumed and exitGame runs only on selected index 0 after resources load;
			// otherwise returning false lets the system handle the key.
			if (GameSettings.selectedIndex == 0 && resourcesLoaded) {

				menu.exitGame();

			} else
				rtn = false;
			break;
		// Search, menu and home are consumed with no action because rtn stays true.
		case KeyEvent.KEYCODE_SEARCH:
			break;
		case KeyEvent.KEYCODE_MENU:
			break;
		case KeyEvent.KEYCODE_HOME:
			break;
		default:
			rtn = super.onKeyDown(keyCode, event);
		}
		return rtn;
	}

	public static void showHint() {
		if (null == messageHandler) {
			return;
		}
		// Posts 400 only when sound is disabled.
		if (!GameData.soundEnabled)
			messageHandler.sendEmptyMessage(400);
	}

	public static void showUpgrade() {
		if (null == messageHandler) {
			return;
		}

		messageHandler.sendEmptyMessage(600);

	}

	/**
	 * Posts 800 when SystemUtil reports no network.
	 */
	public void checkNetwork() {
		if (!SystemUtil.isNetworkAvailable())
			messageHandler.sendEmptyMessage(800);
	}

	public void notifyTimeError() {
		if (null == messageHandler) {
			return;
		}

		messageHandler.sendEmptyMessage(8888);
	}

	/**
	 * Creates the indeterminate progress dialog once, with a custom inflated view; later calls
	 * keep the existing one.
	 */
	private void ensureProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			View view = getLayoutInflater().inflate(R.layout.layout,null);
			progressDialog.setView(view);
		}
	}

}
