/*
 * Static holders for the battle scene context, the menu scene manager, the dialog manager, the
 * activity and a separate node for weapon ammo timers. init builds the battle scene first, since
 * the controller, DeathEffect, the two views and EnemyPreviewScreen all attach to it. That scene
 * is then deactivated and hidden while stages load, and the menu SceneManager is made visible.
 * Tutorial setup and its intro run only when GameData.soundEnabled is true, and initUi is a
 * separate call that creates the dialogs.
 */
package com.solbelor.gunzombie.manager;

import android.app.Activity;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.core.view.RenderView;
import com.solbelor.gunzombie.enemy.BattleScene;
import com.solbelor.gunzombie.enemy.DeathEffect;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.tutorial.TutorialManager;
import com.solbelor.gunzombie.menu.EnemyPreviewScreen;
import com.solbelor.gunzombie.ui.ready.LoadingGears;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.weapon.WeaponRegistry;

public class GameManager
{
	public static SceneManager sceneManager;
	public static SceneContext sceneContext;
	public static ViewManagers uiManager;
	public static Activity activity;
	public static Node glScene;
	
	public static BattleScene resources;
	
	public static DeathEffect gameLogic;
	
	public GameManager() {}
	
	/**
	 * resources must already be assigned before init, because init reads viewA and viewB from it
	 * and stores the new EnemyPreviewScreen on it.
	 */
	public static void init(Activity activity, RenderView title)
	{	
		sceneContext = new SceneContext(title, activity);
		
		GameController.getInstance().attachTo(sceneContext.scene);
		
		gameLogic = new DeathEffect(sceneContext.scene);
		
		sceneContext.scene.addChild(resources.viewA);
		sceneContext.scene.addChild(resources.viewB);
		
		resources.enemyPreviewScreen = new EnemyPreviewScreen(sceneContext.scene);

		// Deactivate and hide the battle scene
		sceneContext.scene.deactivate();
		sceneContext.scene.setVisible(false);


		
		sceneContext.handler.loadStages();
		
		sceneManager = new SceneManager(title, activity);
		sceneManager.scene.setVisible(true);
		// Stored only after SceneContext and SceneManager are built, so code that reads this field
		// during their constructors sees its previous value.
		GameManager.activity = activity;
		
		
		glScene = new Node();
		title.addScene(glScene);
		
		// Assumes weapons holds at least 12 entries, each with ammoTimer.timer set. Fewer entries
		// throw ArrayIndexOutOfBoundsException.
		for (int i=0; i<12; i++)
		{
		    glScene.addChild(WeaponRegistry.weapons[i].ammoTimer.timer);
		}
		
		if (GameData.soundEnabled)
		{
			TutorialManager.getInstance().init();
			title.addScene(TutorialManager.getInstance().scene);
			TutorialManager.getInstance().scene.setPosition(427, 240);	
		}
			
		// The loading gears get their own scene from title, and the intro starts only after they
		// are attached.
		LoadingGears.getInstance().attachTo(title.createScene());
		
		if (GameData.soundEnabled)
		{
			TutorialManager.getInstance().startIntro();
		}
	}
	
	public static void initUi(Activity activity)
	{
		uiManager = new ViewManagers(activity);
	}
	
}
