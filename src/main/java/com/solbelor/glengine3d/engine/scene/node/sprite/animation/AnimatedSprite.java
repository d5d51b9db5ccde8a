package com.solbelor.glengine3d.engine.scene.node.sprite.animation;

import com.solbelor.glengine3d.core.scene.node.sprite.animation.Animation;
import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;

/**
 * A sprite that plays one of its frame sequences, one tick a frame (or frameRate ticks a second),
 * times the speed scale, starting with the first. A sequence in mode 1 loops and one in mode 3
 * stops on its last frame; at the end of each pass the sequence's end listener and this sprite's
 * run. Other modes hold the frame.
 */
public class AnimatedSprite extends Sprite {
	private final Animation[] animations;
	private Animation current;
	/** The current frame has not been shown yet: the next frame shows it rather than stepping. */
	private boolean fresh;
	private AnimationListener endListener;
	/** Ticks a second; 0: one tick a frame. */
	private float frameRate;
	/** Ticks due but not yet stepped. */
	private float pendingTicks;

	/**
	 * No sequence and no image until setFrames.
	 */
	public AnimatedSprite() {
		this.animations = new Animation[0];
	}

	public AnimatedSprite(Animation[] animations) {
		this.animations = animations;
		start(animations[0]);
	}

	public AnimatedSprite(TextureRegion[] frames, FrameType key, int[] durations) {
		this(new Animation[] { new Animation(frames, key, durations) });
	}

	/**
	 * The sequence whose key has key's id, or null.
	 */
	public Animation findAnimation(FrameType key) {
		for (int i = 0; i < animations.length; i++) {
			if (animations[i].getFrameType().id == key.id)
				return animations[i];
		}
		return null;
	}

	/**
	 * Plays the sequence with key's id from its first frame; an unknown key changes nothing.
	 */
	public void play(FrameType key) {
		Animation animation = findAnimation(key);
		if (animation != null)
			start(animation);
	}

	private void start(Animation animation) {
		current = animation;
		animation.restart();
		fresh = true;
		pendingTicks = 0;
		setTexture(animation.getCurrentRegion());
	}

	/**
	 * The key of the sequence playing, or null.
	 */
	public FrameType getCurrentAnimation() {
		return current == null ? null : current.getFrameType();
	}

	/**
	 * True once a sequence in mode 3 has stopped on its last frame, until it is played again; a
	 * looping sequence never finishes.
	 */
	public boolean isAnimationFinished() {
		return current != null && current.getFrameType().mode == FrameType.MODE_ONCE && current.isFinished();
	}

	/**
	 * Runs at the end of every pass of the sequence playing; a new one replaces it.
	 */
	public void setEndListener(AnimationListener listener) {
		endListener = listener;
	}

	@Override
	public void setOnAnimationEnd(AnimationListener listener) {
		setEndListener(listener);
	}

	/**
	 * Replaces the frames of the sequence playing; a sprite without one starts looping through
	 * frames, a tick each.
	 */
	public void setFrames(TextureRegion[] frames) {
		if (current == null) {
			start(new Animation(frames, new FrameType(0)));
			return;
		}
		current.setFrames(frames);
		setTexture(current.getCurrentRegion());
	}

	public void setSprites(TextureRegion[] frames) {
		setFrames(frames);
	}

	/**
	 * Makes a tick last 1 / ticksPerSecond seconds of the scene's time instead of one frame.
	 */
	public void setFrameRate(float ticksPerSecond) {
		frameRate = ticksPerSecond;
	}

	@Override
	protected void update(float dt) {
		Animation animation = current;
		if (animation == null)
			return;
		int mode = animation.getFrameType().mode;
		if (mode != FrameType.MODE_LOOP && mode != FrameType.MODE_ONCE)
			return;
		int steps = 0;
		if (fresh) {
			fresh = false;
		} else {
			pendingTicks += getSpeedScale() * (frameRate > 0 ? dt * frameRate : 1f);
			steps = (int) pendingTicks;
			pendingTicks -= steps;
		}
		// each step may end a pass, so the end is looked for after each
		do {
			if (steps > 0) {
				steps--;
				if (mode == FrameType.MODE_LOOP || !animation.isAtEnd())
					animation.step();
			}
			if (animation.isAtEnd() && !animation.isFinished()) {
				animation.finish();
				if (endListener != null)
					endListener.animationEnded();
			}
		} while (steps > 0);
		setTexture(animation.getCurrentRegion());
	}
}
