/*
 * Floating headshot label: each update moves the sprite 2.5 along y and later fades it, then
 * detaches it and returns it to the zombie pool; reset readies a pooled instance for reuse.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;

public class HeadshotEffect
{
	public int age = 0;

	public Sprite sprite;

	public void reset()
	{
		age = 0;
		sprite.reset();
		sprite.setVisible(true);
	}

	public HeadshotEffect()
	{
		this.sprite = new Sprite();
		this.sprite.setVisible(false);
		reloadSprite();
		this.sprite.setUpdateListener(new UpdateListener()
		{

			@Override
			public void onUpdate()
			{
				age++;
				sprite.translate(0, 2.5f);
				// rises for 10 frames, then fades out over the next 10
				if (age >= 10)
				{
					// Age 15 gives 0.5, age 20 gives 0, and age 21 gives -0.1, which detaches and
					// recycles on the 21st update.
					float alpha = (20 - age) / 10f;

					if (alpha < 0)
					{
						sprite.detach();

						GameManager.resources.zombiePool
								.recycle(HeadshotEffect.this);
						alpha = 0;
					}
					else
					{
						if (alpha > 1)
						{
							alpha = 1;
						}
					}

					sprite.setColor(1, 1, 1, alpha);
				}

			}
		});

		this.sprite.setUniformScale(0.8f);
	}

	public void reloadSprite()
	{
		this.sprite.setTexture(SpriteManager.getInstance().getGameSprite("headshot"));
	}
}
