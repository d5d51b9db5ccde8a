/*
 * Tutorial step for hint 114 that adds a second, pulsing arrow sprite at (161, 103) and hides the
 * inherited arrow and the character. A frame listener replays a scale animation each time the
 * previous one has ended, with canFire as the gate. Dismiss only sets hidden; onUpdate then waits
 * for the counter in direction to pass 40 before fading out, showing the press-fire hint and
 * setting the manager's hintShown.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.animation.AnimationManager;
import com.solbelor.glengine3d.engine.event.FrameListener;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.resource.SpriteManager;

public class TutorialArrowHint extends TutorialStep {

	public boolean canFire = true;
	public Sprite arrowSprite2 = new Sprite(SpriteManager
			.getInstance().getSprite("tutorial_arrow"));
	public int[] blinkFrames;
	public float[] blinkScales;

	public TutorialArrowHint() {
		sprite.addChild(arrowSprite2);
		arrowSprite2.moveTo(161, 103);
		setupLayout();
		backdrop.setRect(664, -2, 1, 1, false);
		backdrop.setAlpha(0.3f);
		hintId = 114;
		blinkFrames = new int[] { 25, 25 };
		blinkScales = new float[] { 1, 1.5f, 1 };

		// Restarts the pulse animation each time the previous one has ended.
		arrowSprite2.setFrameListener(new FrameListener() {

			@Override
			public void onFrame() {
				if (canFire) {
					AnimationManager.getInstance().playScale(arrowSprite2, blinkFrames,
							blinkScales);
					canFire = false;
					arrowSprite2.setAnimationListener(new AnimationListener() {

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

	@Override
	public void onUpdate() {
		if (hidden) {
			// Counting from 0, this check passes on the 42nd update after dismissal; the increment
			// after the reset then leaves direction at 1.
			if (direction > 40) {
				startFadeOut();
				direction = 0;
				hidden = false;
				TutorialManager.getInstance().showPressFireHint();
				TutorialManager.getInstance().hintShown = true;
			}
			direction++;
		}
	}

	private void setupLayout() {
		cursorEffect.setPosition(97, 160);
		cursorEffect.setText(
				SpriteManager.getInstance().dragAimText, 2);
		peopleSprite.setVisible(false);
		arrowSprite.setVisible(false);
	}

	@Override
	public void dismiss() {
		hidden = true;
	}
}
