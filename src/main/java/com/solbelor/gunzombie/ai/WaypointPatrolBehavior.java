/*
 * Runs a patrol state machine for an actor that roams a closed ring of twelve positions, steering
 * along a waypoint queue each frame. It periodically spawns an Enemy at a position derived from
 * the actor's touch offset. act dispatches on state, then runs the stall check, then handles an
 * interrupt, so the interrupt wins. A stall flips the ring direction and sends the actor to node
 * 10; after a pause it calls prepareAttack, spawns the enemy into the active mode, waits 50 frames
 * and returns to roaming from a random node. steerToward turns distance into a damped, clamped
 * speed carried in steerSpeed.
 */
package com.solbelor.gunzombie.ai;

import android.util.FloatMath;

import com.solbelor.gunzombie.enemy.Camera;
import com.solbelor.gunzombie.enemy.Enemy;
import com.solbelor.gunzombie.enemy.EnemyFactory;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.glengine3d.math.vector.Vector2;
import com.solbelor.glengine3d.math.vector.Vector3;

import java.util.ArrayList;

public class WaypointPatrolBehavior extends ActorBehavior {
	/**
	 * Accumulated by tick and wrapped to 0 past threshold; it is also zeroed on each spawn.
	 */
	public float timer = 0f;

	public float threshold = 100f;
	/**
	 * Signed speed along the direction to the queue head; it carries over between frames and is
	 * damped by damping2.
	 */
	public float steerSpeed;
	public float steerGain = 1f;
	public float damping2 = 0.1f;
	public ArrayList<PoolNode> nodes;
	public PoolNode currentNode;

	public int stallLimit = 250;
	/**
	 * Counts frames spent outside states 1101, 1, 14 and 1105; checkStall starts the stall route
	 * once it exceeds stallLimit.
	 */
	public int idleCounter = 0;
	public int phaseDuration = 50;
	/**
	 * Makes hops follow next links instead of prev links; it is flipped on each stall.
	 */
	public boolean reverseDirection = false;
	public boolean needsRebuild;
	boolean interrupted;

	// ring of patrol positions as (x, z)
	public float[][] waypointOffsets = {
			{ -1.5f, -4f }, { 0f, -4f }, { 1.5f, -4f }, 
			{ 1.5f, -5f }, { 1.5f, -10f }, { 1.5f, -15f }, 
			{ 0f, -15f }, { -1.5f, -15f }, { -1.5f, -10f }, 
			{ -1.5f, -5f }, { 0f, -10f }, { 0f, -5f }, 
	};

	/**
	 * Waypoint queue whose head is the steering target; the head is removed on arrival.
	 */
	public ArrayList<Waypoint> pendingMoves = new ArrayList<Waypoint>();

	/**
	 * Vector to the queue head, captured when the head is set; its dot product with heading turns
	 * negative after an overshoot.
	 */
	public Vector2 targetOffset = new Vector2();
	public Vector2 heading = new Vector2();

	public WaypointPatrolBehavior() {
		this.kind = 7;
		this.buildNodeRing();
	}

	/**
	 * Builds twelve nodes from waypointOffsets, links each node to the next and the last back to
	 * the first, and starts at node 6, (0, -15).
	 */
	public void buildNodeRing() {
		this.nodes = new ArrayList<PoolNode>();
		int total = waypointOffsets.length;
		for (int i = 0; i < total; ++i) {
			PoolNode n = new PoolNode();
			n.offsetX = this.waypointOffsets[i][0];
			n.offsetY = this.waypointOffsets[i][1];
			this.nodes.add(n);
		}

		for (int i = 0; i < total; ++i) {
			if (i != total - 1) {
				this.nodes.get(i).link(this.nodes.get(i + 1));
			} else {
				this.nodes.get(i).link(this.nodes.get(0));
			}
		}

		this.currentNode = this.nodes.get(6);
	}

