/*
 * Holds the shared state of objects that move in world space and are drawn on screen.
 * applyVelocity moves the position by the velocity, accelerate adds acceleration to the velocity,
 * and project turns the position into screen coordinates and a depth-based scale through the
 * camera. Subclasses supply damage, hurt and touch handling. compareTo delegates to compareDepth
 * so actors can be sorted for drawing. Every constructor takes its instanceId from the static
 * counter and then increments it.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.glengine3d.math.geom.Point3;
import com.solbelor.glengine3d.math.vector.Vector2;
import com.solbelor.glengine3d.math.vector.Vector3;
import com.solbelor.glengine3d.math.vector.Vector32;

public abstract class Actor implements Comparable {
	/**
	 * Shared by all actors and never reset here, so ids keep growing across the whole run.
	 */
	public static int createdCount = 0;
	public Node sprite;
	public Node effectSprite;
	public EffectGroup model;
	public Sprite material;
	public int zOrder;
	public int renderLayer;
	public int health;
	public int attackPower;
	public float speed;
	public float scaledSpeed;
	public float normalizedSpeed;
	public float screenSpeed;
	public boolean active = true;

	public float screenX;
	public float screenY;
	public float depthScale;

	public float offsetX;
	public float offsetY;
	public float offsetZ;
	public float hitRadius;
	public float scaleX = 1.0F;
	public float scaleY = 1.0F;
	public float scaleZ = 1.0F;
	public float zoom = 1.0F;
	public float alpha = 1.0F;
	public Vector2 tint;
	public int instanceId;
	public Vector3 position;
	public Vector3 screenPosition;
	public Vector32 velocity;
	public Vector32 acceleration;
	public Vector32 gravity;

	@Override
	public int compareTo(Object another) {
		return compareDepth((Actor) another);
	}

	public Actor() {
		this.instanceId = createdCount;
		createdCount += 1;
		this.position = new Vector3();
		this.screenPosition = new Vector3();
		this.velocity = new Vector32();
		this.acceleration = new Vector32();
		this.gravity = new Vector32();
		this.tint = new Vector2();
	}

	public void updateSpeed() {
		// Example: speed 686 gives normalizedSpeed 2, and with scaleX 1.5 scaledSpeed becomes 3.
		// project passes scaledSpeed to the camera as the cap for depthScale, so call this again
		// after changing speed or scaleX.
		this.normalizedSpeed = (this.speed / 343.0F);
		this.scaledSpeed = (this.normalizedSpeed * this.scaleX);
	}

	public void setPosition(float px, float py, float pz) {
		// w is set to 1 so that the camera's divide by w in projectPoint gives the projected
		// point.
		this.position.set(px, py, pz, 1.0F);
	}

	public void applyVelocity() {
		this.position.x += this.velocity.x;
		this.position.y += this.velocity.y;
		this.position.z += this.velocity.z;
	}

	public void sink() {
		// Lowers z by a fixed 0.12 on each call, with no lower limit.
		this.position.z -= 0.12F;
	}

	public void accelerate() {
		this.velocity.x += this.acceleration.x;
		this.velocity.y += this.acceleration.y;
		this.velocity.z += this.acceleration.z;
	}

	public void project(Camera view) {
		// The screen point comes from the view that is passed in, but depthScale always comes from
		// the Camera singleton.
		view.projectPoint(this.position, this.screenPosition);
		this.screenX = this.screenPosition.x;
		this.screenY = this.screenPosition.y;
		this.depthScale = Camera.getInstance().distanceScale(this.position,
				this.scaledSpeed);
	}

	public void setActive(boolean value) {
		// The sprite must already exist, because it is dereferenced before the flag is stored.
		this.sprite.setVisible(value);
		this.active = value;
	}

	public abstract void takeDamage(int paramInt, boolean paramBoolean);

	public abstract void onHurt(int paramInt, boolean paramBoolean);

	public abstract boolean onTouch(float paramFloat1, float paramFloat2,
			int paramInt1, int paramInt2);

	// Visible actors sort after hidden ones; visible ones are ordered by depth.
	public int compareDepth(Actor other) {
		// result starts at 1, which covers two cases: this actor is visible and the other is
		// hidden, or both are visible and this z is greater. Example: both visible with z 1 and 2
		// gives -1, and equal z gives 0.
		int result = 1;
		if (this.sprite.isVisible()) {
			if (other.sprite.isVisible()) {
				if (!(this.position.z > ((Actor) other).position.z)) {
					if (this.position.z != other.position.z) {
						result = -1;
					} else {
						result = 0;
					}
				}
			}
		} else if (other.sprite.isVisible()) {
			result = -1;
		} else {
			result = 0;
		}
		return result;
	}

	public boolean isNear(Point3 p, float near, float thr) {
		float dx = this.position.x - p.x;
		float dy = this.position.y - p.y;
		float dz = this.position.z - p.z;
		// The per-axis box test rejects far points cheaply before the squared distance is
		// computed. thr is compared with the squared distance, so for a radius r pass r*r.
		// Example: dx 0.3, dy 0.4, dz 0 gives d 0.25, which is near for thr 0.3 when near is above
		// 0.4.
		if ((Math.abs(dx) < near) && (Math.abs(dy) < near)
				&& (Math.abs(dz) < near)) {
			float d = dx * dx + dy * dy + dz * dz;
			if (d < thr) {
				return true;
			}
		}
		return false;
	}

	public void playEffect(float cx, float cy, float scale, int type, int id) {
		// Actors without an effect node skip the effect. Otherwise the pooled effect is attached
		// under effectSprite before show runs.
		if (this.effectSprite != null) {
			BaseEffect effect = GameManager.resources.effectPool.obtainEffect(id, type);
			this.effectSprite.addChild(effect.sprite);
			effect.show(cx, cy, scale);
		}
	}

}
