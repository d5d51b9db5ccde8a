package com.solbelor.gunzombie.ui.ready;

import com.solbelor.glengine3d.engine.event.FrameListener;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.scene.node.Group;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.Log;

/**
 * Radar dial whose sweep turns and pings while running. Clicking the dial starts the game view and
 * loads scene resources first when they are missing.
 */
public class Radar
{
    public Group                               root;
    private boolean                            running = false;
    private int                                tick;
    private Sprite                             background;
    private Sprite                             sweep;
    private final int                          layer   = -3;

    public Radar()
    {
        root = new Group();

        background = new Sprite(SpriteManager.getInstance().getSprite("rador_bg"));
        sweep = new Sprite(SpriteManager.getInstance().getSprite("rador_fg"));

        root.addChild(background);
        root.addChild(sweep);

        root.addFrameListener(new FrameListener()
        {
            @Override
            public void onFrame()
            {
                if (running)
                {
                    // A turn of 3 per frame completes a full circle every 120 frames. The sound
                    // plays every 200 frames.
                    tick++;
                    sweep.rotate(-3);
                    if (tick == 200)
                    {
                        tick = 0;
                        SoundEffects.play(5);
                    }
                }
            }
        });

        // Only the background takes clicks; the sweep is drawn over it.
        this.background.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(float x, float y)
            {
                Log.debug("dev", "rador click");
                SoundEffects.play(400);
                GameManager.pauseMenu.setPaused(false);
                // load the scene resources in the background before starting when they are missing
                if (SpriteManager.getInstance().achieveMenuElement1Group == null)
                {
                    // The overlay is shown before the worker thread starts, so it is up for the
                    // whole load.
                    LoadingGears.getInstance().showDimmed();
                    new Thread(){
                        @Override
                        public void run()
                        {
                            // Order matters: load the words, reset and reload the scene, and only
                            // then hide the overlay and start the game view.
                            SpriteManager.getInstance().loadAchieveMenuWords();
                            GameManager.resetScene();
                            GameManager.loadScene();
    
                            LoadingGears.getInstance().hide();
                            GameManager.gameView.start();
                        }
                    }.start();
                }
                else
                {
                    // Resources are already loaded, so the game starts at once without the
                    // overlay.
                    GameManager.gameView.start();
                }
            }
        });
    }

    public void startSweep()
    {
        // Resetting the count makes the first ping come 200 frames after the sweep starts.
        tick = 0;
        running = true;
    }
}
