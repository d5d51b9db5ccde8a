/*
 * Tutorial step for hint 2 that captions buyM92fText at (140, 232), places the character and the
 * arrow, and highlights a 229 by 77 backdrop at (625, 395); it reports step type 2.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.resource.SpriteManager;

public class AmmoTip extends TutorialStep {

	public AmmoTip() {
		setupLayout();

		backdrop.setRect(625, 395, 229, 77, false);
		hintId = 2;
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
				SpriteManager.getInstance().buyM92fText, 2);
		peopleSprite.placeAt(330, 255);
		arrowSprite.placeAt(550 + 5, 385 + 5);
	}

}
