/*
 * Full-screen grenade blast: setup builds the animation and its group and must run before trigger
 * or reloadFrames. trigger plays a sound, shows the group scaled by 4 at a fixed spot and arms a
 * countdown; the update listener then damages every active actor once, and the completion listener
 * sets BattleHud.refillReady and hides the group.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.scene.node.flat.sprite.anim.AnimationListener;
import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.gun.scope.BattleHud;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;

import java.util.ArrayList;

public class GrenadeScreenEffect
{
	public void setup()
	{
		this.animation = new FrameAnimation(SpriteManager.getInstance()
				.getGameSpriteArray("grenade_screen", 12),
				new FrameType(9),
				new int[]
				{ 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 }, GameBalance.capA,
				GameBalance.capB, GameBalance.wideA, GameBalance.wideB,
				GameBalance.platformFrames, 0.3f);

		this.animation.setAnimationListener(new AnimationListener()
		{
			@Override
			public void onComplete()
			{
				BattleHud.refillReady = true;
				effectGroup.setVisible(false);
			}
		});

		this.effectGroup = new EffectGroup(new FrameAnimation[]
		{ animation });

		this.effectGroup.setUpdateListener(new UpdateListener()
		{

			@Override
			public void onUpdate()
			{
				if (active)
				{
					// the blast damages every enemy once, a few frames after the trigger
					if (countdown > 10)
					{
						// Trace: trigger sets countdown to 0, updates 1 to 11 only count up, and
						// update 12 sees 11, hits each actor for 1500 with strike set and disarms.
						ArrayList<Actor> enemyList = GameManager.sceneContext.handler.activeMode.actors;
						for (int i = 0, enemyListLen = enemyList.size(); i < enemyListLen; i++)
						{
							enemyList.get(i).takeDamage(1500, true);
						}
						active = false;
					}
					countdown++;
				}
			}
		});
	}

	public void reloadFrames()
	{
		animation.setRegions(SpriteManager.getInstance().getGameSpriteArray(
				"grenade_screen", 12));
	}

	public boolean active = false;

	public int countdown;

	/**
	 * Resetting countdown here restarts the delay even if a previous blast is still armed.
	 */
	public void trigger()
	{
		SoundEffects.playSoundEffect(427);
		active = true;
		countdown = 0;

		effectGroup.setVisible(true);
		effectGroup.setUniformScale(4f);
		effectGroup.moveTo(427f, 10f);
	}

	public EffectGroup effectGroup;

	public FrameAnimation animation;
}
