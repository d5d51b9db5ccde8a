/*
 * Tutorial step for hint 125 that takes its highlight from setBounds (220 by 68 at (124, 312))
 * rather than a backdrop rectangle, and shows only the arrow. Dismissal re-enables the pause
 * menu's resume button and fades the continueTip held by TutorialManager.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.resource.SpriteManager;

public class ContinueTip extends TutorialStep {

	public ContinueTip() {
		setBounds(124, 312, 220, 68, 1);
		positionArrow();
		applyBounds();
		setupLayout();
		hintId = 125;
		updateArrowPosition();
	}

	@Override
	public boolean needsHand() {
		return false;
	}

	@Override
	public int getStepType() {
		return 1;
	}

	private void setupLayout() {
		cursorEffect.setPosition(441, 124);
		cursorEffect.setText(
				SpriteManager.getInstance().pressSettingText, 2);
		peopleSprite.setVisible(false);
		arrowSprite.setVisible(true);
	}

	@Override
	public void dismiss() {
		GameController.getInstance().pauseMenu.resumeButton.setEnabled(true);
		TutorialManager.getInstance().continueTip.startFadeOut();
	}

}