	@Override
	public void act() {
		// reset leaves state 12, which has no case; the first act afterwards clears the queue,
		// hops to a new node and enters state 0.
		if (this.needsRebuild) {
			this.pendingMoves.clear();
			this.restart();
			this.needsRebuild = false;
		}

		switch (state) {
		case 2:
			this.settle();
			break;
		case 0:

			// A stunned actor stays put, but stateTimer still runs, so after 150 frames it heads
			// for (0, -5) anyway.
			if (!this.player.stunned) {

				this.followQueue(this.player.dragFactor, true, 0.20f, 0.040000003F);
			}

			this.stateTimer++;
			if (this.stateTimer > 150) {
				this.setState(1104);
				this.queueMoveTo(0f, -5f);
			}
			break;

		case 6:
			this.stateTimer++;
			// Recovery from an interrupt: after 10 frames, go to node 6 and roam.
			if (this.stateTimer > 10) {
				this.moveToNode(6);
				this.setState(1102);
			}
			break;

		case 4:
			this.stateTimer++;
			if (this.stateTimer > 10) {
				this.advanceToNextNode();
				this.player.playAnimation(0);
				// A random value above 0.8 (about 20%) roams with stopping in state 0; otherwise
				// the actor roams without stopping in 1102.
				if (Math.random() > 0.8f) {
					this.setState(0);
				} else {
					this.setState(1102);
				}

			}
			break;

		case 1105:
			// Stall route: move to node 10 at speed 0.5; on arrival, followQueue's setState(4) is
			// overridden by 1101.
			if (this.followQueue(0.5f, true, 0.20f, 0.040000003F)) {
				this.setState(1101);

				this.player.playAnimation(2);
			}
			break;

		case 1101:
			this.stateTimer++;
			if (this.stateTimer > this.phaseDuration) {

				this.player.prepareAttack();
				this.setState(7);

				// The enemy is obtained for this actor and placed relative to its position below.
				Enemy e = EnemyFactory.getInstance().obtainEnemyFor(this.player);

				Vector3 v = this.player.position;

				// screen-space aim offset converted to world units
				float dx = (this.player.touchX - this.player.offsetX) / 343f;
				// The operands are in the opposite order to dx, so the screen y offset enters with
				// its sign reversed. Example: touchX 500 and offsetX 157 give dx = 343 / 343 = 1
				// world unit.
				float dy = (this.player.offsetY - this.player.touchY) / 343f;

				float xx = dx + v.x;
				float yy = dy + v.y;
				float zz = v.z;

				this.timer = 0;

				// Spawned at the actor's z, with the aim offset added to x and y.
				e.spawn(xx, yy, zz, 0.2f);

				GameManager.sceneContext.handler.activeMode
						.addActor(e);

				// Reset after setState(7) so that state 7's 50-frame wait is counted from the
				// spawn.
				this.stateTimer = 0;

			}
			break;

		case 7:
			this.stateTimer++;
			if (this.stateTimer > 50) {

				Log.print("counter > attackCounter ");

				this.player.playAnimation(0);
				this.setState(0);
				// (int)(random * 11) yields 0 to 10, so node 11 at (0, -5) is never picked here.
				this.moveToNode((int) (Math.random() * 11));

				this.player.setTint(1f, 1f, 1f, 1f);
			}
			break;

		case 1102:
			// Moves even when stunned; reaching a waypoint hops to the next node without stopping.
			this.followQueue(this.player.dragFactor, false, 0.50f, 0.25f);

			this.stateTimer++;

			// After 100 frames, half the time the actor pauses in state 4; otherwise it heads for
			// (0, -5) via 1104.
			if (this.stateTimer >= 100) {
				if ((Math.random()) > 0.5) {

					this.player.playAnimation(2);

					this.setState(4);

				}

				else {
					this.setState(1104);
					this.queueMoveTo(0f, -5f);
				}

			}
			break;
		case 1104:
			// On arrival, followQueue sets state 4, and then 1103 overrides it.
			if (this.followQueue(0.5f, true, 0.20f, 0.040000003F)) {
				this.setState(1103);

				this.player.playAnimation(2);
			}
			break;
		case 1103:

			this.stateTimer++;
			if (this.stateTimer > 50) {
				// Node 4 is (1.5, -10).
				this.moveToNode(4);

				this.setState(1102);

				this.player.playAnimation(0);
			}
			break;

		default:
			break;
		}

		this.checkStall();

		// Handled after the switch and the stall check, so it overrides this frame's state.
		if (this.interrupted) {
			this.setState(6);
			this.interrupted = false;
			this.player.setTint(1f, 1f, 1f, 1f);

			this.player.model.currentFrame.restart();
		}

		this.tickRecoil();

	}

