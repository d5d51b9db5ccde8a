/*
 * Enemy that walks in until it is one unit short of GameSettings.startX, then repeatedly lunges at
 * the camera. Each lunge waits armor frames and attacks, flies toward the camera eye until z
 * reaches 0, holds there and damages the player, then flies back to the depth where it first
 * stopped. peakHeight stores that stopping depth, and gravity stores the lunge direction so the
 * return trip can reuse it. Dying uses its own alpha fade rather than the base handleDeath.
 */
package com.solbelor.gunzombie.ai;

import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.enemy.Camera;
import com.solbelor.gunzombie.data.GameData;

import com.solbelor.glengine3d.math.vector.Vector32;

public class LauncherBehavior extends ActorBehavior {
    public float alpha;
    public float bounceX = 0.2F;
    public float bounceY = 0.2F;
    public float peakHeight = 0.0F;
    public Vector32 velocity = new Vector32();

    public LauncherBehavior() {
        this.kind = 6;
    }

    @Override
    public void act() {
        switch (this.state) {
            case 0:
                this.player.applyVelocity();
                this.player.project(Camera.getInstance());
                this.player.updatePosition();
                if (this.player.position.z >= GameSettings.startX - 1.0F) {
                    this.peakHeight = this.player.position.z;
                    setState(1);
                }
                break;
            case 1:
                if (this.stateTimer >= this.player.armor) {
                    this.stateTimer = 0;
                    this.player.attack();

                    // gravity first holds the current position; after the subtraction from the
                    // camera eye and normalizing, it holds the lunge direction. Velocity and
                    // acceleration start along that direction, scaled by bounceX and bounceY.
                    this.player.gravity.x = this.player.position.x;
                    this.player.gravity.y = this.player.position.y;
                    this.player.gravity.z = this.player.position.z;
                    this.player.velocity.sub(Camera.getInstance().eye, this.player.gravity);
                    this.player.velocity.normalize();
                    this.player.gravity.set(this.player.velocity);
                    this.player.acceleration.set(this.player.velocity);
                    this.player.velocity.scale(this.bounceX);
                    this.player.acceleration.scale(this.bounceY);

                    setState(15);
                    // savedScale follows the new z speed so that tickRecoil restores it after a
                    // hurt window.
                    this.player.savedScale = this.player.velocity.z;
                }
                else {
                    this.stateTimer += 1;
                }
                break;
            case 2:
                fadeOut();
                break;
            case 15:
                // A stateTimer of 0 means the enemy is still flying. When a step pushes z past 0,
                // velocity is rescaled by -z / velocity.z and applied again, which lands z exactly
                // on 0: at z 0.15 with z speed 0.2 the factor is -0.75, so the extra step is
                // -0.15. A zero z speed falls back to a factor of 0.2.
                if (this.stateTimer <= 0) {
                    this.player.applyVelocity();
                    if (this.player.position.z > 0.0F) {
                        float deltaZ = 0.0F - this.player.position.z;
                        float times;
                        if (this.player.velocity.z != 0.0F)
                            times = deltaZ / this.player.velocity.z;
                        else
                            times = 0.2F;
                        this.player.velocity.scale(times);
                        this.player.applyVelocity();
                        this.stateTimer = 1;
                    }
                    this.player.project(Camera.getInstance());
                    this.player.updatePosition();
                }
                else {
                    // Hold phase: after 25 frames at z 0 the player loses damage health, and the
                    // enemy turns back along gravity. The sign is flipped if needed so the z speed
                    // comes out negative.
                    this.stateTimer += 1;
                    if (this.stateTimer > 25) {
                        GameData.addHealth(-this.player.damage);
                        setState(16);
                        this.player.velocity.set(this.player.gravity);
                        this.player.velocity.normalize();
                        this.player.acceleration.set(this.player.gravity);
                        this.player.acceleration.normalize();
                        if (this.player.velocity.z > 0.0F) {
                            this.player.velocity.scale(this.bounceX * -1.0F);
                            this.player.acceleration.scale(this.bounceY * -1.0F);
                        } else {
                            this.player.velocity.scale(this.bounceX);
                            this.player.acceleration.scale(this.bounceY);
                        }
                        this.player.setAnimationFrame(0);
                        this.player.savedScale = this.player.velocity.z;
                    }
                    // A bonus spawns on the frame the hold counter equals player.ammo.
                    if (this.stateTimer == this.player.ammo)
                        GameManager.sceneContext.handler.spawnBonusAt(this.player.model.originX(), this.player.model.originY());
                }
                break;
            case 16:
                // The return trip also applies acceleration, and it snaps onto peakHeight by the
                // same rescaling once it passes that depth. The next frame goes back to waiting in
                // state 1.
                if (this.stateTimer <= 0) {
                    this.player.applyVelocity();
                    this.player.accelerate();
                    if (this.player.position.z < this.peakHeight) {
                        float deltaZ = this.peakHeight - this.player.position.z;
                        float times;
                        if (this.player.velocity.z != 0.0F)
                            times = deltaZ / this.player.velocity.z;
                        else
                            times = 0.2F;
                        this.player.velocity.scale(times);
                        this.player.applyVelocity();
                        this.stateTimer = 1;
                    }
                    this.player.project(Camera.getInstance());
                    this.player.updatePosition();
                }
                else {
                    setState(1);
                }
        }

        this.player.updateBullets();
    }

    /**
     * reset sets alpha to 1 and each frame drops it by 0.1, so the enemy is removed after about 10
     * frames. On the last frame the tint is not applied because finishRound runs instead.
     */
    public void fadeOut() {
        this.alpha -= 0.1F;
        if (this.alpha < 0.0F) {
            this.alpha = 0.0F;
            finishRound();
        } else {
            this.player.setTint(1.0f, 1.0f, 1.0f, this.alpha);
        }
    }

    @Override
    public void reset() {
        this.alpha = 1.0F;
        this.stateTimer = 0;
        setState(0);
        this.player.model.setScale(1.0f);
        this.player.setAnimationFrame(0);
    }

    @Override
    public void tick(int delta) {
    }
}
