package com.solbelor.glengine3d.engine.scene.node.sprite.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimatedSpriteTest {
	/** Told apart by their widths, which the sprite takes on. */
	private final TextureRegion[] frames = { new TextureRegion(null, 0, 0, 10, 10, false),
			new TextureRegion(null, 10, 0, 20, 10, false) };
	private int ends;

	/** Frame 0 for one tick, frame 1 for two: three frames a pass, played in the scene tree. */
	private AnimatedSprite play(int mode, Node scene) {
		AnimatedSprite sprite = new AnimatedSprite(frames, new FrameType(0, mode), new int[] { 1, 2 });
		sprite.setEndListener(new AnimationEndListener() {
			@Override
			public void onEnd() {
				ends++;
			}
		});
		scene.addChild(sprite);
		return sprite;
	}

	@Test
	public void onceSequenceStopsOnLastFrameAndEndsOnce() {
		Node scene = new Node();
		AnimatedSprite sprite = play(FrameType.MODE_ONCE, scene);
		scene.updateTree(1 / 30f);
		scene.updateTree(1 / 30f);
		assertEquals(20f, sprite.getWidth(), 0f);
		assertFalse(sprite.isAnimationFinished());
		scene.updateTree(1 / 30f);
		assertTrue(sprite.isAnimationFinished());
		assertEquals(1, ends);
		for (int i = 0; i < 10; i++)
			scene.updateTree(1 / 30f);
		assertEquals(20f, sprite.getWidth(), 0f);
		assertEquals(1, ends);
	}

	@Test
	public void loopingSequenceWrapsAndNeverFinishes() {
		Node scene = new Node();
		AnimatedSprite sprite = play(FrameType.MODE_LOOP, scene);
		for (int i = 0; i < 3; i++) {
			scene.updateTree(1 / 30f);
			assertFalse(sprite.isAnimationFinished());
		}
		// the end of each pass is told, as MainMenuScreen's gold animation needs
		assertEquals(1, ends);
		scene.updateTree(1 / 30f);
		assertEquals(10f, sprite.getWidth(), 0f);
		assertFalse(sprite.isAnimationFinished());
	}

	@Test
	public void frameRateAndSpeedScaleSetTheAdvance() {
		// MissionStage's gear: frames given later, 16 frames a second at 32 updates a second
		Node scene = new Node();
		AnimatedSprite gear = new AnimatedSprite();
		scene.addChild(gear);
		scene.updateTree(1 / 32f);
		gear.setFrames(frames);
		gear.setFrameRate(16f);
		scene.updateTree(1 / 32f);
		scene.updateTree(1 / 32f);
		assertEquals(10f, gear.getWidth(), 0f);
		scene.updateTree(1 / 32f);
		assertEquals(20f, gear.getWidth(), 0f);

		// twice the speed: the pass of three ticks ends on the second update, not the third
		AnimatedSprite sprite = play(FrameType.MODE_LOOP, scene);
		sprite.setSpeedScale(2f);
		scene.updateTree(1 / 32f);
		scene.updateTree(1 / 32f);
		assertEquals(1, ends);
		assertEquals(20f, sprite.getWidth(), 0f);
	}
}
