/*
 * Tutorial step for hint 127 that takes its highlight from setBounds, 220 by 68 at (135, 232),
 * shows the arrow but not the character, and on dismissal only starts its own fade-out; step type
 * 1.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.resource.SpriteManager;

public class ExitTip extends TutorialStep {
	public ExitTip() {
		setBounds(132 + 3, 229 + 3, 220, 68, 1);
		positionArrow();
		applyBounds();
		setupLayout();
		hintId = 127;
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
		cursorEffect.setPosition(250, 240);
		cursorEffect.setText(
				SpriteManager.getInstance().backToPauseMenuText, 2);
		peopleSprite.setVisible(false);
		arrowSprite.setVisible(true);
	}

	@Override
	public void dismiss() {
		startFadeOut();
	}

}
