/*
 * Per-frame state machine for one enemy, run by update() only after setPlayer has attached an
 * enemy. Each frame the subclass acts first, then the hurt and stun flags are timed out against
 * the enemy's hitCooldown, and finally death is checked. setState clears stateTimer, so every
 * state counts its own frames. Shared helpers steer the enemy toward a target point, keep it
 * inside a side bound that depends on depth, and fade it out before finishRound deactivates it.
 * Death handling also pays round rewards into static GameData and MissionStage counters.
 */
package com.solbelor.gunzombie.ai;

import android.util.FloatMath;

import com.solbelor.glengine3d.core.loop.Updatable;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.enemy.BaseEnemy;
import com.solbelor.gunzombie.enemy.Camera;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.stage.MissionStage;

import com.solbelor.glengine3d.math.vector.Vector2;

public abstract class ActorBehavior implements Updatable {
    public BaseEnemy player;
    /**
     * Integer state code. checkDeath moves a dying enemy into 2 and ignores enemies already in 2,
     * 19 or 20.
     */
    public int state;
    /**
     * Frames spent in the current state; setState zeroes it, and subclasses both read and advance
     * it.
     */
    public int stateTimer;
    /**
     * Each subclass constructor sets this; checkDeath treats kind 8 as the one that damages the
     * player when it dies.
     */
    public int kind;
    public float speed;
    /**
     * Number of frames settle() lets the enemy sink before it starts fading.
     */
    public int settleFrames = 25;
    /**
     * approachTarget adds accel times the remaining distance to speed, then multiplies by damping.
     * With the defaults 1.0 and 0.1, a speed of 0 and a distance of 2 give a new speed of 0.2.
     */
    public float accel = 1.0F;
    public float damping = 0.1F;
    public Vector2 facing = new Vector2();
    /**
     * Offset from the enemy to target, taken when setTarget ran; isMovingTowardTarget compares the
     * live direction against this snapshot.
     */
    public Vector2 toTarget = new Vector2();
    public Vector2 target = new Vector2();

    public void setPlayer(BaseEnemy enemy) {
        this.player = enemy;
    }

    public void setState(int newState) {
        this.state = newState;
        this.stateTimer = 0;
    }

    /**
     * Death is checked last, so health lost during act in this frame is seen before the next frame
     * begins.
     */
    @Override
    public void update() {
        if (this.player != null) {
            this.player.fadeAlpha();
            act();
            tickRecoil();
            tickFlash();
            checkDeath();
        }
    }

    public abstract void act();

    public abstract void tick(int i);

    public void tickFlash() {
        if (this.player.stunned) {
            // The stun lasts exactly hitCooldown frames; with hitCooldown 10, the flag clears on
            // the tenth frame and the counter resets for the next stun.
            this.player.stunTimer++;
            if (this.player.stunTimer >= this.player.hitCooldown) {
                this.player.stunned = false;
                this.player.stunTimer = 0;
            }
        }
    }

    public void tickRecoil() {
        if (this.player.isHurt) {
            this.player.hurtTimer++;
            // When the hurt window ends, z speed is restored from savedScale, which subclasses
            // update whenever they change z speed, and the tint is restored.
            if (this.player.hurtTimer >= this.player.hitCooldown) {
                this.player.isHurt = false;
                this.player.hurtTimer = 0;
                this.player.velocity.z = this.player.savedScale;
                this.player.restoreTint();
            }
        }
    }

