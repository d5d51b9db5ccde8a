/*
 * Sprite node that plays one of several FrameAnimations, chosen by FrameType, and keeps itself
 * shifted by the current frame's hit-box centre so callers place the animation's pivot. setFrames
 * loads the list and sizes the node from the first region, setFrameType swaps animations while
 * moving that shift, and render draws the current region, optionally as a brief two-copy shake,
 * then advances the animation. moveTo, originX and originY convert between pivot and node
 * coordinates, and setScale and resetScale stretch or restore every animation's durations.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.graphics.render.Renderer;
import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.glengine3d.engine.scene.node.sprite.SpriteNode;
import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;
import com.solbelor.gunzombie.stage2.Asserts;

import java.util.ArrayList;

public class EffectGroup extends SpriteNode
{
	/**
	 * Counts render calls modulo frameCount; setFrames sets frameCount to 1, so (0 + 1) % 1 keeps
	 * it at 0 and the animation steps on every unpaused render.
	 */
	public int frameCounter;

	protected EffectGroup()
	{
	}

	public EffectGroup(FrameAnimation[] animations)
	{
		setFrames(animations);
	}

	public void setFrames(FrameAnimation[] animations)
	{
		this.frames = new ArrayList<FrameAnimation>();

		this.frameCount = 1;
		this.frameCounter = 0;
		for (int i = 0; i < animations.length; i++)
		{
			addFrame(animations[i]);
		}

		// On a fresh group currentFrame is still null, so setFrameType applies only the new
		// animation's offset.
		setFrameType(animations[0].getFrameType());

		TextureRegion recoil = animations[0].getCurrentRegion();

		// a rotated region has its width and height swapped
		if (recoil.isRotated())
		{
			setSize(recoil.getHeight(), recoil.getWidth());
		}
		else
		{
			setSize(recoil.getWidth(), recoil.getHeight());
		}
	}

	public void addFrame(FrameAnimation frame)
	{
		frames.add(frame);
	}

	/**
	 * Resetting step and count means the next two renders draw the faint pair and the third ends
	 * the shake.
	 */
	public void startRecoil(boolean recoiling, float recoilStrength)
	{
		this.recoiling = recoiling;
		this.recoilStrength = recoilStrength;
		recoilStep = recoilCount = 0;
	}

	public FrameType currentFrameType()
	{
		return currentFrame.getFrameType();
	}

	/**
	 * Matches by FrameType id only and returns the first match, or null, in which case
	 * setFrameType changes nothing.
	 */
	private FrameAnimation findFrame(FrameType matchFrame)
	{
		for (int i = 0; i < frames.size(); ++i)
		{
			FrameAnimation anim = frames.get(i);
			if (anim.getFrameType().id == matchFrame.id)
				return anim;
		}
		return null;
	}

	/**
	 * Scales each animation's saved default durations, not the current ones, so repeated calls
	 * don't compound; a factor at or below 0.001 leaves durations as they are but is still stored
	 * in scaleFactor.
	 */
	public void setScale(float s)
	{
		int frameLen = this.frames.size();

		for (int i = 0; i < frameLen; i++)
		{
			this.frames.get(i).scaleDurations(s);
		}

		this.scaleFactor = s;
	}

	public void resetScale()
	{
		int frameLen = this.frames.size();

		for (int i = 0; i < frameLen; i++)
		{
			if (this.frames.get(i) != null)
			{
				this.frames.get(i).restoreDurations();
			}
			else
			{
				// A null entry is reported to Asserts.check with its index and skipped.
				Asserts.check("I:" + i);
			}
		}

		this.scaleFactor = 1.0f;
	}

	public void setFrameType(FrameType frameType)
	{
		FrameAnimation anim = this.findFrame(frameType);

		if (null == anim)
			return;

		float oldCtrX;
		float oldCtrY;

		// Takes off the old frame's scaled offset before switching so offsets never pile up;
		// example: scale 2 and offset (5, -3) translate by (-10, 6) here.
		if (null != this.currentFrame)
		{
			oldCtrX = this.getScaleX();
			oldCtrY = this.getScaleY();

			this.translate(-oldCtrX * this.currentFrame.offsetX(),
					-oldCtrY * this.currentFrame.offsetY());
		}

		this.currentFrame = anim;
		// restart runs before the new offset is read, so the offset matches the animation's first
		// frame.
		this.currentFrame.restart();

		if (null != this.currentFrame)
		{
			oldCtrX = this.getScaleX();
			oldCtrY = this.getScaleY();

			this.translate(oldCtrX * this.currentFrame.offsetX(),
					oldCtrY * this.currentFrame.offsetY());
		}
	}

	@Override
	public void render()
	{
		final float shakeDamp = 0.3f;

		if (this.currentFrame != null)
		{
			// Trace after startRecoil: renders 1 and 2 draw only two copies at alpha 0.3, shifted
			// by recoilStrength times scaleX to each side, and render 3 draws normally and clears
			// recoiling.
			if (recoiling)
			{
				float oldInt = renderState.alpha;
				float oldCtrX = renderState.x;

				// draws two faint copies to either side for the shake
				if (recoilStep <= 1)
				{
					float offs = recoilStrength * renderState.scaleX;

					renderState.x = oldCtrX + offs;
					renderState.alpha = shakeDamp;
					Renderer.getInstance().draw(currentFrame.getCurrentRegion(), renderState);

					renderState.x = oldCtrX - offs;
					renderState.alpha = shakeDamp;
					Renderer.getInstance().draw(currentFrame.getCurrentRegion(), renderState);

					// alpha and x are put back so later draws use the node's own values.
					renderState.alpha = oldInt;
					renderState.x = oldCtrX;
					recoilStep++;
				}
				else if (recoilStep >= 2)
				{
					drawRegion(currentFrame.getCurrentRegion());
					recoilStep = 0;
					recoilCount += 1;
					recoilStep++;

					if (recoilCount >= 1)
					{
						recoilCount = 0;
						recoilStep = 0;
						recoiling = false;
					}
				}
			}
			else
			{
				drawRegion(currentFrame.getCurrentRegion());
			}

			// The animation advances only while not paused; frame modes other than 1 and 3 are
			// drawn but never stepped.
			if (!isPaused())
			{
				switch (currentFrame.getFrameType().mode)
				{
				// Mode 1 may finish and step in the same render; mode 3 steps only when the
				// sequence is not at its end.
				case 1:
					if (isFrameEnd())
					{
						currentFrame.finish();
					}

					if (frameCounter == frameCount - 1)
					{
						playFrame();
					}

					currentFrame.notifyFrame();
					break;
				case 3:
					if (isFrameEnd())
					{
						currentFrame.finish();
					}
					else if (frameCounter == frameCount - 1)
					{
						playFrame();
					}
					currentFrame.notifyFrame();
					break;
				default:
					break;
				}
				frameCounter = (frameCounter + 1) % frameCount;
			}
		}
	}

	/**
	 * offsetX and offsetY read currentIndex, so when isLastFrame reports the final tick the old
	 * offset is removed before step and the new one added after, keeping the node aligned with the
	 * next frame's hit box.
	 */
	public void playFrame()
	{
		float oldCtrX = getScaleX();
		float oldCtrY = getScaleY();
		boolean lastFrame = currentFrame.isLastFrame();

		if (lastFrame)
		{
			this.translate(-oldCtrX * currentFrame.offsetX(),
					-oldCtrY * currentFrame.offsetY());
		}

		this.currentFrame.step();

		if (lastFrame)
		{
			this.translate(oldCtrX * currentFrame.offsetX(),
					oldCtrY * currentFrame.offsetY());
		}
	}

	/**
	 * Left empty, so this node draws no children.
	 */
	@Override
	public void renderChildren()
	{

	}

	/**
	 * Needs both the animation's isAtEnd and the render where frameCounter wraps; with frameCount
	 * 1 the second test always holds.
	 */
	public boolean isFrameEnd()
	{
		return currentFrame.isAtEnd() && (frameCounter == frameCount - 1);
	}

	/**
	 * Mirrors the horizontal offset when the node is flipped; 0 with no current frame.
	 */
	public float currentFrameX()
	{
		if (null != this.currentFrame)
		{
			return isFlippedX() ? -this.currentFrame.offsetX() : this.currentFrame
					.offsetX();
		}
		else
		{
			return 0;
		}
	}

	public float currentFrameY()
	{
		if (null != this.currentFrame)
		{
			return this.currentFrame.offsetY();
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Example: offset (5, 0) at scale 2 and moveTo(100, 50) put the node at (110, 50); originX
	 * then returns 110 - 10 = 100.
	 */
	public void moveTo(float newX, float newY)
	{
		setPosition(currentFrameX() * getScaleX() + newX, currentFrameY() * getScaleY()
				+ newY);
	}

	public float originX()
	{
		return getX() - currentFrameX() * getScaleX();
	}

	public float originY()
	{
		return getY() - currentFrameY() * getScaleY();
	}

	public boolean recoiling;

	public float recoilStrength;

	public int recoilStep;

	public int recoilCount;

	public FrameAnimation currentFrame;

	public int frameCount;

	public ArrayList<FrameAnimation> frames;

	public float scaleFactor;
}
