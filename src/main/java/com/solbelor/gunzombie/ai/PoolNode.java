/*
 * Node of a doubly linked list carrying a pair of offsets and a serial number from a static
 * counter shared by all instances.
 */
package com.solbelor.gunzombie.ai;

class PoolNode
{
    public static int count = 0;
    
    public PoolNode()
    {
        poolIndex = count++;
    }
    
    PoolNode prev;
    PoolNode next;

    public float  offsetX;
    public float  offsetY;
    
    public int poolIndex;

	/**
	 * Links this node after prev by setting both pointers; a null prev leaves this.prev as it was.
	 */
	public void link(PoolNode prev)
	{
		if (prev != null)
		{
			this.prev = prev;
			prev.next = this;
		}
	}

}
