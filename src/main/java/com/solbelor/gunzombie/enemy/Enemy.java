/*
 * A thrown-object enemy run as a state machine by its sprite's update callback. State 0 flies on
 * the spawn velocity until it is high in the world or low on screen, then retargets. State 1 flies
 * toward a fixed point until z passes -0.3, then calls onThrow. State 2 hides the sprite and parks
 * in state 3. State 4 is entered once health reaches zero; onDeath then runs once and
 * onDeathFinished on every tick after. spawn resets the enemy and starts the flight, and onTouch
 * hit-tests the current frame's shape. The constructor calls the subclass hooks in the order
 * createParts, initModel, onCreate.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.core.event.UpdateCallback;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.core.scene.node.sprite.frame.FrameType;
import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.stage.StageSpawner;
import com.solbelor.glengine3d.math.vector.Vector2;

public abstract class Enemy extends Actor {
	public int state;
	public int stateTimer;

	public int kind;

	public FrameAnimation velocity2;
	public FrameAnimation acceleration2;
	public FrameAnimation knockback;

	public float throwForce;
	public int armor;
	public boolean flashing;
	public int flashTimer;
	public int flashDuration = 3;

	public FrameType material2;
	
	public Vector2 throwStart;
	public Vector2 throwTarget;
	public int serialId;

	public static int instanceCount = 0;

	public Enemy() {
		this.renderLayer = 1;
		this.material2 = new FrameType(0);
		
		this.sprite = new Node();
		this.sprite.setUpdateCallback(new UpdateCallback() {
			@Override
			public void onUpdate() {
				update();
			}
		});
		this.effectSprite = new Node();
		throwStart = new Vector2();
		throwTarget = new Vector2();
		createParts();
		initModel();

		// initModel must have assigned model by now. speed is taken from the model height and
		// later divides depthScale in updateLabel.
		this.speed = this.model.getHeight();
		this.sprite.addChild(this.model);
		sprite.addChild(effectSprite);
		this.serialId = instanceCount;
		instanceCount++;
		onCreate();
	}

	public void update() {
		switch (this.state) {
		case 0:
			applyVelocity();

			// once high enough, turn around and fly toward the player
			if (this.position.y > 2.5F || this.screenY > 500.0F) {
				
				this.state = 1;

				// The new velocity points from the current position to (0, 0.4, 3) and keeps the
				// magnitude throwForce that spawn stored. Example: from (0, 2.6, -5) the direction
				// is (0, -2.2, 8), which normalizes to about (0, -0.265, 0.964) before scaling.
				this.throwStart.set(this.position.x, this.position.y,
						this.position.z);
				this.throwTarget.set(0.0F, 0.4F, 3.0F);

				this.velocity.sub(this.throwTarget, this.throwStart);
				this.velocity.normalize();
				this.velocity.scale(this.throwForce);
			}
			project(Camera.getInstance());
			updateLabel();
			break;
		case 1:
			applyVelocity();
			project(Camera.getInstance());
			updateLabel();
			// Leaves the flight once z passes -0.3; onThrow runs exactly once, because the state
			// changes first.
			if (this.position.z > -0.3F) {
				this.state = 2;

				onThrow();

			}
			break;
		case 2:
			// State 2 lasts a single update, then the enemy stays hidden and idle in state 3.
			this.state = 3;
			setActive(false);
			this.stateTimer = 0;
			break;
		case 3:
			break;
		case 4:
			onDeathFinished();
			break;
		default:
			break;
		}

		// restore the normal color after a hit flash
		if (this.flashing) {
			this.flashTimer += 1;
			if (this.flashTimer >= this.flashDuration) {
				this.flashing = false;
				this.flashTimer = 0;
				this.model.setColor(1.0F, 1.0F, 1.0F, 1.0F);
			}
		}
		// Checked after the switch, so a kill made in onTouch is picked up on the next update. The
		// state != 4 test keeps onDeath from running more than once.
		if (this.health <= 0 && this.state != 4) {
			this.state = 4;
			onDeath();
		}
	}

	public abstract void initModel();

	public abstract void onThrow();

	public abstract void onDeathFinished();

	public abstract void onDeath();

	public abstract void createParts();

	public abstract void onCreate();

	public void loadStats() {
		// A kind other than 0 or 1 keeps the health and armor it already had.
		switch (this.kind) {
		case 0:
			this.health = GameBalance.getTotalHealth();
			this.armor = GameBalance.getLevelBonus();
			break;
		case 1:
			this.health = GameBalance.getMaxEnergy();
			this.armor = GameBalance.getLevelCost();
			break;
		}
	}

	public void spawn(float x, float y, float z, float mass) {
		this.sprite.setVisible(true);
		this.sprite.reset();
		this.screenY = 0.0F;
		this.position.set(x, y, z, 1.0F);
		this.state = 0;
		this.material2.id = 1;
		this.model.setFrameType(this.material2);
		this.model.setColor(1.0F, 1.0F, 1.0F, 1.0F);

		this.throwStart.set(0.0F, 4.1F, 0.3F);
		this.throwTarget.set(x, y, z);

		// The launch velocity points from the spawn point toward (0, 4.1, 0.3) with length mass.
		// throwForce keeps mass so that state 0 can reuse the same speed when it retargets.
		this.velocity.sub(this.throwStart, this.throwTarget);
		this.velocity.normalize();
		this.velocity.scale(mass);
		this.throwForce = mass;
	}

	public void updateLabel() {
		// Example: depthScale 400 with speed (the model height) 200 gives a uniform scale of 2.
		// The screen position is then shifted by the spawner's current offset.
		this.screenSpeed = this.depthScale / this.speed;
		this.model.setUniformScale(this.screenSpeed);

		StageSpawner spawner;
		spawner = GameManager.sceneContext.handler;

		this.model.moveTo(this.screenX + spawner.getCurrentX(), this.screenY
				+ spawner.getCurrentY());
	}

	@Override
	public void takeDamage(int power, boolean showRecoil) {
		this.health -= power;
		// Always starts a recoil of strength 5, whatever showRecoil is.
		this.model.startRecoil(true, 5.0F);
	}

	@Override
	public boolean onTouch(float x, float y, int pointer, int type) {
		boolean hit = false;

		// Enemies that are hidden, idle or dying never register touches.
		if ((this.state == 4) || (this.state == 3) || (this.state == 2)) {
			return hit;
		}
		// touch point relative to the model, in model units
		float cx;
		float cy;
		// Example: x 150 with originX 100 and width 200 gives cx 0.25, and a zoom of 2 makes it
		// 0.5.
		if (this.zoom != 1.0F) {
			cx = this.zoom * (x - this.model.originX()) / this.model.getWidth();
			cy = this.zoom * (y - this.model.originY())
					/ this.model.getHeight();
		} else {
			cx = (x - this.model.originX()) / this.model.getWidth();
			cy = (y - this.model.originY()) / this.model.getHeight();
		}

		float hitX = cx + this.offsetX;
		float hitY = cy + (this.hitRadius - this.offsetY);

		int type_id = this.model.currentFrameType().id;
		int frame_id = 0;
		if (this.model.currentFrame != null) {
			frame_id = this.model.currentFrame.getIndex();
		}
		// The hit shape is picked by kind, the model's current frame type id and its frame index;
		// frame 0 is used when no frame is set.
		hit = GameManager.resources.sceneEffects.selectPart(1, this.kind).getFrame(type_id)
				.getFinished(frame_id).contains(hitX, hitY);

		if (hit) {
			// A hit always deals 100 damage. tint records where it landed: the world position plus
			// the normalized touch offsets scaled by a fixed factor.
			takeDamage(100, true);

			this.tint.x = (cx * 0.002915452F + this.position.x);
			this.tint.y = (cy * 0.002915452F + this.position.y);
			this.tint.z = this.position.z;
		}

		return hit;
	}

	@Override
	public void onHurt(int damage, boolean showRecoil) {
		// Tints the model red; update restores white after flashDuration updates, which is 3 by
		// default.
		this.flashing = true;
		this.flashTimer = 0;
		this.model.startRecoil(true, 3.0F);
		this.health -= damage ;
		this.model.setColor(1.0F, 0.4F, 0.4F, 1.0F);
	}

	@Override
	public String toString() {
		// Builds a three-line text with serialId, position and state.
		StringBuffer buffer = new StringBuffer();
		buffer.append("throw object: ").append(this.serialId).append("\n");
		buffer.append("position: ").append(this.position)
				.append("\n");

		buffer.append("state ").append(this.state).append("\n");
		return buffer.toString();
	}
}
