/*
 * Plays one short reward flash. start places the sprite near a point with a random tilt and
 * length, then the Updater shrinks it and turns it back to zero. When the shrink ends, the sprite
 * is detached and handed back to the WeaponPool passed to start. start must run before updates do
 * anything, and it can be called again after the effect is recycled.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.pool.WeaponPool;
import com.solbelor.gunzombie.resource.SpriteManager;

import java.util.Random;

public class FreeGoldEffect
{
	private WeaponPool				rewardCallback;
	private float					startAngle;
	private float					distance;
	private float					startScale;
	private float					endScale;
	private float					alpha;
	private float					angleStep;
	private float					distanceStep;
	private float					scaleStep;
	private float					fadeStep;
	private float					alphaStep;
	private int						totalFrames		= 0;
	private boolean					active			= false;
	private int						frameCounter	= 0;
	private Random					random;
	
	public Sprite	sprite	= new Sprite(SpriteManager.getInstance().getGameSprite(
																	"freegoldlight"));
	
	public FreeGoldEffect()
	{
		this.bindUpdater();
		random = new Random();
	}
	
	public void start(final int centerX, final int centerY,
			final WeaponPool callback)
	{
		rewardCallback = callback;
		if (random.nextBoolean())
		{
			// Tilt is 45 to 89 degrees in either direction, chosen by a coin flip.
			startAngle = 45 + random.nextInt(45);
		}
		else
		{
			startAngle = -(45 + random.nextInt(45));
		}
		distance = 1.4f;
		
		// 25 to 31 animated frames. Each step below is a total divided by this count, so distance
		// and angle reach zero together.
		totalFrames = 25 + random.nextInt(7);
		
		startScale = 1f;
		alpha = 1f;
		endScale = 1f;
		
		angleStep = startAngle / totalFrames;
		distanceStep = distance / totalFrames;
		scaleStep = 1f / totalFrames;
		alphaStep = 0.5f / totalFrames;
		fadeStep = 0.3f / totalFrames;
		
		// Jitters the center by -10 to +9 pixels on each axis.
		this.sprite.setCenter(random.nextInt(20) + centerX - 10, random.nextInt(20)
				+ centerY - 10);
		this.sprite.setRotation(angleStep);
		this.sprite.setScale(distance);
		
		this.active = true;
		this.frameCounter = 0;
		// Starts fully transparent; the first real color is set once the delay below has passed.
		this.sprite.setColor(1f, 1f, 1f, 0.0f);
	}
	
	private void bindUpdater()
	{
		Updater updater = new Updater(this);
		this.sprite.setUpdateListener(updater);
	}
	
	public class Updater implements UpdateListener
	{
		private FreeGoldEffect	owner;
		
		public Updater(FreeGoldEffect owner)
		{
			this.owner = owner;
		}
		
		@Override
		public void onUpdate()
		{
			if (!active)
			{
				return;
			}
			
			// The first four updates after start only count frames, as a short delay.
			if (frameCounter >= 4)
			{
				sprite.setColor(1f, 1f, startScale, alpha);
				sprite.setRotation(startAngle);
				sprite.setScale(distance);
				
				distance -= distanceStep;
				startAngle -= angleStep;
				startScale -= scaleStep;
				alpha -= alphaStep;
				endScale -= fadeStep;
				// Float steps can leave a tiny positive remainder, so the end test uses <= and may
				// take one more frame.
				if (distance <= 0f)
				{
					active = false;
					sprite.detach();
					rewardCallback.recycle(owner);
					frameCounter = 0;
				}
			}
			else
			{
				frameCounter++;
			}
		}
	}
}
