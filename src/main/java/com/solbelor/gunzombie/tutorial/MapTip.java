/*
 * Tutorial step for hint 14 that captions clickMainMenuRadarText at (20, 180), puts the arrow at
 * (100, 409), and highlights a 58 by 58 backdrop at (15, 409); it reports step type 1.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.resource.SpriteManager;

public class MapTip extends TutorialStep {

	public MapTip() {
		setupLayout();

		backdrop.setRect(15, 409, 58, 58, false);
		hintId = 14;
		updateArrowPosition();
	}

	@Override
	public boolean needsHand() {
		return false;
	}

	@Override
	public int getStepType() {
		return 1;
	}

	private void setupLayout() {
		cursorEffect.setPosition(20, 180);
		cursorEffect.setText(
				SpriteManager.getInstance().clickMainMenuRadarText, 2);
		peopleSprite.placeAt(330, 255);
		arrowSprite.placeAt(90 + 10, 399 + 10);
	}

}
