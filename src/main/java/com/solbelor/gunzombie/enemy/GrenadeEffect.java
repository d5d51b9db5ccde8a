/*
 * Grenade blast effect pooled under code 114: 22 regions with layout and hit boxes from
 * GameBalance at ratio 0.7, drawn at 3.6 times the projected scale.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.resource.SpriteManager;

public class GrenadeEffect extends BaseEffect
{

	public GrenadeEffect()
	{
		super();

		this.sizeScale = 3.6f;
	}

	@Override
	public void createAnimation()
	{
		this.effectType = 114;
		// GameBalance.droneFrames must hold at least 22 rows, since configure reads one per
		// region.
		this.animation = new FrameAnimation(SpriteManager.getInstance()
				.getGameSpriteArray("grenade", 22), motion, 1000, 1000,
				GameBalance.hpA, GameBalance.hpB, GameBalance.droneFrames, 0.7f);
	}

	public void reloadFrames()
	{
		animation.setRegions(SpriteManager.getInstance().getGameSpriteArray(
				"grenade", 22));
	}
}
