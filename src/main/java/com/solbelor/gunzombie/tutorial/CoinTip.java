/*
 * Tutorial step for hint 16 that captions clickBtnText2 at (20, 220), puts the arrow at (620,
 * 100), and highlights a 110 by 110 backdrop at (715, 110); it reports step type 2.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.resource.SpriteManager;

public class CoinTip extends TutorialStep {

	public CoinTip() {
		setupLayout();

		backdrop.setRect(715, 110, 110, 110, false);
		hintId = 16;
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
		cursorEffect.setPosition(20, 220);
		cursorEffect.setText(
				SpriteManager.getInstance().clickBtnText2, 4);
		peopleSprite.placeAt(170, 255);
		arrowSprite.placeAt(625 - 5, 105 - 5);
	}

}
