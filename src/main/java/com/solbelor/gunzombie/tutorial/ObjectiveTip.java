/*
 * Tutorial step that captions clickBtnEquipInWeaponText at (198, 180), places the character and an
 * arrow at (535, 265), and highlights a 259 by 36 backdrop at (441, 186); it sets no hintId.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.resource.SpriteManager;

public class ObjectiveTip extends TutorialStep {

	public ObjectiveTip() {
		setupLayout();

		backdrop.setRect(441, 186, 259, 36, false);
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
		cursorEffect.setPosition(198, 180);
		cursorEffect.setText(
				SpriteManager.getInstance().clickBtnEquipInWeaponText, 2);
		peopleSprite.placeAt(100, 255);
		arrowSprite.placeAt(530 + 5, 260 + 5);
	}

}
