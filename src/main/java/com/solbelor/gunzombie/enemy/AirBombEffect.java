/*
 * Builds the 14-frame air bomb blast that BaseEffect plays and pools under code 115; reloadFrames
 * swaps fresh regions into the same animation.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.gunzombie.resource.SpriteManager;

public class AirBombEffect extends BaseEffect
{
	public void reloadFrames()
	{
		animation.setRegions(SpriteManager.getInstance().getGameSpriteArray(
				"airbome", 14));
	}

	public AirBombEffect()
	{
		super();
		this.sizeScale = 1.92f;
	}

	@Override
	public void createAnimation()
	{
		this.effectType = 115;
		this.animation = new FrameAnimation(SpriteManager.getInstance()
				.getGameSpriteArray("airbome", 14), motion);
	}
}
