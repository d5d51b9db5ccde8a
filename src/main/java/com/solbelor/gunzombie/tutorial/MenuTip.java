/*
 * Tutorial step for hint 128 that highlights a 220 by 68 box at (108, 388) through setBounds and
 * captions backToGameText with only the arrow shown. Dismissal fades this step, shows every pause
 * and options menu button, then disables the quit button and turns HUD touch input back on.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.resource.SpriteManager;

public class MenuTip extends TutorialStep {
	public MenuTip() {
		setBounds(105 + 3, 385 + 3, 220, 68, 1);
		positionArrow();
		applyBounds();
		setupLayout();
		hintId = 128;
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
		cursorEffect.setPosition(400, 170);
		cursorEffect.setText(SpriteManager.getInstance().backToGameText, 1);
		peopleSprite.setVisible(false);
		arrowSprite.setVisible(true);
	}

	@Override
	public void dismiss() {
		startFadeOut();
		GameController.getInstance().pauseMenu.showAllButtons();
		GameController.getInstance().pauseMenu.quitButton.setEnabled(false);
		GameController.getInstance().optionsMenu.showAllButtons();
		GameController.getInstance().hud.touchEnabled = true;
	}

}
