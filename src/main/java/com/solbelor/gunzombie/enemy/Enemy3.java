/*
 * Builds an enemy from six frame animations grouped into one model: a throwing animation spawns a
 * second enemy and a body animation hurts the player. On frame 5 of the throw it obtains an enemy
 * from EnemyFactory for this instance, spawns it offset from this enemy's position and adds it to
 * the active mode. When the throw ends, it restarts whatever state the model is in. The body's
 * frame-3 listener has no guard, so the damage, attack sound and item spawn repeat each time that
 * frame plays. updateSprites reloads the same sheets and counts that createSprites uses.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.scene.node.sprite.animation.action.AnimationEndListener;
import com.solbelor.glengine3d.scene.node.sprite.animation.action.AnimationState;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;

import com.solbelor.glengine3d.math.vector.Vector3;

public class Enemy3 extends BaseEnemy {
    public Enemy3() {
        // zOrder doubles as the pool key in EnemyPools.release, so this instance goes back to
        // pool4.
        zOrder = 4;
        ammo = 10;
    }

    @Override
    public void reset() {
        setAnimationFrame(7);
    }

    @Override
    public void createSprites() {
        // Each duration array has one value per frame, eight here for the eight walk frames. Every
        // part passes 500 and 600, which initPosition stores as offsetZ and hitRadius, and
        // dronePosA and dronePosB, which it stores as offsetX and offsetY.
        legSprite = new FrameAnimation(SpriteManager.getInstance()
                .getGameSpriteArray("enemy3_w", 8), new AnimationState(0),
                new int[] { 4, 4, 4, 4, 4, 4, 4, 4 }, 500, 600,
                GameBalance.dronePosA, GameBalance.dronePosB,
                GameBalance.sniperFramesB, scaleZ);
        bodySprite = new FrameAnimation(SpriteManager.getInstance()
                .getGameSpriteArray("enemy3_a", 6), new AnimationState(7, 3),
                new int[] { 3, 3, 3, 3, 3, 3 }, 500, 600,
                GameBalance.dronePosA, GameBalance.dronePosB,
                GameBalance.crateFrames, scaleZ);
        armSprite = new FrameAnimation(SpriteManager.getInstance()
                .getGameSpriteArray("enemy3_d_forward", 7), new AnimationState(5, 3),
                new int[] { 3, 3, 3, 3, 3, 3, 3 }, 500, 600,
                GameBalance.dronePosA, GameBalance.dronePosB,
                GameBalance.tankFrames, scaleZ);
        weaponSprite = new FrameAnimation(SpriteManager.getInstance()
                .getGameSpriteArray("enemy3_d_back", 5), new AnimationState(6, 3),
                new int[] { 3, 3, 3, 3, 3 }, 500, 600,
                GameBalance.dronePosA, GameBalance.dronePosB,
                GameBalance.sniperFrames, scaleZ);
        shadowSprite = new FrameAnimation(SpriteManager.getInstance()
                .getGameSpriteArray("enemy3_w", 1), new AnimationState(2, 3),
                500, 600, GameBalance.dronePosA, GameBalance.dronePosB,
                GameBalance.sniperFramesC, scaleZ);
        flashSprite = new FrameAnimation(SpriteManager.getInstance()
                .getGameSpriteArray("enemy3_throw", 7), new AnimationState(3, 3),
                new int[] { 2, 2, 2, 2, 2, 2, 2 }, 500, 600,
                GameBalance.dronePosA, GameBalance.dronePosB,
                GameBalance.medicFrames, scaleZ);
        model = new EffectGroup(new FrameAnimation[] { legSprite, bodySprite,
                armSprite, weaponSprite, flashSprite, shadowSprite });
        flashSprite.setFrameListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                // Restarts whatever state the model currently has, not only the throw.
                Enemy3.this.model.currentFrame.restart();
            }
        });
        flashSprite.setListener(5, new FrameListener() {
            @Override
            public void onFrame() {
                // Spawn the thrown object relative to this enemy's position.
                Enemy enemy = EnemyFactory.getInstance().obtainEnemyFor(
                        Enemy3.this);
                Vector3 pos = Enemy3.this.position;
                // The offsets are divided by 343. With width and height at 0 from initPosition,
                // the spawn lands at x - dronePosA / 343 and y + dronePosB / 343; for example, an
                // offsetX of 686 moves it 2 units lower in x.
                enemy.spawn(pos.x
                        + ((Enemy3.this.width - Enemy3.this.offsetX) / 343.0f),
                        pos.y
                                + ((Enemy3.this.offsetY - Enemy3.this.height) / 343.0f),
                        pos.z, 0.3f);
                GameManager.sceneContext.handler.activeMode
                        .addActor(enemy);
            }
        });
        bodySprite.setListener(3, new FrameListener() {
            @Override
            public void onFrame() {
                // Runs on each pass through body frame 3, with no stage check like Enemy2's.
                SoundEffects.playZombieAttack();
                GameData.addHealth(-Enemy3.this.damage);
                GameManager.sceneContext.handler.spawnRandomItem();
            }
        });
    }

    @Override
    public void updateSprites() {
        // Kept identical to the names and counts in createSprites, so frame counts still match the
        // duration arrays.
        legSprite.setSprites(SpriteManager.getInstance().getGameSpriteArray(
                "enemy3_w", 8));
        bodySprite.setSprites(SpriteManager.getInstance().getGameSpriteArray(
                "enemy3_a", 6));
        armSprite.setSprites(SpriteManager.getInstance().getGameSpriteArray(
                "enemy3_d_forward", 7));
        weaponSprite.setSprites(SpriteManager.getInstance()
                .getGameSpriteArray("enemy3_d_back", 5));
        shadowSprite.setSprites(SpriteManager.getInstance()
                .getGameSpriteArray("enemy3_w", 1));
        flashSprite.setSprites(SpriteManager.getInstance().getGameSpriteArray(
                "enemy3_throw", 7));
    }

    @Override
    public void initScale() {
        scaleZ = 0.7f;
        // 1 / 0.7 is about 1.43.
        zoom = 1.0f / scaleZ;
    }

    @Override
    public void initSpeed() {
        scaleX = 1.5f;
        // Uses scaleZ from initScale: 1.5 * 0.7 = 1.05.
        alpha = scaleX * scaleZ;
    }

    @Override
    public void initPosition() {
        width = 0.0f;
        height = 0.0f;
        offsetX = GameBalance.dronePosA;
        offsetY = GameBalance.dronePosB;
        offsetZ = 500.0f;
        hitRadius = 600.0f;
    }
}
