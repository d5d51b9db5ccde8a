package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.pool.VehiclePool;
import com.solbelor.gunzombie.resource.SpriteManager;

import java.util.Random;

public class StarStreak {
	private boolean running = false;
	private int startX;
	private int startY;
	private int endX;
	private int endY;
	private float size;
	private float rotation;
	private int stepX;
	private int stepY;
	private float sizeStep;
	private float rotationStep;
	public Sprite sprite;
	private Random random;
	private int frame = 0;
	private VehiclePool listener;

	public StarStreak() {
		sprite = new Sprite(
				SpriteManager.getInstance().getSprite("startMenuStar"));
		registerListener();
		random = new Random();
	}

	/**
	 * Starts the streak at a random point of the box with the given left, top (y up), width and
	 * height, as the callers pass them.
	 */
	public void launch(int leftX, int topY, int w, int h,
			VehiclePool listener) {
		this.listener = listener;

		// Needs a width and height above zero, because Random.nextInt throws for a bound of
		// zero or less.
		startX = random.nextInt(w) + leftX;
		startY = topY - random.nextInt(h);
		// The end point lands up to two widths either side of the start; with w = 100 the offset
		// runs from -200 to 199.
		endX = startX + random.nextInt(w * 4) - w * 2;
		endY = startY + random.nextInt(h * 4) - h * 2;
		size = random.nextInt(Math.abs(endX - startX) * 3 + 2) + 10;
		rotation = random.nextFloat() * 6;
		// Integer division by 18, so a distance under 18 gives a step of 0 and the star does not
		// move.
		stepX = (endX - startX) / 18;
		stepY = (endY - startY) / 18;
		sizeStep = size / 18;
		rotationStep = rotation / 18;
		sprite.setCenter(startX, startY);
		sprite.setWidth(sizeStep);
		sprite.setScale(rotation);
		running = true;
		frame = 0;
		sprite.setColor(1, 1, 1, 0);
	}

	private void registerListener() {
		StarStreak.StarUpdater u = new StarUpdater(StarStreak.this);
		this.sprite.setUpdateListener(u);
	}

	public class StarUpdater implements UpdateListener {
		private StarStreak star;

		public StarUpdater(StarStreak star) {
			this.star = star;
		}

		@Override
		public void onUpdate() {
			if (running) {
				// the streak stays hidden for the first five frames
				if (frame >= 5) {
					sprite.setColor(1, 1, 1, 1);
					sprite.setCenter(startX, startY);
					sprite.setWidth(size);
					sprite.setScale(rotation);

					startX = startX - stepX;
					startY = startY - stepY;
					rotation = rotation - rotationStep;
					size = size - sizeStep;

					// rotation drops by a fixed rotation/18 each visible frame, so the streak ends
					// after about 18 visible frames, after the five hidden ones.
					if (rotation <= 0) {
						running = false;
						sprite.removeFromParent();
						// Hands this streak back to the pool; it shows again only after another
						// launch.
						listener.recycle(star);
						frame = 0;
					}
				} else {
					frame++;
				}
			}
		}
	}
}
