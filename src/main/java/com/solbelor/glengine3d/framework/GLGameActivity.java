package com.solbelor.glengine3d.framework;

import android.app.Activity;
import android.os.Bundle;

import com.solbelor.glengine3d.framework.view.ReplicaView;

/**
 * Activity hosting the game's ReplicaView. onCreate runs initConfig (which registers the
 * GameLifecycle) then setupDialogs (which must assign replicaView), and hands the lifecycle to the
 * view's renderer, which runs its steps on the GL thread.
 */
public abstract class GLGameActivity extends Activity {
	protected ReplicaView replicaView;
	private GameLifecycle gameLifecycle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initConfig();
		setupDialogs();
		replicaView.setGameLifecycle(gameLifecycle);
	}

	protected abstract void initConfig();

	protected abstract void setupDialogs();

	public void setGameLifecycle(GameLifecycle lifecycle) {
		gameLifecycle = lifecycle;
	}

	@Override
	protected void onResume() {
		super.onResume();
		replicaView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		replicaView.onPause();
	}
}
