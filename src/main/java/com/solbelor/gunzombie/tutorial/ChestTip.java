/*
 * Tutorial step for hint 12 that shows levelUpgradeRewardText at (20, 250), places the character
 * and an arrow at (477, 180), and highlights a 231 by 44 backdrop at (567, 166); step type 2.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.resource.SpriteManager;

public class ChestTip extends TutorialStep {

	public ChestTip() {
		setupLayout();

		backdrop.setRect(567, 166, 231, 44, false);
		hintId = 12;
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
		cursorEffect.setPosition(20, 250);
		cursorEffect
				.setText(SpriteManager.getInstance().levelUpgradeRewardText, 3);
		peopleSprite.placeAt(130, 255);
		arrowSprite.placeAt(475 + 2, 178 + 2);
	}

}
