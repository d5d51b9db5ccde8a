/*
 * Shows a knife-attack blood sprite that fades itself out through the sprite's update callback.
 * After fading it detaches and returns to GameManager.resources.knifeBloodPool, with age reset so
 * that a reused instance fades again from the start.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.core.event.UpdateCallback;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;

public class KnifeEffect {
	public Sprite sprite;
	public float lifetime = 3.3F;
	public int age = 0;

	public KnifeEffect() {
		this.sprite = new Sprite();
		loadTexture();
		this.sprite.setUpdateCallback(new UpdateCallback() {
			@Override
			public void onUpdate() {
				fade();
			}
		});
		this.sprite.setSpeedScale(this.lifetime);
	}

	public void loadTexture() {
		this.sprite.setTexture(SpriteManager.getInstance().getGameSprite(
				"attack_blood_knife"));
	}

	public void fade() {
		this.age += 1;
		if (this.age > 100) {
			// Example: at age 101 alpha is 0.957, at age 130 it is 0, and at age 131 it is
			// negative, so the sprite is removed and recycled.
			float alpha = (130 - this.age) * 0.033F;
			if (alpha < 0.0F) {
				this.age = 0;
				this.sprite.removeFromParent();
				GameManager.resources.knifeBloodPool.recycle(this);
				alpha = 0.0F;
			}
			if (alpha > 1.0F) {
				alpha = 1.0F;
			}
			this.sprite.setColor(1.0F, 1.0F, 1.0F, alpha);
		}
	}
}
