/*
 * Bullet landing effect pooled under code 112: twelve regions of duration 2 with a pivot and hit
 * boxes scaled by 0.7, drawn at 1.2 times the projected scale.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.gunzombie.resource.SpriteManager;

public class BulletLandEffect extends BaseEffect
{
	public BulletLandEffect()
	{
		super();

		this.sizeScale = 1.2f;
	}

	@Override
	public void createAnimation()
	{
		this.effectType = 112;
		this.animation = new FrameAnimation(SpriteManager.getInstance()
				.getGameSpriteArray("bullet_land", 12), motion, new int[]
		{ 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 }, 1000, 1000, 84, 199,
				hitBoxes, 0.7f);
	}

	public void reloadFrames()
	{
		animation.setRegions(SpriteManager.getInstance().getGameSpriteArray(
				"bullet_land", 12));
	}

	/**
	 * One row per region, since configure reads one row for each of the twelve frames.
	 */
	public static int[][] hitBoxes =
	{

	{ 0, 0, 170, 200 },

	{ 0, 0, 170, 200 },

	{ 0, 0, 170, 200 },

	{ 0, 0, 170, 200 },

	{ 0, 0, 170, 200 },

	{ 0, 0, 170, 200 },

	{ 0, 0, 170, 200 },

	{ 0, 0, 170, 200 },

	{ 0, 0, 170, 200 },

	{ 0, 0, 170, 200 },

	{ 0, 0, 170, 200 },

	{ 0, 0, 170, 200 }

	};
}
