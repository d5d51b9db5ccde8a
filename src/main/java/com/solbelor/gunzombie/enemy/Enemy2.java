/*
 * Builds an enemy from four frame animations grouped into one model; createSprites sets them up
 * and updateSprites reloads them from the same sheet names and counts. The body animation has two
 * listeners that share the stage counter. On its third frame the body plays the attack sound,
 * takes damage from the player's health and spawns an item. When the body animation ends, the
 * model switches to the idle state. Both listeners only act while stage is below 1, so the attack
 * lasts only until the body animation first ends; reset puts stage back to 0 so a reused instance
 * attacks again.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.glengine3d.scene.node.sprite.animation.action.AnimationEndListener;
import com.solbelor.glengine3d.scene.node.sprite.animation.action.AnimationState;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;

public class Enemy2 extends BaseEnemy {
    /**
     * Counts completed runs of the body animation and never passes 1; 0 means the attack is still
     * live.
     */
    public int stage;
    public AnimationState idleSprite;

    public Enemy2() {
        this.stage = 0;
        this.idleSprite = new AnimationState(7);
        // zOrder is also the key that EnemyPools.release switches on, so this instance is recycled
        // into pool1.
        zOrder = 1;
        ammo = 10;
    }

    @Override
    public void reset() {
        this.stage = 0;
        setAnimationFrame(7);
    }

    @Override
    public void createSprites() {
        // Each duration array has one entry per frame, five here for the five frames loadFrames
        // builds. The 368 and 527 passed to every part are the values initPosition stores in
        // offsetZ and hitRadius.
        legSprite = new FrameAnimation(loadFrames("enemy2_w", 5), new AnimationState(0),
                new int[] { 4, 4, 4, 4, 4 }, 368, 527, GameBalance.panelX,
                GameBalance.panelY, GameBalance.bossAttackFrames, scaleZ);
        bodySprite = new FrameAnimation(SpriteManager.getInstance()
                .getGameSpriteArray("enemy2_a", 6), new AnimationState(7, 3), new int[] {
                4, 4, 4, 4, 4, 4 }, 368, 527, GameBalance.panelX,
                GameBalance.panelY, GameBalance.spriteRects, scaleZ);
        weaponSprite = new FrameAnimation(loadFrames("enemy2_d_back", 6),
                new AnimationState(6, 3), new int[] { 2, 2, 3, 3, 2, 2 }, 368, 527,
                GameBalance.panelX, GameBalance.panelY,
                GameBalance.bossMoveFrames, scaleZ);
        shadowSprite = new FrameAnimation(SpriteManager.getInstance()
                .getGameSpriteArray("enemy2_w", 1), new AnimationState(2, 3),
                368, 527, GameBalance.panelX, GameBalance.panelY,
                GameBalance.bossIdleFrames, scaleZ);
        model = new EffectGroup(new FrameAnimation[] { legSprite, bodySprite,
                shadowSprite, weaponSprite });
        // The stage check makes the switch to idleSprite happen once per life of the instance.
        bodySprite.setFrameListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                if (Enemy2.this.stage < 1) {
                    Enemy2.this.stage++;
                    Enemy2.this.model.setFrameType(Enemy2.this.idleSprite);
                }
            }
        });
        bodySprite.setListener(3, new FrameListener() {
            @Override
            public void onFrame() {
                if (Enemy2.this.stage < 1) {
                    SoundEffects.playZombieAttack();
                    GameData.addHealth(-Enemy2.this.damage);
                    GameManager.sceneContext.handler.spawnRandomItem();
                }
            }
        });
    }

    @Override
    public void updateSprites() {
        // Loads the same names and counts as createSprites, so each part keeps as many frames as
        // its duration array has entries.
        legSprite.setSprites(loadFrames("enemy2_w", 5));
        bodySprite.setSprites(SpriteManager.getInstance().getGameSpriteArray(
                "enemy2_a", 6));
        weaponSprite.setSprites(loadFrames("enemy2_d_back", 6));
        shadowSprite.setSprites(SpriteManager.getInstance()
                .getGameSpriteArray("enemy2_w", 1));
    }

    // The first frame is taken from the attack sheet, the rest from the given sheet.
    private TextureRegion[] loadFrames(String name, int numFrames) {
        TextureRegion[] frames = new TextureRegion[numFrames];
        frames[0] = SpriteManager.getInstance().getGameSprite("enemy2_a_0");
        int i = 1;
        while (i < numFrames) {
            // Indices are shifted by one. For example, loadFrames("enemy2_w", 5) gives enemy2_a_0,
            // then enemy2_w_0 through enemy2_w_3. numFrames must be at least 1, because frames[0]
            // is always written.
            frames[i] = SpriteManager.getInstance().getGameSprite(
                    name + "_" + (i - 1));
            i++;
        }
        return frames;
    }

    @Override
    public void initScale() {
        scaleZ = 0.8f;
        // zoom is the reciprocal of scaleZ: 1 / 0.8 = 1.25.
        zoom = 1.0f / scaleZ;
    }

    @Override
    public void initSpeed() {
        scaleX = 1.25f;
        // Reads scaleZ, so initScale must run first; here 1.25 * 0.8 = 1.0.
        alpha = scaleX * scaleZ;
    }

    @Override
    public void initPosition() {
        width = 0.0f;
        height = 0.0f;
        offsetX = GameBalance.panelX;
        offsetY = GameBalance.panelY;
        offsetZ = 368.0f;
        hitRadius = 527.0f;
    }
}