	/**
	 * The exempt states 1101, 1, 14 and 1105 neither trigger nor count, while state 2 counts but
	 * cannot trigger. The counter resets on trigger, so about 251 counted frames separate stalls.
	 * moveToNode(10) queues (0, -10) for state 1105.
	 */
	public void checkStall() {
		if ((this.idleCounter > this.stallLimit)
				&& (this.state != 1101)
				&& (this.state != 2)
				&& (this.state != 1)
				&& (this.state != 14)
				&& (this.state != 1105)) {
			this.reverseDirection = !this.reverseDirection;

			this.setState(1105);
			this.moveToNode(10);
			this.player.playAnimation(0);
			this.player.setTint(1f, 0.6f, 0.6f, 1f);

			this.idleCounter = 0;
		}
		if ((this.state == 1101)
				|| (this.state == 1)
				|| (this.state == 14)
				|| (this.state == 1105)) {

		} else {
			this.idleCounter++;
		}
	}

	/**
	 * Clears the queue, makes the node current so later hops start there, and queues one active
	 * waypoint at its position.
	 */
	public void moveToNode(int nodeIndex) {
		this.pendingMoves.clear();

		this.currentNode = this.nodes.get(nodeIndex);
		this.addMoves(this.currentNode.offsetX, this.currentNode.offsetY, 0);

		this.updateTargetOffset();

		this.player.playAnimation(0);
	}

	/**
	 * Queues an arbitrary (x, z) without changing currentNode.
	 */
	public void queueMoveTo(float x, float z) {
		this.pendingMoves.clear();
		this.addMoves(x, z, 0);

		this.updateTargetOffset();

		this.player.playAnimation(0);
	}

	@Override
	public void reset() {
		this.timer = 0.0F;
		this.steerSpeed = 0.0F;
		this.needsRebuild = true;
		this.stateTimer = 0;

		this.setState(12);

		this.player.model.setAlpha(1.0F);

		player.playAnimation(0);

		// Example: health 1000 gives 200; 2000 gives 400, clamped to 300; 100 gives 20, raised to
		// 100.
		this.threshold = (this.player.health / 5);
		if (this.threshold < 100.0F) {
			this.threshold = 100.0F;
		} else if (this.threshold > 300.0F) {
			this.threshold = 300.0F;
		}
		this.interrupted = false;
	}

	/**
	 * While not interrupted, adds elapsedTime to timer and wraps it to 0 once it exceeds
	 * threshold.
	 */
	@Override
	public void tick(int elapsedTime) {
		if (!this.interrupted) {
			this.timer += elapsedTime;
			if (this.timer > this.threshold) {
				this.timer = 0.0F;
			}
		}
	}

	public void restart() {
		this.advanceToNextNode();
		this.setState(0);
	}

	/**
	 * Returns true only on the frame an active waypoint is reached, after either setting state 4
	 * or hopping, and no movement is applied on that frame. An inactive head is dropped and
	 * steering continues toward the next entry. An empty queue does nothing and returns false.
	 */
	public boolean followQueue(float speed, boolean willStop,
			float arriveThresholdX, float arriveThresholdY) {
		boolean nearPrior;
		if (this.pendingMoves.size() > 0) {
			nearPrior = false;

			Waypoint w = this.pendingMoves.get(0);
			if (this.player.isNear(w.point, arriveThresholdX, arriveThresholdY)) {
				this.pendingMoves.remove(0);

				if (w.active) {
					nearPrior = true;

					if (willStop) {
						this.player.playAnimation(2);

						this.setState(4);
					} else {
						this.advanceToNextNode();
					}

					return nearPrior;
				}

				this.updateTargetOffset();
			}

			this.steerToward(this.pendingMoves.get(0), speed);

			this.player.applyVelocity();
			this.player.project(Camera.getInstance());
			this.player.updateScreenPosition();
		}

		return false;
	}

	/**
	 * Appends after any waypoints already queued rather than replacing them.
	 */
	public void advanceToNextNode() {
		if (this.reverseDirection) {
			this.hopBackward();
		} else {
			this.hopForward();
		}

		this.addMoves(this.currentNode.offsetX, this.currentNode.offsetY, 0);

		this.updateTargetOffset();
	}

	/**
	 * Moves 1 to 5 prev links with about a 20% chance each; on the 12-node ring it never lands
	 * back on the start.
	 */
	public void hopForward() {
		double r = Math.random();
		if (r < 0.20000000298023224D) {
			this.currentNode = this.currentNode.prev;
		} else if (r < 0.4000000059604645D) {
			this.currentNode = this.currentNode.prev.prev;
		} else if (r < 0.6000000238418579D) {
			this.currentNode = this.currentNode.prev.prev.prev;
		} else if (r < 0.800000011920929D) {
			this.currentNode = this.currentNode.prev.prev.prev.prev;
		} else {
			this.currentNode = this.currentNode.prev.prev.prev.prev.prev;
		}
	}

