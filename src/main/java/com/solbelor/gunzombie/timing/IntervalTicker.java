package com.solbelor.gunzombie.timing;

import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.scene.node.ui.UpdateNode;
import com.solbelor.gunzombie.stage2.Asserts;

/**
 * Checks every 25 frames, once started, whether the interval has passed since
 * the last check. If exactly one interval has passed, the listener is fired;
 * if several have passed, the next time is moved ahead without firing.
 */
public class IntervalTicker
{
  public long nextTime = 0;
  public long interval = 0;
  private TickListener listener = null;
  private boolean running = false;
  public UpdateNode timer;

  /**
   * The initial time must be >= 0 and the interval must be > 0
   */
  public IntervalTicker(long initialTime, long intervalMs)
  {
    Asserts.check(initialTime >= 0);
    Asserts.check(intervalMs > 0);

    nextTime = initialTime;
    interval = intervalMs;
    timer = new UpdateNode();
    timer.setUpdateListener(new UpdateListener()
    {
      private int frameCount = 0;

      @Override
      public void onUpdate()
      {
        if (running)
        {
          frameCount++;
          if (frameCount == 25)
          {
            frameCount = 0;
            long cTime = System.currentTimeMillis();
            advance(cTime);

          }
        }
      }
    });
  }

  public int advance(long currentTime)
  {
    int timesPassed = (int) ((currentTime - nextTime) / interval);
    if (timesPassed == 1)
    {
      nextTime += interval;
      fire();
    }
    else if (timesPassed >= 2)
    {
      nextTime += timesPassed * interval;
    }

    return timesPassed;
  }

  public void setListener(TickListener tickListener)
  {
    this.listener = tickListener;
  }

  protected void fire()
  {
    if (listener != null)
    {
      listener.onTick();
    }
  }

  public void start()
  {
    running = true;
  }
}
