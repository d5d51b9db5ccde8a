/*
 * Runs a boss level: on the first update it spawns one boss enemy, scales it up and places it by
 * wave limit, then restarts waves on a tick interval, finishes the level once the boss sprite is
 * hidden and keeps the HUD armor bar in step with boss health. The cleared flag from the base
 * stage acts as the spawned-once guard, and lastHp is reset on every start so the bar is redrawn
 * for the new boss.
 */
package com.solbelor.gunzombie.stage;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.enemy.BaseEnemy;
import com.solbelor.gunzombie.enemy.Camera;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.stage2.StageData;
import com.solbelor.gunzombie.stage2.WaveSet;
import com.solbelor.gunzombie.gun.scope.GameController;

public class BossStage extends MissionStage {
    public BaseEnemy bossSprite;
    public int lastHp;

    public BossStage(Node parent) {
        super(parent);
        this.lastHp = -1;
    }

    @Override
    public void updateLevel() {
        // All boss logic, including the one-time spawn, runs from here on every frame.
        initBackgrounds();
    }

    @Override
    public void setupLevel() {
    }

    @Override
    public void startLevel(StageData levelConfig, WaveSet phaseRef) {
        super.startLevel(levelConfig, phaseRef);
        this.lastHp = -1;
    }

    public void initBackgrounds() {
        // cleared is set true right after the spawn below, so the boss is created once per level.
        if (!this.cleared) {
            BaseEnemy enemy = GameManager.resources.grenadeScreen.obtain(this.levelConfig.waveLimit);
            enemy.isSpecial = true;
            enemy.initStats(1);
            Log.debug("damage of bosss " + enemy.damage);
            // Health is multiplied after initStats, and attackPower copies the scaled value, so a
            // base health of 100 becomes 3000 for both.
            enemy.health *= 30;
            enemy.attackPower = enemy.health;
            enemy.setColor(1.0f, 1.0f, 1.0f, 0.0f);
            enemy.model.startRecoil(false, 0.0f);
            enemy.isHurt = false;
            enemy.stunned = false;
            enemy.model.currentFrame.restart();
            enemy.savedScale = enemy.dragFactor;
            enemy.setPosition(GameSettings.randomOffset(true), 0.0f, -20.0f);
            // Wave limits 2, 5 and 8 pick enemy types 3, 7 and 22, and type 22 also replaces the
            // random x offset with a fixed position closer to the camera; other limits keep the
            // type the pool gave.
            if (this.levelConfig.waveLimit == 2) {
                enemy.setEnemyType(3);
            } else if (this.levelConfig.waveLimit == 5) {
                enemy.setEnemyType(7);
            } else if (this.levelConfig.waveLimit == 8) {
                enemy.setPosition(-1.5f, 0.9f, -10.0f);
                enemy.setEnemyType(22);
            }
            GameManager.sceneContext.handler.activeMode.addActor(enemy);
            GameManager.sceneContext.handler.activeMode.objectNode.addChild(enemy.sprite);
            enemy.sprite.show();
            enemy.project(Camera.getInstance());
            enemy.updatePosition();
            this.bossSprite = enemy;
            this.cleared = true;
        }
        this.tickCounter += 1;
        // New waves start only after tickCounter passes spawnInterval, and only if the loaded wave
        // set has curves.
        if (this.tickCounter > this.spawnInterval && this.waveData.curves.size() > 0) {
            restartWave();
        }
        // Hiding the boss sprite is what ends the level.
        if (!this.bossSprite.sprite.isVisible()) {
            completeLevel();
        }
        if (this.bossSprite != null && this.lastHp != this.bossSprite.health) {
            GameController.getInstance().hud.updateArmorBar(this.bossSprite);
        }
    }

    @Override
    public void initLevel() {
    }
}
