/*
 * A sprite button that shows its pressed texture on touch down and goes back to its normal texture
 * on touch up. setTextures swaps both textures and shows the normal one at once.
 */
package com.solbelor.gunzombie.ui.widget;

import com.solbelor.glengine3d.engine.event.touch.TouchDownListener;
import com.solbelor.glengine3d.engine.event.touch.TouchUpListener;
import com.solbelor.glengine3d.engine.scene.node.sprite.SpriteNode;
import com.solbelor.glengine3d.framework.texture.TextureRegion;

public class SwitchButton extends SpriteNode
{
    /**
     * The listeners read these fields when a touch happens, so textures set by setTextures apply
     * to the next touch.
     */
    private TextureRegion normalTexture;
    private TextureRegion pressedTexture;

    public SwitchButton(TextureRegion normal, TextureRegion pressed)
    {
        super(normal);

        normalTexture = normal;
        pressedTexture = pressed;

        setOnTouchDownListener(new TouchDownListener()
        {
            @Override
            public void onTouchDown(float x, float y)
            {
                setTexture(pressedTexture);
            }
        });

        setOnTouchUpListener(new TouchUpListener()
        {
            @Override
            public void onTouchUp(float x, float y)
            {
                setTexture(normalTexture);
            }
        });
    }

    public void setTextures(TextureRegion normal, TextureRegion pressed)
    {
        normalTexture = normal;
        pressedTexture = pressed;
        // Shows the normal texture at once, even if the button is held down at that moment.
        super.setTexture(normalTexture);
    }
}
