/*
 * Runs a patrol state machine for an actor that walks between ten positions in a closed ring of
 * nodes, steering each frame toward a queue of waypoints. act dispatches on state, then runs the
 * stall check, then handles an interrupt, so an interrupt overrides any state set earlier in the
 * same frame. Reaching a queued waypoint either stops the actor in state 4 or picks a random node
 * one to five steps around the ring. If the actor spends too long outside the exempt states,
 * checkStall flips the ring direction and sends it through a pause, a move to node 1 and a rest
 * before it resumes.
 */
package com.solbelor.gunzombie.ai;

import com.solbelor.gunzombie.enemy.Camera;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.glengine3d.math.vector.Vector2;

import java.util.ArrayList;

public class Wall extends ActorBehavior {
	/**
	 * Accumulated by tick and wrapped back to 0 whenever it passes threshold.
	 */
	public float timer = 0f;

	/**
	 * Set by reset to health / 5, clamped to 100..300.
	 */
	public float threshold = 100f;
	/**
	 * Signed speed along the direction to the current waypoint; it carries over between frames and
	 * is damped by damping3 in steerToward.
	 */
	public float steerAngle;
	public float steerSpeed = 1.0F;
	public float damping3 = 0.1f;
	public ArrayList<PoolNode> nodes;
	public PoolNode currentNode;

	public int stallLimit = 250;
	/**
	 * Counts frames spent outside states 1101, 1 and 14; checkStall compares it with stallLimit.
	 */
	public int idleCounter = 0;
	public int phaseDuration = 50;
	/**
	 * When true, advanceToNextNode walks next links instead of prev links; it is toggled on each
	 * stall.
	 */
	public boolean reverseDirection = false;
	/**
	 * Set by reset so the next act call clears the queue and restarts from state 0.
	 */
	public boolean needsRebuild;
	boolean interrupted;

	public static final float[] yLevels = { -2.0F, -5.0F, -10.0F, -15.0F };

	public static final float[] xOffsets = { 1.5F, 0.0F, -1.5F };

	// ring of patrol positions as (x, z)
	public float[][] waypointOffsets = {
			{ -1.5F, -2.0F }, { 0.0F, -2.0F },
			{ 1.5F, -2.0F }, 
			{ 1.5F, -5.0F }, { 1.5F, -10.0F },
			{ 1.5F, -15.0F }, 
			{ 0.0F, -15.0F }, { -1.5F, -15.0F },
			{ -1.5F, -10.0F }, { -1.5F, -5.0F },
	};

	/**
	 * Waypoint queue; index 0 is the current steering target and is removed when the actor reaches
	 * it.
	 */
	public ArrayList<Waypoint> pendingMoves = new ArrayList<Waypoint>();

	/**
	 * Vector from the actor to the queue head, captured when that head is set; it is compared with
	 * heading to detect an overshoot.
	 */
	public Vector2 targetOffset = new Vector2();
	public Vector2 heading = new Vector2();

	public Wall() {
		this.kind = 3;
		this.buildNodeRing();
	}

