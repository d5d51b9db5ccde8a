/*
 * Shows progress toward a kill target as "current/target" on the small HUD clock and completes the
 * level once waveIndex reaches levelConfig.stageBonus. lastDisplayed caches the last shown count
 * so the label is rewritten only when it changes, and it is reset to -1 on each start to force the
 * first redraw.
 */
package com.solbelor.gunzombie.stage;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.stage2.StageData;
import com.solbelor.gunzombie.stage2.WaveSet;
import com.solbelor.gunzombie.gun.scope.GameController;

public class KillCounter extends MissionStage {
    public int lastDisplayed;

    public KillCounter(Node parent) {
        super(parent);
        this.lastDisplayed = -1;
    }

    @Override
    public void startLevel(StageData levelConfig, WaveSet phaseRef) {
        super.startLevel(levelConfig, phaseRef);
        this.lastDisplayed = -1;
    }

    @Override
    public void updateLevel() {
        updateSpawnPhase();
        if (this.lastDisplayed != this.waveIndex) {
            if (this.levelConfig.stageBonus - this.waveIndex < 0) {
            }
            // The shown count is capped at the target, so 7 kills against a target of 5 read
            // "5/5".
            String value = "" + (this.waveIndex > this.levelConfig.stageBonus ? this.levelConfig.stageBonus : this.waveIndex) + "/" + this.levelConfig.stageBonus;
            GameController.getInstance().hud.clockLabelSmall.setText(value);
            this.lastDisplayed = this.waveIndex;
        }
        // Reaching the target exactly and overshooting it both finish the level.
        if (this.waveIndex >= this.levelConfig.stageBonus) {
            completeLevel();
        }
    }

    @Override
    public void setupLevel() {
    }

    @Override
    public void initLevel() {
        if (this.levelConfig.stageBonus - this.waveIndex < 0) {
        }
        // Unlike updateLevel, this text is not capped at the target.
        String value = "" + this.waveIndex + "/" + this.levelConfig.stageBonus;
        GameController.getInstance().hud.clockLabelSmall.setText(value);
    }
}
