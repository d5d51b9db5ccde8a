/*
 * Fire animation built on Effect: build makes a seven-region sequence with its own durations, and
 * its completion listener counts runs, hiding the model once the count reaches maxFrames. prepare
 * resets the count and update reloads the same regions in the same order.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.scene.node.flat.sprite.anim.AnimationListener;
import com.solbelor.gunzombie.resource.SpriteManager;

public class FireEffect extends Effect
{
	@Override
	protected void build()
	{
		transform = new FrameAnimation(SpriteManager.getInstance()
				.getGameSprites("fire1_1", "fire1_4", "fire1_2", "fire1_4",
						"fire1_5", "fire1_4", "fire1_6"),
				material, new int[]
				{ 1, 2, 1, 2, 1, 2, 1 });

		this.transform.setAnimationListener(new AnimationListener()
		{
			@Override
			public void onComplete()
			{
				// After prepare, completions one to four raise frameIndex to 4 and the fifth hides
				// the model.
				if (frameIndex >= maxFrames)
				{
					model.setVisible(false);
				}
				else
				{
					frameIndex++;
				}
			}
		});

		this.model = new EffectGroup(new FrameAnimation[]
		{ transform });
	}

	@Override
	public void update()
	{
		this.transform.setRegions(SpriteManager.getInstance().getGameSprites(
				"fire1_1", "fire1_4", "fire1_2", "fire1_4", "fire1_5",
				"fire1_4", "fire1_6"));
	}

	@Override
	public void prepare()
	{
		frameIndex = 0;
	}

	public int frameIndex = 0;

	public int maxFrames = 4;
}
