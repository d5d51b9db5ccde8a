/*
 * Base for visual effects that hang a model under their own root node. The constructor calls the
 * subclass build() and then attaches model, so build must assign model. play calls prepare first,
 * then scales, moves, sets the frame type and shows the model; update is left to subclasses.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.core.scene.node.sprite.frame.FrameType;

public abstract class Effect {
	public EffectGroup model;
	public FrameAnimation transform;
	public float offsetX;
	public float offsetY;
	protected FrameType material;
	public Node sprite;

	public Effect() {
		this.material = new FrameType(0);
		this.sprite = new Node();
		build();
		this.sprite.addChild(this.model);
	}

	public void play(float cx, float cy, float cosT, float sinT, float velocity,
			float maxSpeed) {
		prepare();
		// Example: velocity 10 with maxSpeed 20 gives scale 0.5, and with cosT 1 and sinT 0 the
		// model moves to (cx + 10, cy). y is subtracted, so a positive sinT moves it up the
		// screen.
		this.model.setScale(velocity / maxSpeed);
		this.model.moveTo(cx + velocity * cosT, cy - velocity * sinT);
		this.model.setFrameType(this.material);
		this.model.setVisible(true);
	}

	public abstract void update();

	protected abstract void build();

	public abstract void prepare();
}
