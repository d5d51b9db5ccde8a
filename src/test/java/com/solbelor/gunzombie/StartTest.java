package com.solbelor.gunzombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.solbelor.glengine3d.framework.view.ReplicaView;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.morizhanchang.R;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The program's start, played as a device would: the launcher, then the game's GL frames. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				Class<?> t = method.getReturnType();
				return t == int.class ? 0 : t == boolean.class ? false : null;
			});

	/** Starts the launcher and runs GameActivity's frames until initGame has run; returns it. */
	public static GameActivity start() throws InterruptedException {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		SplashPage splash = Robolectric.buildActivity(SplashPage.class).setup().get();
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
		ReplicaView view = game.findViewById(R.id.replica_view);
		view.layout(0, 0, 854, 480);
		GLSurfaceView.Renderer renderer = view.getRenderer();
		renderer.onSurfaceCreated(GL, null);
		renderer.onSurfaceChanged(GL, 854, 480);
		for (int i = 0; i < 12000 && game.menu == null; i++) {
			renderer.onDrawFrame(GL);
			Thread.sleep(5);
		}
		return game;
	}

	/** Runs n frames of the game, then lets the main looper run what they posted. */
	public static void frames(GameActivity game, int n) {
		GLSurfaceView.Renderer renderer = ((ReplicaView) game.findViewById(R.id.replica_view)).getRenderer();
		for (int i = 0; i < n; i++)
			renderer.onDrawFrame(GL);
		ShadowLooper.idleMainLooper();
	}

	/** One touch event at (x, y) in scene space (854x480, y up), as the device sends it; then a frame. */
	public static void touch(GameActivity game, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, 480 - y, 0);
		((ReplicaView) game.findViewById(R.id.replica_view)).dispatchTouchEvent(e);
		frames(game, 1);
	}

	/** A finger down and up at (x, y) in scene space (854x480, y up), as the device sends it; then 30 frames. */
	public static void tap(GameActivity game, float x, float y) {
		ReplicaView view = game.findViewById(R.id.replica_view);
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 480 - y, 0);
		view.dispatchTouchEvent(down);
		frames(game, 1);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 480 - y, 0);
		view.dispatchTouchEvent(up);
		frames(game, 30);
	}

	@Test
	public void launcherOpensTheGameWhichLoadsAndShowsTheMainMenu() throws Exception {
		GameActivity game = start();
		assertNotNull("initGame ran", game.menu);
		assertTrue(game.resourcesLoaded);
		assertTrue(GameManager.sceneManager.scene.isVisible());
		assertEquals(0, GameSettings.selectedIndex);
	}
}
