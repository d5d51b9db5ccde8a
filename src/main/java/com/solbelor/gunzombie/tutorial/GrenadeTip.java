/*
 * Tutorial step for hint 123 that highlights a 113 by 53 box at (480, 475) through setBounds and
 * captions useMedicalText with the arrow shown. Dismissal fades the grenadeTip held by
 * TutorialManager and re-enables the HUD layer, the scope scene root and HUD touch input.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.resource.SpriteManager;

public class GrenadeTip extends TutorialStep {
	public GrenadeTip() {
		setBounds(478 + 2, 470 + 5, 113, 53, 3);
		positionArrow();
		applyBounds();
		setupLayout();
		hintId = 123;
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
				SpriteManager.getInstance().useMedicalText, 2);
		peopleSprite.setVisible(false);
		arrowSprite.setVisible(true);
	}

	@Override
	public void dismiss() {
		TutorialManager.getInstance().grenadeTip.startFadeOut();
		GameController.getInstance().hud.hudLayer.setEnabled(true);
		GameController.getInstance().scope.sceneRoot.setEnabled(true);
		GameController.getInstance().hud.touchEnabled = true;
	}
}
