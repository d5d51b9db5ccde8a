/*
 * Blinks an "alert" sprite as a hint, driven by a per-frame listener on its group node. Each blink
 * pass starts an AnimationManager blink and counts a cycle, and the animation's finish callback
 * sets finished, after which the listener waits just over ten frames before starting another pass.
 * Once two cycles have run, the finished branch hides the group, and it stays hidden until reset
 * shows it again and zeroes the counters. refreshHint must be called to give the sprite its image.
 */
package com.solbelor.gunzombie.stage;

import com.solbelor.glengine3d.core.animation.AnimationListener;
import com.solbelor.glengine3d.core.animation.AnimationManager;
import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.resource.SpriteManager;

public class TutorialHint {
    public Node group;
    private Sprite hintSprite;
    /**
     * Passed unchanged to AnimationManager.blink together with blinkCounts.
     */
    public float[] blinkIntervals = new float[]{6.0f, 1.0f};
    public int[] blinkCounts = new int[]{15};
    public boolean blinking = true;
    public boolean finished = false;
    public int frameCount = 0;
    public int blinkCycles = 0;

    public TutorialHint() {
        this.group = new Node();
        this.hintSprite = new Sprite();
        this.group.addUpdateListener(new UpdateListener() {
            @Override
            public void onUpdate() {
                // The blinking flag is cleared right after starting, so each pass starts the
                // animation and registers its finish listener once.
                if (TutorialHint.this.blinking) {
                    TutorialHint.this.blinkCycles = TutorialHint.this.blinkCycles + 1;
                    TutorialHint.this.hintSprite.setVisible(true);
                    AnimationManager.getInstance().blink(TutorialHint.this.hintSprite, TutorialHint.this.blinkCounts, TutorialHint.this.blinkIntervals);
                    TutorialHint.this.hintSprite.setAnimationListener(new AnimationListener() {
                        @Override
                        public void onFinish() {
                            TutorialHint.this.finished = true;
                        }
                    });
                    TutorialHint.this.blinking = false;
                }
                if (TutorialHint.this.finished) {
                    // The hint is hidden once it has blinked twice
                    if (TutorialHint.this.blinkCycles >= 2) {
                        TutorialHint.this.hintSprite.setVisible(false);
                        TutorialHint.this.group.setVisible(false);
                    }
                    // After a finish, frameCount must exceed 10, so the 11th frame in the finished
                    // state starts the next pass.
                    TutorialHint.this.frameCount = TutorialHint.this.frameCount + 1;
                    if (TutorialHint.this.frameCount > 10) {
                        TutorialHint.this.frameCount = 0;
                        TutorialHint.this.blinking = true;
                        TutorialHint.this.finished = false;
                    }
                }
            }
        });
        this.group.addChild(this.hintSprite);
        // Hidden until reset is called.
        this.group.setVisible(false);
    }

    public void refreshHint() {
        this.hintSprite.setRegion(SpriteManager.getInstance().getGameSprite("alert"));
    }

    /**
     * Restores the starting state and shows the group at 427,240, so blinking begins again on the
     * next update.
     */
    public void reset() {
        this.blinkCycles = 0;
        this.frameCount = 0;
        this.blinking = true;
        this.finished = false;
        this.group.setVisible(true);
        this.hintSprite.setVisible(true);
        this.group.setPosition(427.0f, 240.0f);
    }
}