	/**
	 * Same spread of 1 to 5 steps, but along next links.
	 */
	public void hopBackward() {
		double r = Math.random();
		if (r < 0.20000000298023224D) {
			this.currentNode = this.currentNode.next;
		} else if (r < 0.4000000059604645D) {
			this.currentNode = this.currentNode.next.next;
		} else if (r < 0.6000000238418579D) {
			this.currentNode = this.currentNode.next.next.next;
		} else if (r < 0.800000011920929D) {
			this.currentNode = this.currentNode.next.next.next.next;
		} else {
			this.currentNode = this.currentNode.next.next.next.next.next;
		}
	}

	/**
	 * Requires a non-empty queue, because get(0) throws otherwise.
	 */
	public void updateTargetOffset() {
		Vector2 nextPoint = this.pendingMoves.get(0).point;

		this.targetOffset.x = nextPoint.x - this.player.position.x;
		this.targetOffset.z = nextPoint.z - this.player.position.z;
	}

	/**
	 * Under 0.01 on both axes, it stops x/z motion and returns false. Otherwise steerSpeed becomes
	 * (steerSpeed ± steerGain·dist)·damping2, clamped to ±topSpeed, and velocity is the unit
	 * direction scaled by it. Example with topSpeed 0.5: dist 10 from rest gives (0 + 10)·0.1 =
	 * 1.0, which is clamped to 0.5, so velocity has length 0.5.
	 */
	public boolean steerToward(Waypoint target, float topSpeed) {
		boolean steered;
		float dx = target.point.x - this.player.position.x;
		float dy = target.point.z - this.player.position.z;

		if ((Math.abs(dx) < 0.01F) && (Math.abs(dy) < 0.01F)) {
			this.player.velocity.x = 0.0F;
			this.player.velocity.z = 0.0F;
			steered = false;
		} else {
			float dist = FloatMath.sqrt(dx * dx + dy * dy);
			this.heading.x = (target.point.x - this.player.position.x);
			this.heading.z = (target.point.z - this.player.position.z);

			// A negative dot product means the actor passed the point captured in targetOffset,
			// which drives the speed negative.
			if (this.isMovingTowardTarget()) {
				this.steerSpeed = ((this.steerSpeed + this.steerGain * dist) * this.damping2);
			} else {
				this.steerSpeed = ((this.steerSpeed - this.steerGain * dist) * this.damping2);
			}

			if (Math.abs(this.steerSpeed) > topSpeed) {
				if (this.steerSpeed > 0.0F) {
					this.steerSpeed = topSpeed;
				} else {
					this.steerSpeed = (-topSpeed);
				}
			}

			this.player.velocity.x = (dx * this.steerSpeed / dist);
			this.player.velocity.z = (dy * this.steerSpeed / dist);
			this.player.velocity.y = 0f;

			steered = true;
		}

		return steered;
	}

	/**
	 * y becomes the z coordinate. Mode 0 queues the target alone. Mode 1 first adds an inactive
	 * corner at the current z. Mode 2 first adds an inactive midpoint, truncated by integer
	 * division and shifted 0.3 away from the actor's side of x = 0. Any other mode adds nothing.
	 */
	public void addMoves(float x, float y, int mode) {
		Waypoint w;
		switch (mode) {
		case 0:
			w = new Waypoint(x, 0.0F, y, true);
			this.pendingMoves.add(w);
			break;
		case 1:
			if (this.player != null) {
				w = new Waypoint(x, 0.0F, this.player.position.z, false);
				this.pendingMoves.add(w);
				w = new Waypoint(x, 0.0F, y, true);
				this.pendingMoves.add(w);
			}
			break;
		case 2:
			if (this.player != null) {
				float pivotOffset = this.player.position.x < 0.0F ? 0.3F
						: -0.3F;
				int bX = (int) (this.player.position.x + x) / 2;
				int bY = (int) (this.player.position.z + y) / 2;
				w = new Waypoint(bX + pivotOffset, 0.0F, bY, false);
				this.pendingMoves.add(w);
				w = new Waypoint(x, 0.0F, y, true);
				this.pendingMoves.add(w);
			}
			break;
		}
	}

	@Override
	public boolean isMovingTowardTarget() {
		return this.heading.x * this.targetOffset.x + this.heading.z * this.targetOffset.z > 0.0F;
	}
}
