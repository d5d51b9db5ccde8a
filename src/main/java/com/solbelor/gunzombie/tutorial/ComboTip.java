/*
 * Tutorial step with hintId 0 that captions clickBtnBackInWeaponText, places the character and an
 * arrow at (750, 410), and highlights a 150 by 40 backdrop at (704, 470); it reports step type 3.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.resource.SpriteManager;

public class ComboTip extends TutorialStep {

	public ComboTip() {
		setupLayout();

		backdrop.setRect(704, 470, 150, 40, false);
		hintId = 0;
		updateArrowPosition();
	}

	@Override
	public boolean needsHand() {
		return false;
	}

	@Override
	public int getStepType() {
		return 3;
	}

	private void setupLayout() {
		cursorEffect.setPosition(168, 260);
		cursorEffect
				.setText(SpriteManager.getInstance().clickBtnBackInWeaponText, 1);
		peopleSprite.placeAt(330, 255);
		arrowSprite.placeAt(745 + 5, 405 + 5);
	}

}
