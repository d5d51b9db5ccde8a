/*
 * Moves an actor along whatever velocity it already has (nothing here sets it) and re-projects its
 * screen position each frame. Once its z reaches GameSettings.minY it turns reddish. Once z
 * reaches GameSettings.startX it is deactivated and hidden, its damage is taken from the player's
 * health, and a random item spawns.
 */
package com.solbelor.gunzombie.ai;

import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.enemy.Camera;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.data.GameData;

public class RetreatBehavior extends ActorBehavior {
	public RetreatBehavior() {
		this.kind = 8;
	}

	@Override
	public void tick(int elapsedTime) {
	}

	@Override
	public void act() {
		switch (this.state) {
		case 0:
			this.player.applyVelocity();
			this.player.project(Camera.getInstance());
			this.player.updateScreenPosition();
			if (player.position.z >= GameSettings.minY) {
				this.setState(17);
			}
			break;
		case 17:
			this.player.setTint(1f, 0.6f, 0.6f, 1f);
			this.player.applyVelocity();
			this.player.project(Camera.getInstance());
			this.player.updateScreenPosition();
			if (this.player.position.z >= GameSettings.startX) {
				this.player.active = false;
				this.player.health = 0;
				this.player.sprite.setVisible(false);

				// Leaving state 17 before applying the penalty means later act calls fall to the
				// default case, so the damage and the item spawn happen only once.
				this.setState(21);

				GameData.addHealth(-player.damage);
				GameManager.sceneContext.handler.spawnRandomItem();
			}
			break;
		case 2:
			this.handleDeath();
			break;
		default:
			break;
		}
		this.tickRecoil();

	}

	@Override
	public void reset() {
		this.stateTimer = 0;

		this.setState(0);
		this.player.model.setAlpha(1f);
		player.playAnimation(0);
	}

}
