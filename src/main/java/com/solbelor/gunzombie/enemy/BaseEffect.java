/*
 * Base for pooled one-shot effects: the constructor has the subclass build its FrameAnimation,
 * wraps it in an EffectGroup under a plain Node and wires onFinish. show restarts the animation,
 * places and projects the effect, and updatePosition turns depth into screen scale and position;
 * on completion onFinish returns the effect to the effect pool.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.scene.node.flat.sprite.anim.AnimationListener;
import com.solbelor.glengine3d.scene.node.flat.sprite.anim.FrameType;
import com.solbelor.gunzombie.manager.GameManager;

public abstract class BaseEffect extends Actor
{

	public FrameAnimation animation;

	/**
	 * The effectPool key: 112 land, 113 hole, 114 grenade, 115 air bomb. No initializer, because
	 * createAnimation sets it from inside the super constructor.
	 */
	public int effectType;

	/**
	 * Size of the effect relative to the projected scale.
	 */
	public float sizeScale = 1.0f;

	public BaseEffect()
	{
		this.renderLayer = 3;

		this.motion = new FrameType(0, 3);

		// motion must already be set because createAnimation passes it to the new FrameAnimation;
		// onFinish, declared below, is non-null here since field initializers run before this
		// body.
		createAnimation();

		this.animation.setAnimationListener(onFinish);

		this.model = new EffectGroup(new FrameAnimation[]
		{ animation });

		this.sprite = new Node();
		this.sprite.addChild(this.model);

	}

	public AnimationListener onFinish = new AnimationListener()
	{
		@Override
		public void onComplete()
		{
			// Hidden and detached before recycling, so a reused effect stays off screen until show
			// makes it visible again.
			sprite.setVisible(false);
			sprite.detach();
			GameManager.resources.effectPool.recycle(BaseEffect.this);
		}
	};

	public void show(float x, float y, float z)
	{
		this.model.setFrameType(motion);
		this.speed = model.getHeight();

		updateSpeed();

		setPosition(x, y, z);

		this.project(Camera.getInstance());
		updatePosition();

		this.sprite.setVisible(true);
	}

	public FrameType motion;

	public abstract void createAnimation();

	@Override
	public void onHurt(int sprite, boolean strike)
	{
	}

	@Override
	public void takeDamage(int damage, boolean strike)
	{
	}

	@Override
	public boolean onTouch(float x, float y, int i, int w)
	{
		return false;
	}

	public void updatePosition()
	{
		// Example: depthScale 120 over a speed of 200 gives 0.6, and a sizeScale of 1.92 makes the
		// model scale 1.152.
		screenSpeed = (depthScale / (this.speed));
		
		this.model.setUniformScale(this.screenSpeed * this.sizeScale);
		
	    this.model.moveTo(this.screenX + GameManager.sceneContext.handler.getCurrentX(), 
	            GameManager.sceneContext.handler.getCurrentY() + this.screenY);
	}
}