	/**
	 * Creates one node per waypointOffsets row, links each node to the next and the last back to
	 * the first, and starts at index 6, the (0, -15) position.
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
		// reset sets state 12, which has no case, plus this flag; the first act after reset clears
		// the queue, hops to a new node and enters state 0.
		if (this.needsRebuild) {
			this.pendingMoves.clear();
			this.restart();
			this.needsRebuild = false;
		}

		switch (this.state) {
		// Rest after the stall route: after 20 frames, go back to node 6 at (0, -15), clear the
		// red tint and resume roaming in state 1102.
		case 1:
			this.stateTimer++;
			if (this.stateTimer > 20) {
				this.timer = 0;

				player.model.currentFrame.restart();

				this.moveToNode(6);

				this.setState(1102);

				this.player.setTint(1f, 1f, 1f, 1f);
			}
			break;
		case 2:
			this.settle();
			break;
		case 14:
			// followQueue sets state 4 on arrival, but the setState(1) that follows overrides it.
			if (this.followQueue(this.player.dragFactor * 0.6F, true, 0.2F, 0.040000003F)) {
				this.setState(1);
				this.player.playAnimation(7);
			}

			break;
		case 1102:
			// While stunned, the actor neither moves nor advances stateTimer. With shouldStop
			// false, reaching a waypoint picks the next node, so the actor keeps roaming until the
			// 200-frame check.
			if (!this.player.stunned) {
				this.followQueue(this.player.dragFactor * 2.0F, false, 0.5F, 0.25F);

				this.stateTimer++;
				if (this.stateTimer >= 200) {
					if (Math.random() > 0.5D) {
						this.player.playAnimation(2);
						this.setState(4);
					} else {
						this.setState(1104);
						this.queueMoveTo(0.0F, -5.0F);
					}
				}
			}
			break;

		// Stall pause: wait phaseDuration frames, then head for node 1 at (0, -2).
		case 1101:
			this.stateTimer++;
			if (this.stateTimer > this.phaseDuration) {

				moveToNode(1);
				setState(14);

			}
			break;

		case 1103:
			this.stateTimer++;
			if (this.stateTimer > 60) {
				// Node 4 is (1.5, -10).
				this.moveToNode(4);

				this.setState(1102);

				this.player.playAnimation(0);
			}

			break;
		case 1104:
			// On arrival, followQueue's setState(4) is overridden by 1103.
			if (this.followQueue(0.5F, true, 0.2F, 0.040000003F)) {
				this.setState(1103);
				this.player.playAnimation(2);
			}
			break;

		// Roam until arrival sets state 4; after 100 frames here, head for (0, -5) instead.
		case 0:
			if (!this.player.stunned) {
				this.followQueue(this.player.dragFactor, true, 0.2F, 0.040000003F);
			}
			this.stateTimer++;
			if (this.stateTimer > 100) {
				this.setState(1104);
				this.queueMoveTo(0.0F, -5.0F);
			}
			break;

		// After 10 frames, hop to a new node; a random value above 0.8 (about 20%) roams with
		// stopping in state 0, otherwise the actor roams without stopping in 1102.
		case 4:
			this.stateTimer++;
			if (this.stateTimer > 10) {
				this.advanceToNextNode();
				this.player.playAnimation(0);
				if (Math.random() > 0.8F) {
					this.setState(0);
				} else {
					this.setState(1102);
				}
			}
			break;

		case 6:
			this.stateTimer++;
			if (this.stateTimer > 10) {
				this.moveToNode(6);
				this.setState(1102);
			}
			break;

		default:
			break;
		}

		this.checkStall();

		// Checked after the switch and the stall check, so an interrupt wins over any state change
		// made this frame.
		if (this.interrupted) {
			this.setState(6);
			this.interrupted = false;
			this.player.setTint(1f, 1f, 1f, 1f);

			this.player.model.currentFrame.restart();
		}

		this.tickRecoil();
	}

	/**
	 * States 1101, 1 and 14 form the stall route and state 2 cannot trigger it, so a stall never
	 * restarts itself. idleCounter still counts in state 2. With stallLimit 250, the counter must
	 * read 251 at the check, so the route starts on the 252nd counted frame.
	 */
	public void checkStall() {
		if ((this.idleCounter > this.stallLimit) && (this.state != 1101) && (this.state != 2)
				&& (this.state != 1) && (this.state != 14)) {
			this.reverseDirection = !this.reverseDirection;

			SoundEffects.playSoundEffect(411);
			this.setState(1101);
			this.player.playAnimation(2);
			this.player.setTint(1f, 0.6f, 0.6f, 1f);

			this.idleCounter = 0;
		}
		if ((this.state == 1101) || (this.state == 1) || (this.state == 14)) {
		} else {
			this.idleCounter++;
		}
	}

	/**
	 * Replaces the queue with one active waypoint at the node's position and makes that node
	 * current, so later hops start from it.
	 */
	public void moveToNode(int nodeIndex) {
		this.pendingMoves.clear();
		this.currentNode = this.nodes.get(nodeIndex);
		this.addMoves(this.currentNode.offsetX, this.currentNode.offsetY, 0);

		this.updateTargetOffset();

		this.player.playAnimation(0);
	}

	/**
	 * Targets an arbitrary (x, z) and leaves currentNode unchanged, so the next hop still starts
	 * from the last node.
	 */
	public void queueMoveTo(float x, float z) {
		this.pendingMoves.clear();
		this.addMoves(x, z, 0);
		this.updateTargetOffset();

		this.player.playAnimation(0);
	}

