/*
 * Base for tutorial hints: one Node groups a dimming backdrop, a people sprite, a direction arrow
 * and, when needsHand returns false, a text box. The constructor builds these hidden and registers
 * a per-frame listener that bobs the arrow and advances fades. startFadeIn and startFadeOut only
 * set flags, and updateFade does the work each frame. Subclasses set their box with setBounds,
 * then call positionArrow, applyBounds and updateArrowPosition in that order.
 */
package com.solbelor.gunzombie.tutorial;

import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.menu.BorderFrame;
import com.solbelor.gunzombie.resource.SpriteManager;

public abstract class TutorialStep {
    public float posX;
    public float posY;
    public float boxWidth;
    public float boxHeight;
    /**
     * 1 left, 2 right, 3 up, 4 down. Selects the arrow image and the axis it bobs on.
     */
    public int arrowSide;
    public float fadeProgress;
    public abstract boolean needsHand();

    public abstract int getStepType();

    public float targetX;
    public float targetY;
    public boolean isFadingIn;
    public int hintId;
    public float offsetX;
    public float offsetY;
    public boolean isFadingOut;
    /**
     * Rest point the arrow bobs around, 10 units from its position along its axis.
     */
    public float arrowOffset;
    public float opacity;
    public boolean hidden;
    public Node sprite;
    public Sprite arrowSprite;
    public Sprite peopleSprite;
    public float bobSpeed;
    public int direction;
    public TutorialTextBox cursorEffect;
    public BorderFrame backdrop;

    public void dismiss() {
        startFadeOut();
    }

    public void startFadeIn() {
        fadeProgress = 0.0f;
        isFadingIn = true;
        isFadingOut = false;
        // Sets the shared guide flag, which startFadeOut clears.
        TutorialManager.guideDoneFlag = true;
        cursorEffect.container.setScale(1.3f);
        sprite.setVisible(true);
    }

    public TutorialStep() {
        isFadingIn = false;
        isFadingOut = false;
        fadeProgress = 0.0f;
        arrowOffset = 10.0f;
        bobSpeed = -0.08f;
        hidden = false;
        sprite = new Node();
        // needsHand and getStepType are called before any subclass constructor body runs, so
        // overrides must not depend on subclass fields.
        boolean needsHand = needsHand();
        if (!needsHand) {
            cursorEffect = new TutorialTextBox(6);
        }
        peopleSprite = new Sprite(SpriteManager.getInstance().getSprite("tutorial_people"));
        arrowSide = getStepType();
        switch (arrowSide) {
            case 1:
                arrowSprite = new Sprite(SpriteManager.getInstance().getSprite("tutorial_left"));
                break;
            case 2:
                arrowSprite = new Sprite(SpriteManager.getInstance().getSprite("tutorial_right"));
                break;
            case 3:
                arrowSprite = new Sprite(SpriteManager.getInstance().getSprite("tutorial_up"));
                break;
            case 4:
                arrowSprite = new Sprite(SpriteManager.getInstance().getSprite("tutorial_down"));
                break;
        }
        backdrop = new BorderFrame();
        setOpacity(0.5f);
        sprite.addChild(backdrop.root);
        sprite.addChild(peopleSprite);
        sprite.addChild(arrowSprite);
        if (!needsHand) {
            sprite.addChild(cursorEffect.container);
        }
        sprite.setPosition(427.0f, 240.0f);
        sprite.setVisible(false);
        // Uses the arrow's default position, so subclasses call this again after positionArrow.
        updateArrowPosition();
        sprite.addUpdateListener(new UpdateListener() {
            @Override
            public void onFrame() {
                // bob the arrow along its pointing axis
                switch (arrowSide) {
                    case 1:
                    case 2:
                        // With the arrow at x 724 and arrowOffset 714, one frame adds (724 - 714)
                        // * -0.08 = -0.8 to offsetX.
                        offsetX += (arrowSprite.getX() - arrowOffset) * bobSpeed;
                        arrowSprite.setOffset(offsetX, 0.0f);
                        break;
                    case 3:
                    case 4:
                        offsetY += (arrowSprite.getY() - arrowOffset) * bobSpeed;
                        arrowSprite.setOffset(0.0f, offsetY);
                        break;
                }
                updateFade();
            }
        });
    }

