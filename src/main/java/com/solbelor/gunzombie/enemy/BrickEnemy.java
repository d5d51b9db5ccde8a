/*
 * An Enemy built from two frame animations, an eight-frame body and a four-frame death, grouped in
 * one EffectGroup. When the death animation completes, it deactivates the enemy. onThrow charges
 * the armor value against the player's health and spawns a random item.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.display.scene.graph.sprite.anim.CycleMethod;
import com.solbelor.glengine3d.display.scene.graph.sprite.anim.OnComplete;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;

public class BrickEnemy extends Enemy {

	public float alpha3;

	public BrickEnemy() {
		kind = 0;
		offsetX = GameBalance.buttonGap;
		offsetY = GameBalance.titleY;
		offsetZ = 90;
		hitRadius = 118;
		updateSpeed();
	}

	@Override
	public void initModel() {
		velocity2 = new FrameAnimation(SpriteManager.getInstance()
				.getGameSpriteArray("brick", 8),
				new CycleMethod(1), new int[] { 3, 3, 3, 3, 3, 3, 3, 3 },
				90, 118, GameBalance.buttonGap, GameBalance.titleY,
				GameBalance.jumpFrames, scaleZ);
		knockback = new FrameAnimation(SpriteManager.getInstance()
				.getGameSpriteArray("brick_dead", 4),
				new CycleMethod(0), new int[] { 3, 3, 3, 3 }, 90,
				118, GameBalance.buttonGap, GameBalance.titleY, GameBalance.crouchFrames, scaleZ);

		// Deactivation waits for the death animation's last frame instead of happening in onDeath.
		knockback.setOnComplete(new OnComplete() {
			@Override
			public void onComplete() {
				setActive(false);
			}
		});

		model = new EffectGroup(new FrameAnimation[] { velocity2, knockback });
	}

	/**
	 * Must request the same sprite names and frame counts as initModel, because the duration
	 * arrays built there have 8 and 4 entries.
	 */
	public void reloadTextures() {
		velocity2
				.setTextures(SpriteManager.getInstance()
						.getGameSpriteArray("brick", 8));
		knockback.setTextures(SpriteManager.getInstance()
				.getGameSpriteArray("brick_dead", 4));
	}

	@Override
	public void onHurt(int damage, boolean isHeadshot) {
	}

	@Override
	public void onThrow() {
		GameData.addHealth(-armor);
		GameManager.sceneContext.handler.spawnRandomItem();
	}

	@Override
	public void onDeathFinished() {

	}

	@Override
	public void onDeath() {
		material2.id = 0;
		model.setFrameType(material2);

		alpha3 = 1;
	}

	@Override
	public void createParts() {
		scaleZ = 0.7f;
		// zoom stays the reciprocal of scaleZ: 1 / 0.7 ≈ 1.43.
		zoom = 1 / scaleZ;
	}

	@Override
	public void onCreate() {
		scaleX = 2f;
		// With createParts' scaleZ of 0.7, this gives 2 × 0.7 = 1.4.
		alpha =  scaleX * scaleZ;
	}

}
