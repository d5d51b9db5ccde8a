/*
 * Bullet hole effect pooled under code 113: six regions where the first has duration 2 and the
 * rest 1, drawn at 1.8 times the projected scale.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.gunzombie.resource.SpriteManager;

public class BulletHoleEffect extends BaseEffect
{

	public void reloadFrames()
	{
		animation.setRegions(
				SpriteManager.getInstance().getGameSpriteArray("bullet_hole", 6));
	}

	public BulletHoleEffect()
	{
		super();

		this.sizeScale = 1.8f;
	}

	@Override
	public void createAnimation()
	{
		this.effectType = 113;
		this.animation = new FrameAnimation(SpriteManager.getInstance()
				.getGameSpriteArray("bullet_hole", 6), motion, new int[]
		{ 2, 1, 1, 1, 1, 1 });
	}
}
