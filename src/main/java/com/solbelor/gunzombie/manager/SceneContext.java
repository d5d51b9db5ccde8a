/*
 * Creates the battle scene from the render view with a no-op callback, plus a StageSpawner bound
 * to that scene and the activity; scene is final, while handler can be replaced.
 */
package com.solbelor.gunzombie.manager;

import android.app.Activity;

import com.solbelor.glengine3d.core.callback.SceneCallback;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.core.view.RenderView;
import com.solbelor.gunzombie.stage.StageSpawner;

public class SceneContext
{
	public final Node scene;
	public StageSpawner handler;

	public SceneContext(RenderView title, Activity activity)
	{	
		scene = title.createScene();
		
		scene.setCallback(new SceneCallback() 
		{
			@Override
			public void invoke() {}
		});
		
		handler = new StageSpawner(scene, activity);
	}

}
