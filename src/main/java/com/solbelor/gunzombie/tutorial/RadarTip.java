/*
 * Tutorial step for hint 1 that captions chooseM92fText at (0, 180), puts the arrow at (90, 158),
 * and highlights a 216 by 79 backdrop at (7, 83); it reports step type 4.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.resource.SpriteManager;

public class RadarTip extends TutorialStep {

	public RadarTip() {
		setupLayout();

		backdrop.setRect(7, 83, 216, 79, false);
		hintId = 1;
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
		cursorEffect.setPosition(0, 180);
		cursorEffect.setText(
				SpriteManager.getInstance().chooseM92fText, 2);
		peopleSprite.placeAt(330, 255);
		arrowSprite.placeAt(80 + 10, 148 + 10);
	}
}
