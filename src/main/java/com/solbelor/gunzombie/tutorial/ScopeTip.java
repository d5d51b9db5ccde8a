/*
 * Tutorial step for hint 121 with bounds of 117 by 10 at (727, 412) and an arrow offset of (0,
 * -10). A touch event with action 1 or 6 on its sprite triggers step 121 through TutorialManager.
 * Dismiss only sets hidden; onUpdate then counts updates in direction and afterwards fades out,
 * resumes the level, enables the HUD layer and activates the scope.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.glengine3d.engine.event.touch.TouchListener;
import com.solbelor.glengine3d.engine.input.TouchEvent;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.resource.SpriteManager;

public class ScopeTip extends TutorialStep {

	public ScopeTip() {
		setBounds(724 + 3, 409 + 3, 120 - 3, 13 - 3, 3);
		positionArrow();
		arrowSprite.setOffset(0, -10);
		applyBounds();
		setupLayout();
		hintId = 121;
		sprite.setTouchListener(new TouchListener() {

			@Override
			public boolean onTouch(TouchEvent event) {
				if (event.getAction() == 1 || event.getAction() == 6) {
					TutorialManager.getInstance().triggerStep(121);
				}
				return false;
			}
		});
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

	// After dismissal, waits 120 frames before hiding and resuming the game.
	@Override
	public void onUpdate() {
		if (hidden) {
			// Counting from 0, this check first passes on the 122nd update after hidden is set;
			// the increment below still runs on that update, which leaves direction at 1.
			if (direction > 120) {
				startFadeOut();
				direction = 0;
				hidden = false;
				startFadeOut();
				GameManager.sceneContext.handler.activeMode.resumeLevel();
				GameController.getInstance().hud.hudLayer.setEnabled(true);
				GameController.getInstance().scope.setActive(true);
			}
			direction++;
		}

	}

	private void setupLayout() {
		cursorEffect.setPosition(40, 200);
		cursorEffect.setText(
				SpriteManager.getInstance().coolDownText, 4);
		peopleSprite.setVisible(false);
		arrowSprite.setVisible(true);
	}

	@Override
	public void dismiss() {
		hidden = true;
	}
}
