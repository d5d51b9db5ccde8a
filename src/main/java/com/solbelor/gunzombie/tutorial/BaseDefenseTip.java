/*
 * Tutorial step for hint 3 that captions upgradeM92fText, places the character and the arrow, and
 * highlights a 229 by 77 backdrop at (625, 395), the same rectangle hint 2 uses; step type 2.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.resource.SpriteManager;

public class BaseDefenseTip extends TutorialStep {

	public BaseDefenseTip() {
		setupLayout();

		backdrop.setRect(625, 395, 229, 77, false);
		hintId = 3;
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
		cursorEffect.setPosition(140, 232);
		cursorEffect.setText(
				SpriteManager.getInstance().upgradeM92fText, 2);
		peopleSprite.placeAt(330, 255);
		arrowSprite.placeAt(550 + 5, 385 + 5);
	}
}
