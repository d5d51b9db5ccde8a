/*
 * Plays a staged death sequence over a background sprite and six blood sprites, driven by a phase
 * number that the child node's update callback checks each frame. startDeath enters phase 0, which
 * fades the background in. If gold is at least 5, it then sends message 0 and waits in phase 1.
 * Otherwise it shows the failure screen and enters phase 2, which fades the blood in. Phase 2 then
 * hides the HUD, scope and view, shows the score, saves and drops to idle phase 3.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.core.event.UpdateCallback;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.gunzombie.GameSettings;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.gun.scope.GameController;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;

public class DeathEffect {

	public Node rootNode;
	public Node childNode;

	public Sprite bgSprite;
	public Sprite blood1;
	public Sprite blood2;
	public Sprite blood3;
	public Sprite blood4;
	public Sprite blood5;
	public Sprite blood6;

	public int frameTick;

	/**
	 * These are tick counts: phase 0 fades over PHASE1_END ticks, and phase 2 fades the blood over
	 * PHASE2_END ticks and finishes after PHASE3_END ticks.
	 */
	public float PHASE1_END = 50;
	public float PHASE2_END = 25;
	public float PHASE3_END = 75;
	/**
	 * 3 is idle: the updates run from the battle's start, and startDeath moves to phase 0.
	 */
	public int phase = 3;

	public DeathEffect(Node parent) {
		// The background and the blood sit on separate nodes, so the blood group can be faded
		// through childNode's colour alone.
		rootNode = parent.createChild();

		childNode = rootNode.createChild();

		bgSprite = new Sprite();
		blood1 = new Sprite();
		blood2 = new Sprite();
		blood3 = new Sprite();
		blood4 = new Sprite();
		blood5 = new Sprite();
		blood6 = new Sprite();

		rootNode.addChild(bgSprite);

		childNode.addChild(blood1);
		childNode.addChild(blood2);
		childNode.addChild(blood3);
		childNode.addChild(blood4);
		childNode.addChild(blood5);
		childNode.addChild(blood6);

		childNode.setOnUpdate(new UpdateCallback() {
			@Override
			public void onUpdate() {
				float progress;
				switch (phase) {
				case 0:
					// frameTick rises before the test, so ticks 1 to 50 fade the background in
					// (tick 10 gives alpha 0.2) and tick 51 makes the choice.
					frameTick++;
					if (frameTick <= PHASE1_END) {
						progress = frameTick / PHASE1_END;
						if (progress < 0) {
							progress = 0;
						}
						bgSprite.setColor(1, 1, 1, progress);
					} else {
						if (GameData.gold >= 5) {
							GameSettings.handler.sendEmptyMessage(0);
							// Phase 1 does nothing each tick, so the effect stays there until
							// something calls setPhase again.
							setPhase(1);
						} else {
							SoundEffects.playRandomOfTwo(422, 422);
							GameManager.sceneContext.handler.activeMode
									.showFailureScreen();
							setPhase(2);
						}
					}
					break;
				case 1:
					break;
				case 2:
					// setPhase reset frameTick to 0, so blood alpha goes from 0 at tick 0 to 1 at
					// tick 25. It then holds while the count runs on to 76, which ends the phase.
					if (frameTick <= PHASE2_END) {
						progress = frameTick / PHASE2_END;
						if (progress < 0) {
							progress = 0;
						} else if (progress > 1) {
							progress = 1;
						}
						childNode.setColor(1, 1, 1, progress);
					}
					if (frameTick > PHASE3_END) {
						GameController.getInstance().hud.hudLayer.setVisible(false);
						GameController.getInstance().scope.sceneRoot.setVisible(false);
						GameManager.resources.viewA.setVisible(false);
						GameController.getInstance().showScore(5, 3);
						GameManager.sceneContext.handler.activeMode
								.saveGame();
						rootNode.setVisible(false);
						setPhase(3);
					} else {
						frameTick++;
					}
				case 3:
				default:
					break;
				}
			}
		});
		// Stays hidden until startDeath makes it visible.
		rootNode.setVisible(false);
	}

	public void setPhase(int p) {
		phase = p;
		frameTick = 0;
	}

	public void startDeath() {
		setPhase(0);
		rootNode.setVisible(true);
		childNode.setColor(1, 1, 1, 0);
		bgSprite.setScale(400);
		bgSprite.setColor(1, 1, 1, 0);
		positionSprites();
		frameTick = 0;
	}

	public void loadTextures() {
		bgSprite.setTexture(SpriteManager.getInstance().getGameSprite("die_bg"));
		bgSprite.setScale(400);

		TextureRegion bloodTexture = SpriteManager.getInstance().getGameSprite("stick_attack_blood");
		blood1.setTexture(bloodTexture);
		blood2.setTexture(bloodTexture);
		blood3.setTexture(bloodTexture);
		blood4.setTexture(bloodTexture);
		blood5.setTexture(bloodTexture);
		blood6.setTexture(bloodTexture);

		// All six blood sprites share one texture region and differ only by scale and position.
		blood1.setScale(1.5f);
		blood2.setScale(1.5f);

		blood3.setScale(1.2f);
		blood4.setScale(1.2f);
		blood5.setScale(0.3f);
		blood6.setScale(0.3f);
	}

	public void positionSprites() {
		// The background sits at (427, 240), half of 854 and half of 480. The blood y values are
		// written as 530 minus an offset.
		bgSprite.moveTo(427, 480 / 2);

		blood1.moveTo(418, 530 - 280);
		blood2.moveTo(468, 530 - 330);
		blood3.moveTo(326, 530 - 410);
		blood4.moveTo(229, 530 - 140);
		blood5.moveTo(716, 530 - 230);
		blood6.moveTo(692, 530 - 480);
	}
}
