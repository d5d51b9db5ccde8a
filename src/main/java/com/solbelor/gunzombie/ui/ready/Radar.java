/*
 * Shows a rotating radar that opens the battle scene when tapped. Once startSweep() sets running,
 * the frame listener turns the sweep sprite by -3 each frame and plays sound effect 5 every 200
 * frames. A tap on the background plays a sound, turns off the game scene's interaction and slides
 * in the battle scene. When SpriteManager's achieveMenuElement1Group is still null, it first shows
 * the loading gears and runs the loading and scene setup on a new thread.
 */
package com.solbelor.gunzombie.ui.ready;

import com.solbelor.glengine3d.engine.event.FrameListener;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.Log;

public class Radar
{
    public Node                               root;
    private boolean                            running = false;
    private int                                tick;
    private Sprite                             background;
    private Sprite                             sweep;
    private final int                          layer   = -3;

    public Radar()
    {
        root = new Node();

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
                    tick++;
                    sweep.rotate(-3);
                    // 200 frames at -3 each is 600 degrees of sweep, so the sound comes about
                    // every one and two-thirds turns.
                    if (tick == 200)
                    {
                        tick = 0;
                        SoundEffects.playSoundEffect(5);
                    }
                }
            }
        });

        this.background.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(float x, float y)
            {
                Log.debug("dev", "rador click");
                SoundEffects.playSoundEffect(400);
                GameManager.sceneManager.gameScene.setInteractive(false);
                // load the scene resources in the background before starting when they are missing
                if (SpriteManager.getInstance().achieveMenuElement1Group == null)
                {
                    LoadingGears.getInstance().showDimmed();
                    // The steps run in order on this thread: the words are loaded, the story and
                    // battle are shown, then the gears are hidden and the battle scene slides in,
                    // so slideIn only comes after loading finishes.
                    new Thread(){
                        @Override
                        public void run()
                        {
                            SpriteManager.getInstance().loadAchieveMenuWords();
                            GameManager.sceneManager.showStory();
                            GameManager.sceneManager.showBattle();
    
                            LoadingGears.getInstance().hide();
                            GameManager.sceneManager.battleScene.slideIn();
                        }
                    }.start();
                }
                else
                {
                    GameManager.sceneManager.battleScene.slideIn();
                }
            }
        });
    }

    public void startSweep()
    {
        // Resetting tick makes the first sound play 200 frames after each call.
        tick = 0;
        running = true;
    }
}
