/*
 * Enemy of kind 1 whose model combines a five-frame animation and a fourteen-frame second
 * animation; when that second animation ends, the enemy deactivates itself. On death it switches
 * to frame type 0 and deals this.armor damage to every actor in the active mode's list, and
 * onThrow triggers the pooled headshot effect with the same armor value. Hits routed through
 * onHurt do nothing.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.scene.graph.node.sprite.anim.AnimationListener;
import com.solbelor.glengine3d.scene.graph.node.sprite.anim.AnimationSpec;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;

import java.util.ArrayList;

public class GrenadeEnemy extends Enemy {
    public GrenadeEnemy() {
        this.kind = 1;

        this.offsetX = GameBalance.marginLeft;
        this.offsetY = GameBalance.marginTop;
        this.offsetZ = 47f;

        this.hitRadius = 50f;
        this.scaleX = 3f;
        updateSpeed();
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void initModel() {
        this.velocity2 = new FrameAnimation(SpriteManager
                .getInstance().getGameSpriteArray("enemy_grenade", 5), new AnimationSpec(1),
                new int[]{3, 3, 3, 3, 3}, 47, 50,
                GameBalance.marginLeft, GameBalance.marginTop,
                GameBalance.shootFrames);

        this.acceleration2 = new FrameAnimation(SpriteManager
                .getInstance().getGameSpriteArray("airbome", 14), new AnimationSpec(0));

        // Deactivation is tied to the end of the second animation, so the enemy stays active until
        // that animation has played through.
        this.acceleration2.setListener(new AnimationListener() {
            @Override
            public void onAnimationEnd() {
                GrenadeEnemy.this.setActive(false);
            }
        });

        this.model = new EffectGroup(new FrameAnimation[]{this.velocity2,
                this.acceleration2});
    }

    /**
     * Loads the same sprite arrays and frame counts as initModel into the existing animations,
     * leaving the model and the listener in place.
     */
    public void reloadTextures() {
        this.velocity2.setFrames(SpriteManager.getInstance().getGameSpriteArray("enemy_grenade", 5));
        this.acceleration2.setFrames(SpriteManager.getInstance().getGameSpriteArray("airbome", 14));
    }

    @Override
    public void createParts() {
    }

    @Override
    public void onDeath() {
        this.material2.id = 0;
        this.model.setFrameType(this.material2);

        // The count is read once, so each actor present when the loop starts takes this.armor
        // damage, including this enemy if it is in the list.
        ArrayList<Actor> actors = GameManager.sceneContext.handler.activeMode.actors;

        int count = actors.size();

        for (int i = 0; i < count; i++) {
            actors.get(i).takeDamage(this.armor, true);
        }

        this.model.startRecoil(false, 0.0f);
    }

    @Override
    public void onDeathFinished() {
    }

    @Override
    public void onThrow() {
        GameManager.resources.headshotEffect.trigger(this.armor);
    }

    /**
     * Left empty so hurt events never damage this enemy.
     */
    @Override
    public void onHurt(int value, boolean isBullettHit) {
    }
}
