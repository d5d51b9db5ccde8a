package com.solbelor.glengine3d.framework;

import javax.microedition.khronos.opengles.GL10;

/**
 * The game's steps, run by the ReplicaView's renderer: drawScene and initScene on the first frame
 * (GL thread), loadResources on a worker thread, initGame once at the first frame after both, then
 * onGameIdle every frame.
 */
public interface GameLifecycle {
	void drawScene(GL10 gl);

	void initScene();

	void loadResources();

	void initGame();

	void onGameIdle();
}
