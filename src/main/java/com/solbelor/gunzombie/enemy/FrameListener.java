/*
 * Callback that FrameAnimation.notifyFrame runs on one frame; frameIndex defaults to 0.
 */
package com.solbelor.gunzombie.enemy;

public abstract class FrameListener
{
	public int frameIndex;

	public FrameListener()
	{
		frameIndex = 0;
	}

	public abstract void onFrame();
}
