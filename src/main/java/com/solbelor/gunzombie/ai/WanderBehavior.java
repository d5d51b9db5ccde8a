/*
 * Walking enemy that moves through clampToBounds, so it drifts sideways and bounces off the
 * depth-dependent side bounds while closing in. Reaching GameSettings.startX starts the attack
 * cycle. A hit while walking sets z speed to 2 × dragFactor, a red tint and 0.8 scale, and moves
 * it to state 5.
 */
package com.solbelor.gunzombie.ai;

import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.enemy.BaseEnemy;

public class WanderBehavior extends ActorBehavior {
    public WanderBehavior() {
        this.kind = 10;
    }

    @Override
    public void setPlayer(BaseEnemy enemy) {
        super.setPlayer(enemy);
        if (Math.random() < 0.5D)
            enemy.velocity.x = enemy.accel;
        else
            enemy.velocity.x = (-enemy.accel);
    }

    @Override
    public void act() {
        switch (this.state) {
            case 0:
                clampToBounds();
                if (this.player.position.z >= GameSettings.startX) {
                    setState(1);
                    break;
                }
                if (this.player.isHurt) {
                    this.player.velocity.z = (this.player.dragFactor * 2.0F);
                    this.player.savedScale = (this.player.dragFactor * 2.0F);
                    this.player.setTint(1.0f, 0.5f, 0.5f, 1.0f);
                    this.player.model.setScale(0.8f);
                    setState(5);
                }
                break;
            case 1:
                // Attacks on entry and then every armor frames, because the counter wraps to 0
                // when it reaches armor.
                if (this.stateTimer >= this.player.armor) {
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
            case 5:
                clampToBounds();
                if (this.player.position.z >= GameSettings.startX) {
                    setState(1);
                }
                break;
        }

        this.player.updateBullets();
    }

    @Override
    public void reset() {
        this.player.setAnimationFrame(0);
        this.player.model.setScale(1.0f);
        // Setting both fields directly has the same effect as setState(0).
        this.state = 0;
        this.stateTimer = 0;
    }

    @Override
    public void tick(int delta) {
    }
}
