/*
 * Tutorial step for hint 122 that highlights a 113 by 54 box at (601, 475) through setBounds and
 * captions useGrenadeText. Dismissal fades this step, turns HUD touch input back on, resumes the
 * active level through the scene context, re-enables the scope scene root and unlocks every scope
 * control.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.resource.SpriteManager;

public class ReloadTip extends TutorialStep {
	public ReloadTip() {
		setBounds(599 + 2, 470 + 5, 113, 54, 3);
		positionArrow();
		applyBounds();
		setupLayout();
		hintId = 122;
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
		cursorEffect.setPosition(424, 180);
		cursorEffect.setText(
				SpriteManager.getInstance().useGrenadeText, 2);
		peopleSprite.setVisible(false);
		arrowSprite.setVisible(true);
	}

	@Override
	public void dismiss() {
		startFadeOut();
		GameController.getInstance().hud.touchEnabled = true;
		GameManager.sceneContext.handler.activeMode.resumeLevel();
		GameController.getInstance().scope.sceneRoot.setEnabled(true);
		GameController.getInstance().scope.unlockAllControls();
	}
}
