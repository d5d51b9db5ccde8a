/*
 * Runs a minimal GLGameActivity under Robolectric and calls the renderer's surface and frame
 * callbacks by hand, with a proxy GL10 whose int methods answer 0 and whose other methods answer
 * null. TestGame appends each lifecycle callback to a synchronized list, because loadResources
 * runs on another thread. One test checks the order of those callbacks across frames. The other
 * checks that a view touch is queued and reaches the scene root, in scene coordinates, on the next
 * frame.
 */
package com.solbelor.glengine3d.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.solbelor.glengine3d.engine.input.TouchEvent;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.framework.view.ReplicaView;
import com.solbelor.glengine3d.scenegraph.scene.Scene;
import com.solbelor.glengine3d.scenegraph.scene.SceneManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GLGameActivityTest {
	/** Stands for the game: records each step it is given. */
	public static class TestGame extends GLGameActivity implements GameLifecycle {
		final List<String> steps = Collections.synchronizedList(new ArrayList<String>());
		volatile Thread loadingThread;
		Scene scene;

		@Override
		protected void initConfig() {
			steps.add("initConfig");
			// The game registers itself as its own lifecycle, so the activity's later callbacks
			// arrive in this class.
			setGameLifecycle(this);
		}

		@Override
		protected void setupDialogs() {
			steps.add("setupDialogs");
			// The tests take their renderer from this view, so it must exist once setup returns.
			replicaView = new ReplicaView(this, null);
			setContentView(replicaView);
		}

		@Override
		public void drawScene(GL10 gl) {
			steps.add("drawScene");
		}

		@Override
		public void initScene() {
			steps.add("initScene");
			SceneManager.init();
			scene = SceneManager.getInstance().createScene("2d");
		}

		@Override
		public void loadResources() {
			loadingThread = Thread.currentThread();
			steps.add("loadResources");
		}

		@Override
		public void initGame() {
			steps.add("initGame");
		}

		@Override
		public void onGameIdle() {
			steps.add("onGameIdle");
		}
	}

	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);

	private GLSurfaceView.Renderer start(TestGame game) {
		GLSurfaceView.Renderer renderer = game.replicaView.getRenderer();
		renderer.onSurfaceCreated(gl, null);
		// 854x480 is the scene size that the touch test scales against.
		renderer.onSurfaceChanged(gl, 854, 480);
		return renderer;
	}

	@Test
	public void runsEachLifecycleStepOnceInOrderLoadingOffTheGlThread() throws Exception {
		TestGame game = Robolectric.buildActivity(TestGame.class).setup().get();
		GLSurfaceView.Renderer renderer = start(game);
		// The loading thread works at its own pace, so a frame is drawn every 5 ms until initGame
		// appears, for at most one minute.
		long deadline = System.currentTimeMillis() + 60000;
		while (!game.steps.contains("initGame") && System.currentTimeMillis() < deadline) {
			renderer.onDrawFrame(gl);
			Thread.sleep(5);
		}
		renderer.onDrawFrame(gl);

		assertEquals(Arrays.asList("initConfig", "setupDialogs", "drawScene", "initScene",
				"loadResources", "initGame", "onGameIdle", "onGameIdle"), game.steps);
		// loadResources ran on a thread other than the one drawing frames here.
		assertNotSame(Thread.currentThread(), game.loadingThread);
	}

	@Test
	public void touchReachesSceneRootInSceneSpaceAtNextFrame() {
		TestGame game = Robolectric.buildActivity(TestGame.class).setup().get();
		GLSurfaceView.Renderer renderer = start(game);
		// This frame runs initScene, so game.scene exists before its root is replaced.
		renderer.onDrawFrame(gl);
		final List<TouchEvent> received = new ArrayList<TouchEvent>();
		game.scene.root = new Node() {
			@Override
			public boolean dispatchTouch(TouchEvent event) {
				received.add(event);
				return true;
			}
		};
		ReplicaView view = game.replicaView;
		// The view is twice the scene size in each direction, so view pixels halve into scene
		// units.
		view.layout(0, 0, 1708, 960);

		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 427, 240, 0));
		assertTrue(received.isEmpty());
		// The touch was only queued; this frame delivers it.
		renderer.onDrawFrame(gl);

		assertEquals(1, received.size());
		TouchEvent touch = received.get(0);
		assertEquals(TouchEvent.ACTION_DOWN, touch.getAction());
		assertEquals(213.5f, touch.getX(), 0.01f);
		// x: 427 / 2 = 213.5; y is flipped as well as halved: 480 - 240 / 2 = 360.
		assertEquals(360f, touch.getY(), 0.01f);
	}
}
