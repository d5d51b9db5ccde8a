/*
 * Tutorial step for hint 13 that captions levelUpgradeGotText at (400, 40) with argument 1, puts
 * the character at x 0 and the arrow at (548, 72), and highlights a 204 by 58 backdrop at (648,
 * 72).
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.resource.SpriteManager;

public class BossTip extends TutorialStep {

	public BossTip() {
		setupLayout();

		backdrop.setRect(648, 72, 204, 58, false);
		hintId = 13;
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
		cursorEffect.setPosition(400, 40);
		cursorEffect.setText(
				SpriteManager.getInstance().levelUpgradeGotText, 1);
		peopleSprite.placeAt(0, 255);
		arrowSprite.placeAt(545 + 3, 70 + 2);
	}

}
