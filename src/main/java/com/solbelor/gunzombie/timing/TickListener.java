/*
 * Callback run by IntervalTicker.fire when exactly one interval has elapsed.
 */
package com.solbelor.gunzombie.timing;

public interface TickListener
{
  public void onTick();
}
