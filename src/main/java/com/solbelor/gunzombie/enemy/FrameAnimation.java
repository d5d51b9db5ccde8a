/*
 * Frame sequence with a pivot, per-frame hit boxes and resettable durations. Every constructor
 * calls configure, directly or through setLayout, to store the sprite position, pivot and hit
 * boxes scaled by a ratio, then snapshots the durations so scaleDurations can scale from the
 * defaults and restoreDurations can return to them. offsetX and offsetY give the current frame's
 * hit-box centre relative to the pivot, which EffectGroup uses to shift its node, and notifyFrame
 * fires an optional FrameListener on one chosen frame.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameSequence;
import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;

public class FrameAnimation extends FrameSequence
{

	public FrameAnimation(TextureRegion[] frames,
			FrameType motion, int[] durations, int x, int y, int offX, int offY,
			int[][] hitBoxes)
	{
		super(frames, motion, durations);

		configure(x, y, offX, offY, hitBoxes, frames.length, 1f);

		saveDurations();
	}

	public FrameAnimation(TextureRegion[] frames,
			FrameType motion, int[] durations, int x, int y, int offX, int offY,
			int[][] hitBoxes, float ratio)
	{
		super(frames, motion, durations);

		configure(x, y, offX, offY, hitBoxes, frames.length, ratio);

		saveDurations();
	}

	public FrameAnimation(TextureRegion[] frames,
			FrameType motion, int x, int y, int offX, int offY, int[][] hitBoxes,
			float ratio)
	{
		super(frames, motion);

		configure(x, y, offX, offY, hitBoxes, frames.length, ratio);

		saveDurations();
	}

	public FrameAnimation(TextureRegion[] frames,
			FrameType motion, int[] durations)
	{
		super(frames, motion, durations);

		this.setLayout(frames, 0, 0, 0, 0);

		saveDurations();
	}

	public FrameAnimation(TextureRegion[] frames,
			FrameType motion)
	{
		super(frames, motion);

		this.setLayout(frames, 0, 0, 0, 0);

		saveDurations();
	}

	public void setLayout(TextureRegion[] frames, int x,
			int y, int offX, int offY)
	{
		configure(x, y, offX, offY, null, frames.length, 1f);
	}

	/**
	 * Only the pivot and hit boxes are scaled by ratio, truncated toward zero; x and y are stored
	 * as given. The source needs at least frameCount rows of four, and null gives all-zero boxes,
	 * so the offsets reduce to -pivotX and pivotY.
	 */
	public void configure(int x, int y, int offX, int offY,
			int[][] hitBoxes, int frameCount, float ratio)
	{
		this.spriteX = x;
		this.spriteY = y;
		this.pivotX = (int) (offX * ratio);
		this.pivotY = (int) (offY * ratio);

		if (hitBoxes != null)
		{
			this.hitBoxes = new int[frameCount][4];

			for (int i = 0; i < frameCount; ++i)
			{
				this.hitBoxes[i][0] = (int) (hitBoxes[i][0] * ratio);
				this.hitBoxes[i][1] = (int) (hitBoxes[i][1] * ratio);
				this.hitBoxes[i][2] = (int) (hitBoxes[i][2] * ratio);
				this.hitBoxes[i][3] = (int) (hitBoxes[i][3] * ratio);
			}
		}
		else
		{
			this.hitBoxes = new int[frameCount][4];
		}
	}

	public void notifyFrame()
	{
		// Fires when the chosen frame is on its final tick.
		if (listener != null && currentIndex == listener.frameIndex
				&& tick == durations[currentIndex] - 1)
		{
			listener.onFrame();
		}
	}

	public void saveDurations()
	{
		int length = this.durations.length;

		this.defaultDurations = new int[length];

		for (int i = 0; i < length; i++)
		{
			this.defaultDurations[i] = this.durations[i];
		}
	}

	/**
	 * Example: a default of 2 with factor 0.3 gives (int) 0.6 = 0, raised to 1 so no frame gets
	 * zero duration; factors at or below 0.001 change nothing.
	 */
	public void scaleDurations(float scaleFactor)
	{
		if (scaleFactor > 0.001f)
		{
			int length = this.defaultDurations.length;

			for (int i = 0; i < length; i++)
			{
				int newFrame = (int) (this.defaultDurations[i] * scaleFactor);

				if (newFrame < 1)
				{
					newFrame = 1;
				}

				this.durations[i] = newFrame;
			}
		}
	}

	public void restoreDurations()
	{
		int length = this.defaultDurations.length;

		for (int i = 0; i < length; i++)
		{
			this.durations[i] = this.defaultDurations[i];
		}
	}

	public float offsetX()
	{
		// Hit-box x plus half its width, with integer halving, minus pivotX; example: x 0, width
		// 170 and pivot 80 give 0 + 85 - 80 = 5.
		return (hitBoxes[currentIndex][0] + hitBoxes[currentIndex][2] / 2 - pivotX);
	}

	public float offsetY()
	{
		// Same on the vertical axis but negated: y 0, height 200 and pivot 80 give -(0 + 100 - 80)
		// = -20.
		return -(hitBoxes[currentIndex][1] + hitBoxes[currentIndex][3] / 2 - pivotY);
	}

	/**
	 * True on the final tick of the current frame, not of the whole sequence.
	 */
	public boolean isLastFrame()
	{
		return tick == durations[currentIndex] - 1;
	}

	public int[][] hitBoxes;

	public int spriteX;

	public int spriteY;

	public int pivotX;

	public int pivotY;

	public int[] defaultDurations;

	public FrameListener listener;

	/**
	 * The index is written into the listener object itself, so one listener holds one frame index
	 * at a time.
	 */
	public void setListener(int frameIndex, FrameListener listener)
	{
		listener.frameIndex = frameIndex;
		this.listener = listener;

	}
}
