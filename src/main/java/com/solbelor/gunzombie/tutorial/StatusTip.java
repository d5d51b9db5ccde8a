/*
 * Tutorial step that captions clickBtnText1 at (343, 240), places the character and an arrow at
 * (610, 430), highlights a 409 by 44 backdrop at (419, 477), and sets no hintId.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.resource.SpriteManager;

public class StatusTip extends TutorialStep {

	public StatusTip() {
		setupLayout();

		backdrop.setRect(419, 477, 409, 44, false);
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
		cursorEffect.setPosition(343, 240);
		cursorEffect.setText(
				SpriteManager.getInstance().clickBtnText1, 2);
		peopleSprite.placeAt(330, 255);
		arrowSprite.placeAt(605 + 5, 425 + 5);
	}

}
