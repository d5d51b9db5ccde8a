/*
 * Shows a scaled flash sprite at the left or right screen edge and fades it out. Each update()
 * call makes the sprite visible and places it according to the isVisible flag. The sprite's own
 * update callback runs fadeStep every frame to count frames, lower alpha and finally hide it.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.core.event.UpdateCallback;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.resource.SpriteManager;

public class AttackFlash {
	public Sprite sprite;
	public boolean isVisible;

	public int frameCounter;

	public AttackFlash() {
		sprite = new Sprite();
		sprite.setOnUpdate(new UpdateCallback() {
			@Override
			public void onUpdate() {
				fadeStep();
			}
		});
	}

	public void loadSprite() {
		sprite.setTexture(SpriteManager.getInstance().getGameSprite("attack_common"));
	}

	public void update() {
		if (!sprite.isVisible()) {
			sprite.reset();
			sprite.setVisible(true);
			sprite.setScale(3.5f);
		} else {
			// A flash that is already showing has its count restarted, so it holds full opacity
			// for another 12 frames.
			frameCounter = 0;
			sprite.setVisible(true);
		}

		if (isVisible) {
			if (!sprite.isFlipped()) {
				sprite.flip();
			}

			sprite.alignLeft(0, 0);
		} else {
			if (sprite.isFlipped()) {
				sprite.flip();
			}

			sprite.alignRight(854f, 0);

		}
	}

	// Full opacity for 12 frames, then fades out and hides the flash.
	public void fadeStep() {
		frameCounter++;

		if (frameCounter > 12) {
			// At frame 13 alpha is 12 × 0.076 = 0.912, and at frame 25 it is 0. At frame 26 it
			// turns negative, which hides the sprite and resets the count.
			float alpha = ((float) (25 - frameCounter)) * 0.076f;
			if (alpha < 0) {
				frameCounter = 0;
				sprite.setVisible(false);
				alpha = 0;
			}

			if (alpha > 1) {
				alpha = 1;
			}

			sprite.setColor(1, 1, 1, alpha);
		} else {
			sprite.setColor(1, 1, 1, 1);
		}
	}
}
