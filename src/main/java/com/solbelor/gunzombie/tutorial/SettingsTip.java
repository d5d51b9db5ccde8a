/*
 * Tutorial step for hint 124 that highlights a 50 by 50 box at (6, 473) through setBounds and
 * captions pressPauseText with the arrow shown. On dismissal it fades the settingsTip held by
 * TutorialManager; step type 3.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.resource.SpriteManager;

public class SettingsTip extends TutorialStep {

	public SettingsTip() {
		setBounds(5 + 1, 475 - 2, 50, 50, 3);
		positionArrow();
		applyBounds();
		setupLayout();
		hintId = 124;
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
		cursorEffect.setPosition(100, 260);
		cursorEffect.setText(
				SpriteManager.getInstance().pressPauseText, 2);
		peopleSprite.setVisible(false);
		arrowSprite.setVisible(true);

	}

	@Override
	public void dismiss() {
		TutorialManager.getInstance().settingsTip.startFadeOut();
	}
}
