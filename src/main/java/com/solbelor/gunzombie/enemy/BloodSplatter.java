/*
 * Shows a blood splat, picking one of four textures at random when it is built. It fades itself
 * through the sprite's update callback. Once fully faded it detaches and hands itself back to
 * GameManager.resources.bloodPool. age is reset before recycling, so an object that is reused
 * starts its fade from the beginning.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.core.event.UpdateCallback;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;
import java.util.Random;

public class BloodSplatter {
	public static Random random;
	public Sprite sprite;
	public float lifetime = 3.3F;
	public int age = 0;

	public BloodSplatter() {
		synchronized (BloodSplatter.class) {
			// The static generator is replaced on every construction, and all instances read it in
			// chooseTexture.
			random = new Random();
		}
		this.sprite = new Sprite();
		chooseTexture();
		this.sprite.setUpdateCallback(new UpdateCallback() {
			@Override
			public void onUpdate() {
				fade();
			}
		});
		this.sprite.setSpeedScale(this.lifetime);
	}

	public void chooseTexture() {
		float diceRoll = random.nextFloat();
		// nextFloat returns a value in [0, 1), so each texture has a quarter of the range and the
		// last branch catches everything from 0.75 up.
		if (diceRoll < 0.25F) {
			this.sprite.setTexture(SpriteManager.getInstance().getGameSprite(
					"attack_blood_0"));
		} else if (diceRoll < 0.5F) {
			this.sprite.setTexture(SpriteManager.getInstance().getGameSprite(
					"attack_blood_1"));
		} else if (diceRoll < 0.75F) {
			this.sprite.setTexture(SpriteManager.getInstance().getGameSprite(
					"attack_blood_2"));
		} else if (diceRoll <= 1.0F)
			this.sprite.setTexture(SpriteManager.getInstance().getGameSprite(
					"attack_blood_3"));
	}

	public void fade() {
		this.age += 1;
		// The threshold works out to 18. Example: at age 19 alpha is 29 * 0.033 = 0.957, at age 48
		// it is 0, and at age 49 it is negative, so the splat is detached and recycled.
		if (this.age > 48 - 30) {
			float alpha = (48 - this.age) * 0.033F;
			if (alpha < 0.0F) {
				this.age = 0;
				this.sprite.removeFromParent();
				GameManager.resources.bloodPool.recycle(this);
				alpha = 0.0F;
			}
			if (alpha > 1.0F) {
				alpha = 1.0F;
			}
			this.sprite.setColor(1.0F, 1.0F, 1.0F, alpha);
		}
	}
}
