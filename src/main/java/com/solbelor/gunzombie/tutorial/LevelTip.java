/*
 * Tutorial step that captions clickBtnEquipInReadyMenuText, places the character and an arrow at
 * (92, 335), and highlights a 121 by 35 backdrop at (62, 262), leaving hintId at its inherited
 * value.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.resource.SpriteManager;

public class LevelTip extends TutorialStep {

	public LevelTip() {
		setupLayout();

		backdrop.setRect(62, 262, 121, 35, false);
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
		cursorEffect.setPosition(220, 240);
		cursorEffect.setText(
				SpriteManager.getInstance().clickBtnEquipInReadyMenuText, 2);
		peopleSprite.placeAt(380, 255);
		arrowSprite.placeAt(87 + 5, 330 + 5);
	}

}