    public void checkDeath() {
        // Enemies in these states have already had their death handled, so the rewards and the cue
        // are not repeated.
        if ((this.state == 2) || (this.state == 19) || (this.state == 20)) {
            return;
        }
        if (this.player.health <= 0) {
            this.player.model.resetScale();
            this.player.setTint(1.0f, 1.0f, 1.0f, 1.0f);
            this.player.fadeEnabled = false;
            // showTip picks the death cue from zOrder.
            showTip(this.player.zOrder);
            if (GameData.soundEnabled) {
            }
            // State 3 takes a separate fall: x and y motion freeze, z speed becomes -dragFactor /
            // 2 (also kept in savedScale for tickRecoil), a small downward acceleration is set,
            // and the target moves to state 19.
            if (this.state == 3) {
                this.player.setAnimationFrame(12);
                this.player.target.setState(19);
                this.player.target.trackHeight(-0.2f);
                this.player.velocity.y = 0.0F;
                this.player.velocity.x = 0.0F;
                this.player.savedScale = (-this.player.dragFactor / 2.0F);
                this.player.velocity.z = (-this.player.dragFactor / 2.0F);
                this.player.acceleration.y = -0.01024f;
            } else {
                // Every other state enters dying state 2, and the target's height drops to 0.
                setState(2);
                this.player.target.trackHeight(0);

                if (this.player.isSpecial) {
                    GameData.bonusGold++;
                    GameManager.sceneContext.handler.activeMode.setUpdateEnabled(false);
                }

                // Kind 8 hurts the player according to depth: full damage at z ≥ 0, a linear share
                // between z = -3 and 0, and nothing beyond that. With damage 30 at z = -1.5, the
                // loss is (3 - 1.5) * 30 / 3 = 15.
                if (this.kind == 8) {
                    GameManager.sceneContext.handler.activeMode.updatePosition(this.player.position.x, this.player.position.y, this.player.position.z, this.player.hitTriggered, 4.0F, 16.0F, 100);
                    if (this.player.position.z >= 0) {
                        GameData.addHealth(-this.player.damage);
                    }
                    else if (this.player.position.z > -3) {
                        GameData.addHealth(-(int)((3 + this.player.position.z) * this.player.damage / 3));
                    }
                    SoundEffects.playSoundEffect(427);
                    GameController.getInstance().hud.updateHealthBars();
                    this.player.setAnimationFrame(8);
                } else {
                    this.player.chooseAnimation();
                }
            }
            // Rewards for a hitTriggered death: with ownedWeapons[3] set, secondarySlot 1 and ammo
            // 10, baseThrowables is (1 + 2) * 10 = 30, otherwise (1 + 1) * 10 = 20. baseAmmo
            // follows the same rule using ownedWeapons[5], primarySlot and grenades.
            if (this.player.hitTriggered) {
                GameManager.sceneContext.handler.activeMode.waveIndex++;
                GameData.bonusCoins++;
                GameData.reviveCount++;
                int baseThrowables = GameData.ownedWeapons[3] ? (GameData.secondarySlot + 2) * GameData.ammo : (GameData.secondarySlot + 1) * GameData.ammo;
                int baseAmmo = GameData.ownedWeapons[5] ? (GameData.primarySlot + 2) * GameData.grenades : (GameData.primarySlot + 1) * GameData.grenades;

                // Level mode 2 pays 70 percent, and the cast truncates, so 30 becomes 21.
                if ((GameManager.sceneContext.handler.activeMode != null) && (GameManager.sceneContext.handler.activeMode.levelConfig != null) && (GameManager.sceneContext.handler.activeMode.levelConfig.mode == 2)) {
                    baseAmmo = (int) (baseAmmo * 0.7f);
                    baseThrowables = (int) (baseThrowables * 0.7f);
                }

                MissionStage.earnedCash += baseAmmo;
                GameData.missCount += baseThrowables;
            }
        }
    }

    /**
     * SoundEffects.enabled works as a one-shot latch: the first call sets it, clears pendingCue
     * and plays a cue for zOrder 0 to 7, while later calls return at once until the flag is
     * cleared elsewhere. A zOrder outside those cases plays nothing.
     */
    public void showTip(int zOrder) {
        if (SoundEffects.enabled) {
            return;
        }

        SoundEffects.enabled = true;
        SoundEffects.pendingCue = 0;
        switch (zOrder) {
            case 0:
            case 1:
            case 2:
            case 5:
            case 6:
                SoundEffects.playRandomOfTwo(412, 413);
                break;
            case 3:
                SoundEffects.playSoundEffect(428);
                break;
            case 4:
            case 7:
                SoundEffects.playRandomOfTwo(417, 418);

        }
    }

    /**
     * Sets the target z 1.2 units lower for each unit of current height, plus a further 0.6. For
     * example, at y 1 and z -5 the target z is -6.8.
     */
    public void trackHeight(float y) {
        setTarget(this.player.position.x, y, this.player.position.z - this.player.position.y * 1.2F - 0.6F);
    }

    public void setTarget(float x, float y, float z) {
        this.target.x = x;
        this.target.y = y;
        this.target.z = z;

        // toTarget is not refreshed as the enemy moves.
        this.toTarget.x = (this.target.x - this.player.position.x);
        this.toTarget.y = (this.target.y - this.player.position.y);
        this.toTarget.z = (this.target.z - this.player.position.z);
    }

    public boolean isMovingTowardTarget() {
        // A positive dot product means the current offset still points the same way as when the
        // target was set. It turns negative once the enemy passes the target.
        float alignment = this.facing.x * this.toTarget.x + this.facing.z * this.toTarget.z + this.facing.y * this.toTarget.y;

        return alignment > 0.0F;
    }

