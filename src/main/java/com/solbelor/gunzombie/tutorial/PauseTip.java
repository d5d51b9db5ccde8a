/*
 * Tutorial step for hint 118 that highlights a 127 by 76 box at (722, 475) through setBounds and
 * captions clickBuyBulletsText with only the arrow shown. Dismissal fades the pauseTip held by
 * TutorialManager and re-enables the HUD layer and the scope scene root, leaving HUD touch input
 * as it is.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.resource.SpriteManager;

public class PauseTip extends TutorialStep {

	public PauseTip() {
		setBounds(722, 475, 127, 76, 3);
		positionArrow();
		applyBounds();
		setupLayout();
		hintId = 118;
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
		cursorEffect.setPosition(300, 200);
		cursorEffect.setText(
				SpriteManager.getInstance().clickBuyBulletsText, 1);
		peopleSprite.setVisible(false);
		arrowSprite.setVisible(true);
	}

	@Override
	public void dismiss() {
		TutorialManager.getInstance().pauseTip.startFadeOut();
		GameController.getInstance().hud.hudLayer.setEnabled(true);
		GameController.getInstance().scope.sceneRoot.setEnabled(true);

	}
}
