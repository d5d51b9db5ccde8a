/*
 * Tutorial step with hintId 0 that captions clickBtnWeaponText at (16, 285) with argument 6,
 * places the character and an arrow at (578, 335), and highlights a 202 by 39 backdrop at (652,
 * 320).
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.resource.SpriteManager;

public class ShieldTip extends TutorialStep {

	public ShieldTip() {
		setupLayout();

		backdrop.setRect(652, 320, 202, 39, false);
		hintId = 0;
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
		cursorEffect.setPosition(16, 285);
		cursorEffect.setText(
				SpriteManager.getInstance().clickBtnWeaponText, 6);
		peopleSprite.placeAt(300, 255);
		arrowSprite.placeAt(578, 335);
	}

}