	@Override
	public void reset() {
		this.timer = 0;
		this.steerAngle = 0;
		this.needsRebuild = true;
		this.stateTimer = 0;

		this.setState(12);

		this.player.model.setAlpha(1);

		player.playAnimation(0);

		// Example: health 1000 gives 200; 2000 gives 400, clamped to 300; 200 gives 40, raised to
		// 100.
		this.threshold = (this.player.health / 5);
		if (this.threshold < 100.0F) {
			this.threshold = 100.0F;
		} else if (this.threshold > 300.0F) {
			this.threshold = 300.0F;
		}
		this.interrupted = false;
	}

	@Override
	public void tick(int elapsedTime) {
		if (!this.interrupted) {
			this.timer += elapsedTime;
			if (this.timer > this.threshold) {
				this.timer = 0;
			}
		}
	}

	public void restart() {
		this.advanceToNextNode();
		this.setState(0);
	}

	/**
	 * Returns false on an empty queue. When the actor is within the per-axis thresholds of the
	 * head, the head is removed. An active head ends the call with true after stopping or hopping,
	 * and no movement is applied on that frame. An inactive head lets steering continue toward the
	 * next entry in the same frame. Otherwise the method steers, applies velocity and re-projects
	 * through the camera.
	 */
	public boolean followQueue(float maxMoveSpeed, boolean shouldStop, float arriveThresholdX, float arriveThresholdY) {
		if (this.pendingMoves.size() > 0) {
			boolean arrivedAtTarget = false;

			Waypoint target = this.pendingMoves.get(0);

			if (this.player.isNear(target.point, arriveThresholdX, arriveThresholdY)) {
				this.pendingMoves.remove(0);
				if (target.active) {
					arrivedAtTarget = true;
					if (shouldStop) {
						this.player.playAnimation(2);

						this.player.playAnimation(2);
						this.setState(4);
					} else {
						this.advanceToNextNode();
					}
					return arrivedAtTarget;
				}
				this.updateTargetOffset();
			}
			this.steerToward(this.pendingMoves.get(0), maxMoveSpeed);

			this.player.applyVelocity();
			this.player.project(Camera.getInstance());
			this.player.updateScreenPosition();
			return arrivedAtTarget;
		}
		return false;
	}

	/**
	 * Appends without clearing, so any waypoints already queued are visited first.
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
	 * Walks 1 to 5 prev links, each count with about a 20% chance; on the 10-node ring this never
	 * lands back on the starting node.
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

		this.targetOffset.x = (nextPoint.x - this.player.position.x);
		this.targetOffset.z = (nextPoint.z - this.player.position.z);
	}

	/**
	 * Within 0.01 on both axes, it zeroes x/z velocity and returns false. Otherwise steerAngle
	 * becomes (steerAngle ± steerSpeed·dist)·damping3, clamped to ±topSpeed, and velocity is the
	 * unit direction times steerAngle. Example: from 0 at dist 2, the speed is (0 + 2)·0.1 = 0.2,
	 * then (0.2 + 2)·0.1 = 0.22 on the next frame.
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
			float dist = (float) Math.sqrt(dx * dx + dy * dy);
			this.heading.x = (target.point.x - this.player.position.x);
			this.heading.z = (target.point.z - this.player.position.z);
			// A negative dot product means the actor has passed the point captured in
			// targetOffset, so the speed is driven negative.
			if (this.isMovingTowardTarget()) {
				this.steerAngle = ((this.steerAngle + this.steerSpeed * dist) * this.damping3);
			} else {
				this.steerAngle = ((this.steerAngle - this.steerSpeed * dist) * this.damping3);
			}
			if (Math.abs(this.steerAngle) > topSpeed) {
				if (this.steerAngle > 0.0F) {
					this.steerAngle = topSpeed;
				} else {
					this.steerAngle = (-topSpeed);
				}
			}
			this.player.velocity.x = (dx * this.steerAngle / dist);
			this.player.velocity.z = (dy * this.steerAngle / dist);
			this.player.velocity.y = 0.0F;

			steered = true;
		}

		return steered;
	}

	/**
	 * y is used as the z coordinate. Mode 0 queues only the target. Mode 1 first queues an
	 * inactive corner at the current z, so the actor moves along x first. Mode 2 first queues an
	 * inactive midpoint. Any other mode queues nothing.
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
				float pivotOffset = this.player.position.x < 0.0F ? 0.3F : -0.3F;

				// The cast binds to the sum and the division is integer. Example: x -1 plus 1.5
				// gives (int) 0.5 = 0, so bX is 0 and the pivot is +0.3 because x is negative; z
				// -10 plus -2 gives -12 / 2 = -6.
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
