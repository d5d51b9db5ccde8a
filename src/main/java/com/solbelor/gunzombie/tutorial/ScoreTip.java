/*
 * Tutorial step for hint 7 that captions clickBtnAcceptInMissionText at (251, 180), places the
 * character and an arrow at (720, 160), and highlights a 202 by 39 backdrop at (664, 92).
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.resource.SpriteManager;

public class ScoreTip extends TutorialStep {

	public ScoreTip() {
		setupLayout();

		backdrop.setRect(664, 92, 202, 39, false);
		hintId = 7;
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
		cursorEffect.setPosition(251, 180);
		cursorEffect.setText(
				SpriteManager.getInstance().clickBtnAcceptInMissionText, 2);
		peopleSprite.placeAt(300, 255);
		arrowSprite.placeAt(715 + 5, 155 + 5);
	}

}
