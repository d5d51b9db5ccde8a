/*
 * Enemy that walks straight in under its own velocity until it reaches GameSettings.startX, then
 * attacks on a fixed cycle. If it is hit while walking, it switches to state 5 with z speed 2 ×
 * dragFactor, a red tint and 0.8 scale, and finishes the walk there. Dying uses the base
 * handleDeath fade.
 */
package com.solbelor.gunzombie.ai;

import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.enemy.Camera;

public class ClimberBehavior extends ActorBehavior {
    public ClimberBehavior() {
        this.kind = 5;
    }

    @Override
    public void act() {
        switch (this.state) {
            case 0:
                this.player.applyVelocity();
                this.player.project(Camera.getInstance());
                this.player.updatePosition();
                if (this.player.position.z >= GameSettings.startX) {
                    setState(1);
                } else if (this.player.isHurt) {
                    this.player.velocity.z = (this.player.dragFactor * 2.0F);
                    this.player.savedScale = (this.player.dragFactor * 2.0F);
                    this.player.setTint(1.0f, 0.5f, 0.5f, 1.0f);
                    this.player.model.setScale(0.8f);
                    setState(5);
                }
                break;
            case 1:
                // Attacks on entry and then every armor frames, because reaching armor wraps the
                // counter to 0. With armor 30, attacks fall on counts 0, 30 and 60.
                if (this.stateTimer >= this.player.armor)

                {
                    this.stateTimer = 0;
                }
                if (this.stateTimer == 0) {
                    this.player.attack();
                }
                this.stateTimer += 1;
                break;
            case 2:
                handleDeath();
                break;
            // Hurt walk: the movement is the same but isHurt is not checked, so a second hit does
            // not reapply the tint and scale.
            case 5:
                this.player.applyVelocity();
                this.player.project(Camera.getInstance());
                this.player.updatePosition();
                if (this.player.position.z >= GameSettings.startX) {
                    setState(1);
                }
                break;
        }

        // Projectiles update every frame in every state, including while dying.
        this.player.updateBullets();
    }

    @Override
    public void reset() {
        this.stateTimer = 0;
        setState(0);
        this.player.model.setScale(1.0f);
        this.player.model.resetScale();
        this.player.setAnimationFrame(0);
    }

    @Override
    public void tick(int delta) {
    }
}
