package com.solbelor.glengine3d.framework.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.solbelor.glengine3d.GLGameConfig;
import com.solbelor.glengine3d.engine.input.TouchEvent;
import com.solbelor.glengine3d.framework.GameLifecycle;
import com.solbelor.glengine3d.scenegraph.scene.Scene;
import com.solbelor.glengine3d.scenegraph.scene.SceneManager;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's GL view. Its renderer does all frame work on the GL thread: the GameLifecycle steps,
 * then the touches queued since the last frame, then the update and drawing of
 * SceneManager's current scene. The scene space is 854x480 with y up, stretched over the view.
 */
public class ReplicaView extends GLSurfaceView {
	public static final float SCENE_WIDTH = 854f;
	public static final float SCENE_HEIGHT = 480f;
	public static final float DEPTH_RANGE = 1000f;

	private final SceneRenderer renderer = new SceneRenderer();
	private final Queue<TouchEvent> touches = new ConcurrentLinkedQueue<TouchEvent>();

	public ReplicaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setRenderer(renderer);
	}

	public GLSurfaceView.Renderer getRenderer() {
		return renderer;
	}

	public void setGameLifecycle(GameLifecycle lifecycle) {
		renderer.lifecycle = lifecycle;
	}

	/**
	 * Queues the touch, with all its pointers in scene space, for the next frame. The action is
	 * the masked Android action.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int count = event.getPointerCount();
		int[] ids = new int[count];
		float[] xs = new float[count];
		float[] ys = new float[count];
		for (int i = 0; i < count; i++) {
			ids[i] = event.getPointerId(i);
			xs[i] = event.getX(i) * SCENE_WIDTH / getWidth();
			ys[i] = SCENE_HEIGHT - event.getY(i) * SCENE_HEIGHT / getHeight();
		}
		touches.add(new TouchEvent(event.getActionMasked(), ids[event.getActionIndex()], ids, xs, ys));
		return true;
	}

	private class SceneRenderer implements GLSurfaceView.Renderer {
		volatile GameLifecycle lifecycle;
		private boolean started;
		private volatile boolean resourcesLoaded;
		private boolean gameStarted;
		private long lastFrameTime;

		/** Each draw sets the GL state it needs (RenderState.draw). */
		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			gl.glViewport(0, 0, width, height);
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glLoadIdentity();
			// z from -DEPTH_RANGE to DEPTH_RANGE stays visible (Sprite.setDepth).
			gl.glOrthof(0, SCENE_WIDTH, 0, SCENE_HEIGHT, -DEPTH_RANGE, DEPTH_RANGE);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
		}

		@Override
		public void onDrawFrame(GL10 gl) {
			long wait = lastFrameTime + 1000 / GLGameConfig.frameRate - SystemClock.uptimeMillis();
			if (wait > 0)
				SystemClock.sleep(wait);
			lastFrameTime = SystemClock.uptimeMillis();

			runLifecycle(gl);

			SceneManager manager = SceneManager.getInstance();
			Scene scene = manager == null ? null : manager.getCurrentScene();
			TouchEvent touch;
			while ((touch = touches.poll()) != null) {
				if (scene != null)
					scene.root.dispatchTouch(touch);
			}
			if (scene == null)
				return;
			scene.root.updateTree(1f / GLGameConfig.frameRate);
			manager.clear(gl);
			scene.root.drawTree(gl);
		}

		private void runLifecycle(GL10 gl) {
			final GameLifecycle game = lifecycle;
			if (game == null)
				return;
			if (!started) {
				started = true;
				// drawScene loads the textures initScene's loading screen is built from.
				game.drawScene(gl);
				game.initScene();
				new Thread(new Runnable() {
					@Override
					public void run() {
						game.loadResources();
						resourcesLoaded = true;
					}
				}, "loadResources").start();
			} else if (!gameStarted && resourcesLoaded) {
				gameStarted = true;
				game.initGame();
			}
			if (gameStarted)
				game.onGameIdle();
		}
	}
}