    /**
     * Returns the straight-line distance to target. Once every axis is within 0.01, motion stops
     * and 0 is returned, and this early exit also keeps the later 1 / distance from dividing by
     * zero.
     */
    public float approachTarget(float travelLimit) {
        float distance = 0.0F;
        float diffX = this.target.x - this.player.position.x;
        float diffY = this.target.y - this.player.position.y;
        float diffZ = this.target.z - this.player.position.z;
        if ((Math.abs(diffX) < 0.01F) && (Math.abs(diffZ) < 0.01F) && (Math.abs(diffY) < 0.01F)) {
            this.player.velocity.x = 0.0F;
            this.player.velocity.y = 0.0F;
            this.player.velocity.z = 0.0F;
        } else {
            distance = FloatMath.sqrt(diffX * diffX + diffY * diffY + diffZ * diffZ);
            this.facing.x = (this.target.x - this.player.position.x);
            this.facing.y = (this.target.y - this.player.position.y);
            this.facing.z = (this.target.z - this.player.position.z);
            // Speed grows with distance while approaching and shrinks, possibly below zero, after
            // an overshoot. It is then capped at ±travelLimit.
            if (isMovingTowardTarget())
                this.speed = ((this.speed + this.accel * distance) * this.damping);
            else {
                this.speed = ((this.speed - this.accel * distance) * this.damping);
            }
            if (Math.abs(this.speed) > travelLimit) {
                if (this.speed > 0.0F)
                    this.speed = travelLimit;
                else
                    this.speed = (-travelLimit);
            }
            // Velocity is the unit direction times speed, so its length equals |speed|.
            float invDist = 1.0F / distance;
            this.player.velocity.x = (diffX * this.speed * invDist);
            this.player.velocity.z = (diffZ * this.speed * invDist);
            this.player.velocity.y = (invDist * (diffY * this.speed));
        }
        return distance;
    }

    public abstract void reset();

    /**
     * Only an enemy whose tintEffect id is 6 keeps moving toward target while dying, at up to 0.5
     * per frame.
     */
    public void handleDeath() {
        if (this.player.tintEffect.id == 6) {
            approachTarget(0.5F);
            this.player.applyVelocity();
            this.player.project(Camera.getInstance());
            this.player.updatePosition();
        }
        // Starting from 1.0, alpha falls 0.01 per frame until it reaches 0.84 (about 16 frames).
        // It then falls 0.04 per frame (about 21 more frames) until it is clamped at 0 and
        // finishRound runs.
        if (this.player.colorTint.a > 0.84F) {
            this.player.colorTint.a -= 0.01F;
        } else {
            this.player.colorTint.a -= 0.04F;
            if (this.player.colorTint.a <= 0.0F) {
                this.player.colorTint.a = 0.0F;
                finishRound();
            }
        }
        this.player.setTint(1.0f, 1.0f, 1.0f, this.player.colorTint.a);
    }

    public void settle() {
        // The counter is incremented before the check, so with settleFrames 25 the enemy sinks for
        // 24 frames and then fades at 0.05 per frame.
        this.stateTimer += 1;
        if (this.stateTimer < this.settleFrames) {
            this.player.sink();
            this.player.project(Camera.getInstance());
            this.player.updatePosition();
        } else {
            this.player.colorTint.a -= 0.05F;
            if (this.player.colorTint.a < 0.0F) {
                this.player.colorTint.a = 0.0F;
                finishRound();
                if (this.player.isSpecial) {
                    GameManager.sceneContext.handler.activeMode.requestFinish();
                }
            }
            this.player.setTint(1.0f, 1.0f, 1.0f, this.player.colorTint.a);
        }
    }

    /**
     * Hitting a side bound pins x to it and sets x speed to player.accel pointing inward, which
     * makes the enemy bounce between the sides. Z advances but is capped at GameSettings.startX.
     */
    public void clampToBounds() {
        float nextX = this.player.position.x + this.player.velocity.x;
        float boundaryLimit = boundsAt(this.player.position.z);
        if (nextX > boundaryLimit) {
            this.player.position.x = boundaryLimit;
            this.player.velocity.x = (-this.player.accel);
        } else if (nextX < -boundaryLimit) {
            this.player.position.x = (-boundaryLimit);
            this.player.velocity.x = this.player.accel;
        } else {
            this.player.position.x = nextX;
        }
        float nextZ = this.player.position.z + this.player.velocity.z;
        if (nextZ > GameSettings.startX)
            this.player.position.z = GameSettings.startX;
        else {
            this.player.position.z = nextZ;
        }
        this.player.project(Camera.getInstance());
        this.player.updatePosition();
    }

    /**
     * Gives maxOffset at z ≥ 0, maxZ below -15, and a linear mix in between. At depth -7.5 the
     * weight is 0.5025, roughly half of each; at exactly -15 the weight is 1.005, slightly past
     * maxZ.
     */
    public float boundsAt(float depth) {
        if (depth < -15.0F)
            return GameSettings.maxZ;
        else if (depth >= 0.0F) {
            return GameSettings.maxOffset;
        }
        float weight = -depth * 0.067F;
        float narrow = GameSettings.maxZ * weight;
        float wide = GameSettings.maxOffset * (1.0F - weight);
        return narrow + wide;
    }

    public void finishRound() {
        // Both fade helpers end by calling this once alpha runs out.
        this.player.setActive(false);
        this.player.clearEffects();
    }
}
