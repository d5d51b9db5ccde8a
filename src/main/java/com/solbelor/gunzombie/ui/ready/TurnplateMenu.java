/*
 * Builds a wheel from a background, a rotating plate and a pointer stacked on one root node. After
 * startSpinning, the update listener turns the plate by scaleFactor on every update. Tapping the
 * plate plays a sound, hides the game scene's children and opens the shop panel. If the
 * lucky-wheel sprites are not yet loaded, it shows a dimmed loading indicator and loads them on a
 * new thread before opening the panel.
 */
package com.solbelor.gunzombie.ui.ready;

import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.SpriteNode;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.Log;

public class TurnplateMenu {
    public Node root;

    private SpriteNode turnplate;
    private SpriteNode turnplateBg;
    private SpriteNode pointer;
    /**
     * Passed to rotateBy on each update while spinning, so the turn speed follows the update rate.
     */
    private final float scaleFactor = 0.96f;

    /**
     * Once startSpinning sets it, nothing in this class clears it, so the plate keeps turning.
     */
    private boolean spinning = false;

    public TurnplateMenu() {
        root = new Node();

        turnplate = new SpriteNode(SpriteManager.getInstance().getSprite(
                "menu_turnplate"));
        turnplateBg = new SpriteNode(SpriteManager.getInstance()
                .getSprite("menu_turnplate_bg"));
        pointer = new SpriteNode(SpriteManager.getInstance().getSprite(
                "menu_turnplate_pointer"));

        root.addChild(turnplateBg);
        root.addChild(turnplate);
        root.addChild(pointer);

        turnplateBg.setPosition(0, 0);
        turnplate.setPosition(0, 0);
        // The pointer sits 2 units lower in y than the plate and its background.
        pointer.setPosition(0, 2);

        turnplate.setOnClickListener(new ClickListener() {

            @Override
            public void onClick(float x, float y) {
                Log.debug("dev", "click turnplate");
                SoundEffects.playSoundEffect(400);
                // Menu touch is turned off before the wheel appears, so the menu takes no taps
                // while it loads or shows; the wheel turns its own touch back on.
                GameManager.sceneManager.gameScene.setAllChildrenVisible(false);

                // Lucky wheel sprites are loaded on first use, off the UI thread.
                if (SpriteManager.getInstance().luckyWheelBgGroup == null) {
                    LoadingGears.getInstance().showDimmed();
                    // Runs in order: load the sprites, load the scene textures, hide the
                    // indicator, then open the shop panel, so the panel only appears once loading
                    // has finished.
                    new Thread() {
                        @Override
                        public void run() {
                            SpriteManager.getInstance().loadLuckyWheel();
                            GameManager.sceneManager.gameScene.loadTextures();
                            LoadingGears.getInstance().hide();
                            GameManager.sceneManager.gameScene.shopPanel.show();
                        }
                    }.start();
                } else {
                    // Sprites are already loaded, so the panel opens right away on the calling
                    // thread.
                    GameManager.sceneManager.gameScene.shopPanel.show();
                }

            }

        });

        root.setUpdateListener(new UpdateListener() {

            @Override
            public void onUpdate() {
                if (spinning) {
                    // Rotation accumulates each update; nothing here wraps or bounds the angle.
                    turnplate.rotateBy(scaleFactor);
                }
            }
        });
    }

    public void startSpinning() {
        spinning = true;
    }

}
