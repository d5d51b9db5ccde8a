/*
 * Tutorial step for hint 4 that captions buyAmmoText at (290, 232), places the character and an
 * arrow at (555, 310), and highlights a 229 by 40 backdrop at (624, 297); step type 2.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.resource.SpriteManager;

public class HealthBarTip extends TutorialStep {

	public HealthBarTip() {
		setupLayout();

		backdrop.setRect(624, 297, 229, 40, false);
		hintId = 4;
		updateArrowPosition();
	}

	@Override
	public boolean needsHand() {
		return false;
	}

	@Override
	public int getStepType() {
		return 2;
	}

	private void setupLayout() {
		cursorEffect.setPosition(290, 232);
		cursorEffect.setText(
				SpriteManager.getInstance().buyAmmoText, 2);
		peopleSprite.placeAt(330, 255);
		arrowSprite.placeAt(550 + 5, 305 + 5);
	}

}
