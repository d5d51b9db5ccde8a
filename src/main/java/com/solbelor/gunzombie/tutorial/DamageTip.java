/*
 * Tutorial step for hint 15 that highlights a wide 698 by 103 backdrop at (0, 160) at opacity 0.8,
 * captions mainMenuRadarText, and puts the character at x 640; step type 4.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.resource.SpriteManager;

public class DamageTip extends TutorialStep {

	public DamageTip() {
		setupLayout();

		backdrop.setRect(0, 160, 698, 103, false);
		setOpacity(0.8f);
		hintId = 15;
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
		cursorEffect.setPosition(20, 225);
		cursorEffect.setText(SpriteManager.getInstance().mainMenuRadarText, 4);
		peopleSprite.placeAt(640, 255);
		arrowSprite.placeAt(298 + 2, 238 + 2);
	}

}
