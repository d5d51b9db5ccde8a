/*
 * Sets up a boss enemy built from four layered animations, with callbacks on frame 3 of two of
 * them. When the attack layer reaches that frame, it plays a sound, starts the mover and subtracts
 * the boss's damage from the player's health. The boss1_d layer only plays a sound at that frame.
 * Scale and speed setters give it a depth scale of 0.5 and a scaleX that is raised for special
 * bosses.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.engine.scene.node.sprite.animation.PlayMode;
import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;

public class BossEnemy extends BaseEnemy {
    public BossEnemy() {
        zOrder = 2;
        ammo = 10;
    }

    @Override
    public void reset() {
        setAnimationFrame(7);
    }

    @Override
    public void createSprites() {
        // Each layer takes scaleZ's value at the time of this call. All layers share size values
        // of 1000, which match offsetZ and hitRadius in initPosition.
        legSprite = new FrameAnimation(SpriteManager.getInstance()
                .getGameSpriteArray("boss1_w", 5), new PlayMode(0), new int[]{3,
                3, 3, 3, 3}, 1000, 1000, GameBalance.bossTop,
                GameBalance.bossBottom, GameBalance.shieldFramesC, scaleZ);

        bodySprite = new FrameAnimation(SpriteManager.getInstance()
                .getGameSpriteArray("boss1_a", 6), new PlayMode(7, 3), new int[]{
                5, 5, 5, 5, 5, 5}, 1000, 1000, GameBalance.bossTop,
                GameBalance.bossBottom, GameBalance.rageFrames, scaleZ);

        weaponSprite = new FrameAnimation(SpriteManager.getInstance()
                .getGameSpriteArray("boss1_d", 7), new PlayMode(6, 3),
                new int[]{4, 3, 3, 2, 1, 1, 1}, 1000, 1000, GameBalance.bossTop,
                GameBalance.bossBottom, GameBalance.shieldFramesB, scaleZ);

        // The shadow is the single still frame boss1_w_1.
        shadowSprite = new FrameAnimation(getTextures(), new PlayMode(2, 3),
                1000, 1000, GameBalance.bossTop, GameBalance.bossBottom,
                GameBalance.shieldFramesC, scaleZ);

        // Runs every time the attack animation reaches frame 3, so each attack cycle costs the
        // player the boss's damage once.
        bodySprite.setListener(3, new FrameListener() {

            @Override
            public void onFrame() {
                SoundEffects.playSoundEffect(410);
                GameManager.resources.mover.startRandom(8);
                GameData.addHealth(-damage);
            }
        });

        weaponSprite.setListener(3, new FrameListener() {

            @Override
            public void onFrame() {
                SoundEffects.playSoundEffect(409);
            }
        });

        // Layer order is legs, attack, shadow, then the boss1_d layer.
        model = new EffectGroup(new FrameAnimation[]{legSprite, bodySprite,
                shadowSprite, weaponSprite});
    }

    @Override
    public void setMediumParams() {
        super.setMediumParams();
        // Medium and fast both use drag 0.08, copied into velocity.z; there is no slow override
        // here.
        dragFactor = 0.08f;
        velocity.z = dragFactor;
    }

    @Override
    public void setFastParams() {
        super.setFastParams();
        dragFactor = 0.08f;
        velocity.z = dragFactor;
    }

    @Override
    public void updateSprites() {
        legSprite.setSprites(SpriteManager.getInstance().getGameSpriteArray(
                "boss1_w", 5));
        bodySprite.setSprites(SpriteManager.getInstance().getGameSpriteArray(
                "boss1_a", 6));

        weaponSprite.setSprites(SpriteManager.getInstance()
                .getGameSpriteArray("boss1_d", 7));

        shadowSprite.setSprites(getTextures());
    }

    public TextureRegion[] getTextures() {
        return new TextureRegion[]{
                SpriteManager.getInstance().getGameSprite("boss1_w_1")
        };
    }

    @Override
    public void initScale() {
        // scaleZ 0.5 gives zoom 2.
        scaleZ = 0.5f;
        zoom = 1 / scaleZ;
    }

    @Override
    public void initSpeed() {
        // alpha = scaleX × scaleZ, which gives 2.5 × 0.5 = 1.25 for a special boss and 1.9 × 0.5 =
        // 0.95 otherwise, when initScale has already set scaleZ.
        if (isSpecial) {
            scaleX = 2.5f;
        } else {
            scaleX = 1.9f;
        }
        alpha = scaleX * scaleZ;
    }

    @Override
    public void initPosition() {
        width = 0;
        height = 0;
        offsetX = GameBalance.bossTop;
        offsetY = GameBalance.bossBottom;
        offsetZ = 1000;
        hitRadius = 1000;
    }
}
