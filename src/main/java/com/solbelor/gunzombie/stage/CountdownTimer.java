/*
 * Counts a level down on the HUD clock: updateLevel turns every 25 update ticks into one elapsed
 * second, redraws the label through initLevel and completes the level once more seconds have
 * passed than levelConfig.heroLevel allows.
 */
package com.solbelor.gunzombie.stage;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.gun.scope.GameController;

public class CountdownTimer extends MissionStage {
    public CountdownTimer(Node parent) {
        super(parent);
    }

    @Override
    public void updateLevel() {
        updateSpawnPhase();
        // updateTicks is reset to 0 here, so each run of 25 ticks counts as one second.
        if (this.updateTicks >= 25) {
            this.waveStartCount++;
            this.updateTicks = 0;
            initLevel();
            if (this.waveStartCount > this.levelConfig.heroLevel) {
                completeLevel();
            }
        }
    }

    @Override
    public void setupLevel() {
    }

    @Override
    public void initLevel() {
        int seconds = this.levelConfig.heroLevel - this.waveStartCount;
        // Clamped so the clock shows 00:00 rather than a negative time on the tick that completes
        // the level.
        if (seconds < 0) {
            seconds = 0;
        }
        GameController.getInstance().hud.clockLabel.setText(formatTime(seconds));
    }

    /**
     * Zero-pads both fields to two digits: 125 seconds gives 2 minutes and 5 seconds, so "02:05";
     * minutes above 99 print in full.
     */
    public String formatTime(int seconds) {
        StringBuffer buffer = new StringBuffer();
        int minutes = seconds / 60;
        seconds %= 60;
        if (minutes < 10) {
            buffer.append('0');
        }
        buffer.append(minutes);
        buffer.append(":");
        if (seconds < 10) {
            buffer.append('0');
        }
        buffer.append(seconds);
        return buffer.toString();
    }
}
