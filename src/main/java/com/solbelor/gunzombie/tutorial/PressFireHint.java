/*
 * Tutorial step for hint 116 that adds a pulsing fire sprite at (685, 100) as a child of its own
 * sprite and hides both the character and the arrow. A frame listener on the fire sprite starts a
 * scale animation only when none is running, with canFire as the gate that each animation's end
 * callback reopens. Dismissal runs the base dismiss, then reactivates the scope and enables the
 * HUD layer.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.animation.AnimationManager;
import com.solbelor.glengine3d.engine.event.FrameListener;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.resource.SpriteManager;

public class PressFireHint extends TutorialStep {
	public Sprite fireSprite = new Sprite(SpriteManager.getInstance()
			.getSprite("tutorial_fire"));
	/**
	 * Two frame counts go with the three scale values in blinkScales, whose first and last values
	 * are both 1.
	 */
	public int[] blinkFrames;
	public float[] blinkScales;
	/**
	 * Starts true, so the first onFrame call starts a pulse; while false, later frames skip
	 * playScale.
	 */
	public boolean canFire = true;

	public PressFireHint() {
		sprite.addChild(fireSprite);
		fireSprite.moveTo(685, 100);
		setupLayout();
		backdrop.setRect(664, -2, 1, 1, false);
		backdrop.setAlpha(0.3f);
		hintId = 116;

		blinkFrames = new int[] { 25, 25 };
		blinkScales = new float[] { 1, 1.5f, 1 };

		// Restarts the pulse animation each time the previous one has ended.
		fireSprite.setFrameListener(new FrameListener() {

			@Override
			public void onFrame() {
				if (canFire) {
					AnimationManager.getInstance().playScale(fireSprite, blinkFrames,
							blinkScales);
					canFire = false;
					fireSprite.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationEnd() {
							canFire = true;

						}
					});

				}
			}
		});
		updateArrowPosition();
	}

	@Override
	public boolean needsHand() {
		return false;
	}

	@Override
	public int getStepType() {
		return 4;
	}

	private void setupLayout() {
		cursorEffect.setPosition(421, 70);
		cursorEffect.setText(
				SpriteManager.getInstance().pressFireText, 2);
		peopleSprite.setVisible(false);
		arrowSprite.setVisible(false);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		GameController.getInstance().scope.setActive(true);
		GameController.getInstance().hud.hudLayer.setEnabled(true);
	}

	@Override
	public String toString() {
		return "PressFireHint";
	}
}
