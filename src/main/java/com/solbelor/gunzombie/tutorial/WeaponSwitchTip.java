/*
 * Tutorial step with hintId 0 that captions hint2Text at (25, 260) with argument 3, places the
 * character and an arrow at (160, 245), and highlights a 61 by 61 backdrop at (229, 240).
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.resource.SpriteManager;

public class WeaponSwitchTip extends TutorialStep {

	public WeaponSwitchTip() {
		setupLayout();

		backdrop.setRect(229, 240, 61, 61, false);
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
		cursorEffect.setPosition(25, 260);
		cursorEffect.setText(
				SpriteManager.getInstance().hint2Text, 3);
		peopleSprite.placeAt(300, 255);
		arrowSprite.placeAt(150 + 10, 235 + 10);
	}

}
