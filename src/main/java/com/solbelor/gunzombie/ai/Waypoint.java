/*
 * Holds one point, built as a Vector2 from three coordinates, with an active flag; the no-argument
 * constructor leaves point null and active false.
 */
package com.solbelor.gunzombie.ai;

import com.solbelor.glengine3d.math.vector.Vector2;

class Waypoint
{
    public Waypoint()
    {
        
    }
    
	public Waypoint(float x, float y, float z, boolean active)
	{
		point = new Vector2(x, y, z);
		this.active = active;
	}

	public Vector2 point;
	
	public boolean active;
}
