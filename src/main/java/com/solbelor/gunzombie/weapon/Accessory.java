/*
 * A weapon-part sprite that keeps its layout coordinates, a slide mode and a fixed flag;
 * layoutPosition saves where it sits as its origin and derives the target that the gun's upgrade
 * animation slides it to.
 */
package com.solbelor.gunzombie.weapon;

import com.solbelor.glengine3d.scene.node.sprite.image.ImageSprite;
import com.solbelor.glengine3d.framework.texture.TextureRegion;

public class Accessory extends ImageSprite
{
	public float originX;
	public float originY;
	public float targetX;
	public float targetY;
	public boolean fixed = false;
	public int mode;
	public float posX;
	public float posY;

	public Accessory(TextureRegion sprite, int mode, float[] position,
			boolean fixed)
	{
		super(sprite);
		this.fixed = fixed;
		this.mode = mode;
		// Anything but an x, y pair is rejected before the coordinates are read.
		if (position.length != 2)
		{
			throw new IllegalArgumentException("Accessory Constructor position[].length != 2");
		}
		posX = position[0];
		posY = position[1];
	}

	// the target is where the part leaves the screen when it is swapped out
	public void layoutPosition()
	{
		// Each case first saves the current position as the origin; mode 4 keeps the target on it,
		// and a mode outside 0 to 4 leaves origin and target unchanged.
		switch (mode)
		{
		case 0:

			originX = getX();
			originY = getY();
			// A 100-wide part gets targetX 954.
			targetX = 854 + getWidth();
			targetY = originY;
			break;
		case 1:
			originX = getX();
			originY = getY();
			targetX = originX;
			targetY = (480);
			break;
		case 2:
			originX = getX();
			originY = getY();
			targetX = originX;
			targetY = (0);
			break;
		case 3:
			originX = getX();
			originY = getY();
			targetX = 0 - getWidth();
			targetY = originY;
			break;
		case 4:
			originX = getX();
			originY = getY();
			targetX = originX;
			targetY = originY;
			break;
		}
	}
}
