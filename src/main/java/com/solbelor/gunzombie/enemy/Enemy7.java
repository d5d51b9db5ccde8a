/*
 * Builds an enemy from walk, attack and a third animation grouped into one model. Each time its
 * attack animation reaches frame 3, it plays the attack sound, takes damage from the player's
 * health and spawns an item. reset also spawns a bonus at the model's current position, so it
 * reads model and needs createSprites to have run first.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animation.action.AnimationState;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;

public class Enemy7 extends BaseEnemy {
    public Enemy7() {
        // zOrder is the key EnemyPools.release uses, returning this instance to pool7.
        zOrder = 7;
        ammo = 10;
    }

    @Override
    public void reset() {
        setAnimationFrame(7);
        // The bonus appears wherever the model stands when reset is called, after
        // setAnimationFrame(7).
        GameManager.sceneContext.handler.spawnBonusAt(this.model.getX(),
                this.model.getY());
    }

    @Override
    public void createSprites() {
        legSprite = new FrameAnimation(loadFrames("enemy7_w", 8), new AnimationState(0),
                new int[] { 4, 4, 4, 4, 4, 4, 4, 4 }, 1000, 1000,
                GameBalance.fuseA, GameBalance.fuseB, GameBalance.barrelFrames,
                scaleZ);
        bodySprite = new FrameAnimation(loadFrames("enemy7_a", 6), new AnimationState(7, 3),
                new int[] { 4, 4, 4, 4, 4, 4 }, 1000, 1000, GameBalance.fuseA,
                GameBalance.fuseB, GameBalance.barrelFramesB, scaleZ);
        // Durations vary per frame: 2, 3, 4, 5, 5, 4, 4, 3 for the eight frames.
        armSprite = new FrameAnimation(loadFrames("enemy7_d", 8), new AnimationState(5, 3),
                new int[] { 2, 3, 4, 5, 5, 4, 4, 3 }, 1000, 1000,
                GameBalance.fuseA, GameBalance.fuseB, GameBalance.crateFramesB,
                scaleZ);
        model = new EffectGroup(new FrameAnimation[] { legSprite, bodySprite,
                armSprite });
        bodySprite.setListener(3, new FrameListener() {
            @Override
            public void onFrame() {
                SoundEffects.playZombieAttack();
                GameData.addHealth(-Enemy7.this.damage);
                GameManager.sceneContext.handler.spawnRandomItem();
            }
        });
    }

    @Override
    public void initPosition() {
        width = 0.0f;
        height = 0.0f;
        offsetX = GameBalance.fuseA;
        offsetY = GameBalance.fuseB;
        // Matches the 1000, 1000 passed to every part in createSprites.
        offsetZ = 1000.0f;
        hitRadius = 1000.0f;
    }

    @Override
    public void updateSprites() {
        legSprite.setSprites(loadFrames("enemy7_w", 8));
        bodySprite.setSprites(loadFrames("enemy7_a", 6));
        armSprite.setSprites(loadFrames("enemy7_d", 8));
    }

    // The first frame always comes from the walk sheet.
    private TextureRegion[] loadFrames(String name, int numFrames) {
        TextureRegion[] frames = new TextureRegion[numFrames];
        frames[0] = SpriteManager.getInstance().getGameSprite("enemy7_w_0");
        int i = 1;
        while (i < numFrames) {
            // Frame i is name_i from index 1 on. For example, loadFrames("enemy7_a", 6) gives
            // enemy7_w_0, then enemy7_a_1 through enemy7_a_5. numFrames must be at least 1.
            frames[i] = SpriteManager.getInstance().getGameSprite(
                    name + "_" + i);
            i++;
        }
        return frames;
    }

    @Override
    public void initScale() {
        scaleZ = 0.79f;
        // 1 / 0.79 is about 1.266.
        zoom = 1.0f / scaleZ;
    }

    @Override
    public void initSpeed() {
        scaleX = 1.27f;
        // Relies on scaleZ from initScale: 1.27 * 0.79 = 1.0033.
        alpha = scaleX * scaleZ;
    }
}
