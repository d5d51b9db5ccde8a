/*
 * Owns the menu scene, placed at (427, 240) like the tutorial scene in GameManager, and the
 * screens attached to it. The constructor builds four screens and hides the result layer. The
 * story, battle and loading screens stay null until their show method runs. Each show method
 * removes the previous instance from the scene before creating a new one, so repeated calls
 * replace rather than stack.
 */
package com.solbelor.gunzombie.manager;

import android.app.Activity;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.core.view.RenderView;
import com.solbelor.gunzombie.menu.AchieveMenu;
import com.solbelor.gunzombie.menu.AchieveMenu2;
import com.solbelor.gunzombie.menu.MainMenuScreen;
import com.solbelor.gunzombie.menu.MenuContainer;
import com.solbelor.gunzombie.menu.MissionMenu;
import com.solbelor.gunzombie.menu.SettingsPanel;
import com.solbelor.gunzombie.menu.StartMenu;

public class SceneManager
{
	public StartMenu loadingScene;
	public MainMenuScreen gameScene;
	public SettingsPanel menuScene;
	public MissionMenu shopScene;
	public AchieveMenu storyScene;
	public AchieveMenu2 battleScene;
	public MenuContainer resultScene;
	
	public Node scene;

	public SceneManager(RenderView title, Activity activity)
	{
		scene = title.createScene();
		scene.setPosition(427, 240);
		scene.setVisible(true);

		gameScene = new MainMenuScreen(scene, activity);
		menuScene = new SettingsPanel(scene);
		shopScene = new MissionMenu(scene);
		resultScene = new MenuContainer(scene, activity);
		
		resultScene.layer.setVisible(false);
	}

	
	public void showStory()
	{
		if (storyScene != null && storyScene.root != null)
			storyScene.root.removeSelf();
		
		storyScene = new AchieveMenu();
		
		storyScene.show(scene);
		
		// resultScene is created in the constructor, so its layer is always present as the anchor
		// for this insertion.
		storyScene.root.insertBefore(resultScene.layer);
	}
	
	public void showBattle()
	{
		if (battleScene != null && battleScene.root != null)
			battleScene.root.removeSelf();
		
		battleScene = new AchieveMenu2();
		battleScene.show(scene);
		
		battleScene.root.insertBefore(resultScene.layer);
	}
	
	public void showLoading()
	{
		if (loadingScene != null && loadingScene.container != null)
			loadingScene.container.removeSelf();
		
		loadingScene = new StartMenu(scene);
		// The fresh loading screen starts hidden but enabled; showing it is left to the caller.
		loadingScene.container.setVisible(false);
		loadingScene.container.setEnabled(true);
	}
}
