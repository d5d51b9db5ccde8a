/*
 * Shows a bat-attack blood sprite that fades itself out. The constructor loads the texture and
 * hooks fade into the sprite's per-update callback, so fade runs once for each sprite update.
 * After it is faded out the sprite detaches from its parent and age resets, which makes it ready
 * to be shown again.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.core.event.UpdateCallback;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.resource.SpriteManager;

public class BatEffect {
	public Sprite sprite;
	public float lifetime = 1.5F;
	public int age = 0;

	public BatEffect() {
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
				"bat_attack_blood"));
	}

	public void fade() {
		this.age += 1;
		if (this.age > 100) {
			// Example: at age 101 alpha is 29 * 0.033 = 0.957, at age 130 it is 0, and at age 131
			// it goes negative and the sprite is removed. That gives about 30 updates of fading
			// after 100 updates at full opacity.
			float alpha = (130 - this.age) * 0.033F;
			if (alpha < 0.0F) {
				this.age = 0;
				this.sprite.removeFromParent();
				alpha = 0.0F;
			}
			if (alpha > 1.0F) {
				alpha = 1.0F;
			}
			this.sprite.setColor(1.0F, 1.0F, 1.0F, alpha);
		}
	}
}