    /**
     * Sets arrowOffset 10 units from the arrow's position: +10 for sides 1 and 4, -10 for sides 2
     * and 3. Other sides leave it unchanged.
     */
    public void updateArrowPosition() {
        targetX = arrowSprite.getX();
        targetY = arrowSprite.getY();
        switch (arrowSide) {
            case 1:
                arrowOffset = targetX + 10.0f;
                return;
            case 2:
                arrowOffset = targetX - 10.0f;
                return;
            case 3:
                arrowOffset = targetY - 10.0f;
                return;
            case 4:
                arrowOffset = targetY + 10.0f;
                return;
            default:
                return;
        }
    }

    public void setOpacity(float f) {
        opacity = f;
        backdrop.setAlpha(f);
    }

    public void startFadeOut() {
        isFadingOut = true;
        isFadingIn = false;
        TutorialManager.guideDoneFlag = false;
    }

    public void updateFade() {
        if (isFadingIn) {
            // Steps of 0.1 reach 1 in about ten frames, and the backdrop then peaks at opacity,
            // 0.5 by default.
            fadeProgress = (float) (((double) fadeProgress) + 0.1d);
            if (fadeProgress >= 1.0f) {
                fadeProgress = 1.0f;
                isFadingIn = false;
            }
            sprite.setColor(1.0f, 1.0f, 1.0f, fadeProgress);
            backdrop.root.setColor(0.0f, 0.0f, 0.0f, fadeProgress * opacity);
        } else if (isFadingOut) {
            fadeProgress -= 0.1f;
            // The sprite is hidden only once progress drops below zero, not on reaching exactly
            // zero.
            if (fadeProgress < 0.0f) {
                fadeProgress = 0.0f;
                isFadingOut = false;
                sprite.setVisible(false);
            }
            sprite.setColor(1.0f, 1.0f, 1.0f, fadeProgress);
            backdrop.root.setColor(0.0f, 0.0f, 0.0f, fadeProgress * opacity);
        }
        onUpdate();
    }

    /**
     * Hook run at the end of every updateFade, even with no fade active.
     */
    public void onUpdate() {
    }

    /**
     * Takes x, y, width, height and arrow side. The arrow image chosen in the constructor is not
     * swapped here.
     */
    public void setBounds(float f, float f2, float f3, float f4, int i) {
        posX = f;
        posY = f2;
        boxWidth = f3;
        boxHeight = f4;
        arrowSide = i;
    }

    /**
     * Places the arrow 33 units outside the box. Sides 1 and 2 sit beyond the right edge or left
     * of posX, at mid-height posY - boxHeight/2. Sides 3 and 4 sit at mid-width, 33 beyond posY -
     * boxHeight or posY. Any other side leaves the arrow where it is.
     */
    public void positionArrow() {
        float f = 0.0f;
        float f2 = 0.0f;
        switch (arrowSide) {
            case 1:
                f2 = (posX + boxWidth) + 33.0f;
                f = posY - (boxHeight / 2.0f);
                break;
            case 2:
                f2 = posX - 33.0f;
                f = posY - (boxHeight / 2.0f);
                break;
            case 3:
                f2 = posX + (boxWidth / 2.0f);
                f = (posY - boxHeight) - 33.0f;
                break;
            case 4:
                f2 = posX + (boxWidth / 2.0f);
                f = posY + 33.0f;
                break;
            default:
                return;
        }
        arrowSprite.setPosition(f2, f);
    }

    public void applyBounds() {
        backdrop.setRect(posX, posY, boxWidth, boxHeight, false);
    }
}
