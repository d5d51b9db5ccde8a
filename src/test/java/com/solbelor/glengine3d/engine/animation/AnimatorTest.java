/*
 * Drives Animator and AnimationManager tweens through a small scene tree with fixed 1/30-second
 * updates, checking positions, scale and end callbacks frame by frame. Each root update advances
 * every tween on its nodes by one frame, and countEnds counts how often a node reports that its
 * animations are over.
 */
package com.solbelor.glengine3d.engine.animation;

import static org.junit.Assert.assertEquals;

import com.solbelor.glengine3d.engine.scene.node.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimatorTest {
	private int ends;

	private final AnimationListener countEnds = new AnimationListener() {
		@Override
		public void onFinish() {
			ends++;
		}
	};

	@Test
	public void moveReachesTargetAtItsDurationAndTellsTheEndOnce() {
		Node scene = new Node();
		Node panel = new Node();
		scene.addChild(panel);
		// LuckyWheel's drop: 620 to 346 in three 4-frame steps
		Animator.getInstance().moveInFrames(panel, new int[] { 4, 4, 4 },
				new float[] { 427, 620, 427, 560, 427, 468, 427, 346 });
		panel.setOnAnimationEnd(countEnds);
		// The first key's y is applied at once, before any update has run.
		assertEquals(620f, panel.getY(), 0.001f);
		for (int i = 0; i < 6; i++)
			scene.updateTree(1 / 30f);
		// Six frames finish the 4-frame step from 620 to 560 and half of the next one: 560 - 92 *
		// 2/4 = 514.
		assertEquals(514f, panel.getY(), 0.001f);
		for (int i = 0; i < 5; i++)
			scene.updateTree(1 / 30f);
		assertEquals(0, ends);
		scene.updateTree(1 / 30f);
		assertEquals(346f, panel.getY(), 0.001f);
		// The twelfth frame lands on the last key and reports the end exactly once; later frames
		// neither move the panel nor report again.
		assertEquals(1, ends);
		for (int i = 0; i < 5; i++)
			scene.updateTree(1 / 30f);
		assertEquals(346f, panel.getY(), 0.001f);
		assertEquals(1, ends);
	}

	@Test
	public void endWaitsForTheLongestTweenOnTheNode() {
		Node scene = new Node();
		Node button = new Node();
		scene.addChild(button);
		Animator.getInstance().moveInFrames(button, new int[] { 12 }, new float[] { 0, 0, 120, 0 });
		// milliseconds: 400 at 30 frames a second is 12 frames
		AnimationManager.getInstance().playScale(button, new int[] { 20 }, new float[] { 2, 1 });
		AnimationManager.getInstance().addMoveAnimation(button, new int[] { 400 },
				new float[] { 0, 0, 0, 40 });
		button.setAnimationListener(countEnds);
		for (int i = 0; i < 12; i++)
			scene.updateTree(1 / 30f);
		assertEquals(40f, button.getY(), 0.01f);
		// At 12 frames both moves are done, but the 20-frame scale is still running, so the end is
		// told only at frame 20.
		assertEquals(0, ends);
		for (int i = 0; i < 8; i++)
			scene.updateTree(1 / 30f);
		assertEquals(1f, button.getScaleX(), 0.001f);
		assertEquals(1, ends);
	}
}
