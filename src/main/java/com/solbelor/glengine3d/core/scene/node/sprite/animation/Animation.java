package com.solbelor.glengine3d.core.scene.node.sprite.animation;

import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;

import java.util.Arrays;

/**
 * A frame sequence: regions, each shown for its count of ticks, selected on a node by its key.
 * It is not a node; the node that plays it calls step once a tick and finish at the end. The end
 * listener runs once per pass: finish does nothing again until the sequence wraps or restarts.
 */
public class Animation {
	protected TextureRegion[] frames;
	protected FrameType key;
	protected int[] durations;
	protected int currentIndex;
	protected int tick;
	protected boolean finished;
	protected AnimationListener endListener;

	/**
	 * Every frame lasts one tick.
	 */
	public Animation(TextureRegion[] frames, FrameType key) {
		this(frames, key, null);
	}

	/**
	 * durations holds one tick count per frame; null gives one tick each.
	 */
	public Animation(TextureRegion[] frames, FrameType key, int[] durations) {
		this.frames = frames;
		this.key = key;
		if (durations == null) {
			durations = new int[frames.length];
			Arrays.fill(durations, 1);
		}
		this.durations = durations;
	}

	public TextureRegion getCurrentRegion() {
		return frames[currentIndex];
	}

	public FrameType getFrameType() {
		return key;
	}

	public int getFrameIndex() {
		return currentIndex;
	}

	public int getIndex() {
		return getFrameIndex();
	}

	/**
	 * True on the last tick of the last frame.
	 */
	public boolean isAtEnd() {
		return currentIndex == frames.length - 1 && tick >= durations[currentIndex] - 1;
	}

	/**
	 * True once finish has run in this pass.
	 */
	public boolean isFinished() {
		return finished;
	}

	/**
	 * Advances one tick; after the last tick of the last frame it wraps to the first frame and a
	 * new pass begins.
	 */
	public void step() {
		if (++tick < durations[currentIndex]) {
			return;
		}
		tick = 0;
		if (++currentIndex >= frames.length) {
			currentIndex = 0;
			finished = false;
		}
	}

	public void restart() {
		currentIndex = 0;
		tick = 0;
		finished = false;
	}

	/**
	 * Ends the pass and tells the end listener, once per pass.
	 */
	public void finish() {
		if (finished) {
			return;
		}
		finished = true;
		if (endListener != null) {
			endListener.animationEnded();
		}
	}

	/**
	 * Replaces the regions (e.g. after a texture reload); position and timing stay.
	 */
	public void setFrames(TextureRegion[] frames) {
		this.frames = frames;
	}

	public void setRegions(TextureRegion[] frames) {
		setFrames(frames);
	}

	public void setSprites(TextureRegion[] frames) {
		setFrames(frames);
	}

	public void setTextures(TextureRegion[] frames) {
		setFrames(frames);
	}

	/**
	 * One end listener is held; a new one replaces it.
	 */
	public void setAnimationListener(AnimationListener listener) {
		this.endListener = listener;
	}

	public void setCompletionListener(AnimationListener listener) {
		setAnimationListener(listener);
	}

	public void setListener(AnimationListener listener) {
		setAnimationListener(listener);
	}

	public void setEndListener(AnimationListener listener) {
		setAnimationListener(listener);
	}

	public void setFrameListener(AnimationListener listener) {
		setAnimationListener(listener);
	}

	public void setOnComplete(AnimationListener listener) {
		setAnimationListener(listener);
	}
}
