/*
 * Tutorial step for hint 126 with bounds of 371 by 71 at (351, 293). Its dismiss only sets hidden.
 * On each later update, onUpdate counts in direction, and once the count passes 40 or the scope is
 * zoomed in, it fades out, asks TutorialManager for the win hint and clears hidden.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.resource.SpriteManager;

public class TimerTip extends TutorialStep {

	public TimerTip() {
		setBounds(351, 293, 371, 71, 3);
		positionArrow();
		applyBounds();
		setupLayout();
		hintId = 126;
		updateArrowPosition();
	}

	@Override
	public boolean needsHand() {
		return false;
	}

	@Override
	public int getStepType() {
		return 3;
	}

	@Override
	public void onUpdate() {
		if (hidden) {
			if (direction > 40 || GameController.getInstance().scope.isZoomedIn()) {
				startFadeOut();
				TutorialManager.getInstance().showWinHint();
				direction = 0;
				hidden = false;
			}
			direction++;
		}

	}

	private void setupLayout() {
		cursorEffect.setPosition(400, 20);
		cursorEffect.setText(SpriteManager.getInstance().dragSensText,
				2);
		peopleSprite.setVisible(false);
		arrowSprite.setVisible(true);

	}

	@Override
	public void dismiss() {
		hidden = true;
	}
}
