/*
 * Plays a grenade explosion and, a fixed number of updates later, deals its damage once to actors
 * in the active mode and to the player. init must run before trigger or reloadTexture, since it
 * creates the animation and group they use. trigger arms the explosion, and the update listener
 * counts frames until the damage step, then disarms.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.scene.node.sprite.animation.AnimationEndListener;
import com.solbelor.glengine3d.engine.scene.node.sprite.animation.PlayMode;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;

import java.util.ArrayList;

public class GrenadeExplosion {
    public boolean active;

    public FrameAnimation explosionAnim;

    public EffectGroup splashGroup;

    public int elapsedFrames = 0;

    public int damage;

    public GrenadeExplosion() {
        this.active = false;
    }

    public void init() {
        explosionAnim = new FrameAnimation(SpriteManager.getInstance()
                .getGameSpriteArray("boss_grenade_explosion", 10), new PlayMode(9),
                new int[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
                GameBalance.scaleA, GameBalance.scaleB, GameBalance.ringA,
                GameBalance.ringB, GameBalance.chestFrames, 0.6f);

        // The group starts hidden and hides itself again when the 10-frame animation ends.
        splashGroup = new EffectGroup(new FrameAnimation[]{explosionAnim});
        explosionAnim.setEndListener(new AnimationEndListener() {
            @Override
            public void onEnd() {
                splashGroup.setVisible(false);
            }
        });

        splashGroup.setVisible(false);

        // Damage is applied once, a few frames after the explosion starts.
        splashGroup.addUpdateListener(new UpdateListener() {
            @Override
            public void onUpdate() {
                if (active) {
                    // Trace: trigger sets elapsedFrames to 0, and updates 1 to 11 only count. The
                    // 12th update sees 11 > 10, applies the damage and clears active.
                    if (elapsedFrames > 10) {
                        final ArrayList<Actor> actors = GameManager.sceneContext.handler.activeMode.actors;
                        final int size = actors.size();
                        for (int i = 0; i < size; i++) {
                            final Actor actor = actors.get(i);
                            // Only actors with z above -10 are hit. Actors on render layer 0 are
                            // cast to BaseEnemy and skipped if special, while actors on other
                            // layers are always damaged.
                            if (actor.position.z > -10) {
                                if (actor.renderLayer == 0) {
                                    if (!((BaseEnemy) actor).isSpecial) {
                                        actor.takeDamage(damage, false);
                                    }
                                } else {
                                    actor.takeDamage(damage, false);
                                }

                            }
                        }
                        // The player's health drops by the same amount.
                        GameData.addHealth(-damage);
                        active = false;
                    }
                    elapsedFrames++;
                }
            }
        });
    }

    public void reloadTexture() {
        explosionAnim.setSprites(SpriteManager.getInstance()
                .getGameSpriteArray("boss_grenade_explosion", 10));
    }

    public void trigger(int damageAmount) {
        SoundEffects.playSoundEffect(427);
        damage = damageAmount;
        // Always shown at scale 2.5 at x 427, y 0. A new trigger restarts the count even if the
        // earlier one had not yet dealt its damage.
        splashGroup.setVisible(true);
        splashGroup.setScale(2.5f);
        splashGroup.moveTo(427.0f, 0);
        active = true;
        elapsedFrames = 0;
    }

}
