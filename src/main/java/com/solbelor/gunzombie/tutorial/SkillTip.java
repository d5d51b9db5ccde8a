/*
 * Tutorial step for hint 120 that highlights a 53 by 53 box at (36, 241) through setBounds and
 * captions hint1Text. Dismissal fades the skillTip held by TutorialManager, resumes the active
 * level, enables the HUD layer and reactivates the scope, without changing HUD touch input.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.resource.SpriteManager;

public class SkillTip extends TutorialStep {
	public SkillTip() {
		setBounds(35 + 1, 240 + 1, 53, 53, 1);
		positionArrow();
		applyBounds();
		setupLayout();
		hintId = 120;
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
		cursorEffect.setPosition(0, 260);
		cursorEffect
				.setText(SpriteManager.getInstance().hint1Text, 2);
		peopleSprite.setVisible(false);
		arrowSprite.setVisible(true);
	}

	@Override
	public void dismiss() {
		TutorialManager.getInstance().skillTip.startFadeOut();
		GameManager.sceneContext.handler.activeMode.resumeLevel();
		GameController.getInstance().hud.hudLayer.setEnabled(true);
		GameController.getInstance().scope.setActive(true);
	}
}
