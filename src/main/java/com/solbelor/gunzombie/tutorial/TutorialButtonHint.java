/*
 * Tutorial hint with a right-side arrow at a 52-by-52 box at (757, 242), showing the reload text.
 * Dismissing it also resumes the level, shows the HUD layer and unlocks all controls.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.resource.SpriteManager;

public class TutorialButtonHint extends TutorialStep {
    /**
     * The order matters. Bounds come first, then the arrow is placed at 757 - 33 = 724 and 242 -
     * 26 = 216, then the backdrop. updateArrowPosition runs last so its rest point, 714, uses the
     * moved arrow.
     */
    public TutorialButtonHint() {
        setBounds(757.0f, 242.0f, 52.0f, 52.0f, 2);
        positionArrow();
        applyBounds();
        setupButtons();
        hintId = 119;
        updateArrowPosition();
    }

    private void setupButtons() {
        cursorEffect.setPosition(524.0f, 180.0f);
        cursorEffect.setText(SpriteManager.getInstance().reloadText, 2);
        peopleSprite.setVisible(false);
        arrowSprite.setVisible(true);
    }

    @Override
    public void dismiss() {
        // Fades this hint out, then resumes play and shows
        // the HUD panel.
        startFadeOut();
        GameManager.sceneContext.handler.activeMode.resumeLevel();
        GameController.getInstance().hud.hudLayer.setVisible(true);
        GameController.getInstance().scope.unlockAllControls();
    }

    @Override
    public boolean needsHand() {
        return false;
    }

    @Override
    public int getStepType() {
        return 2;
    }
}
