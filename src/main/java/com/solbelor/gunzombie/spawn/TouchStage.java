/*
 * Base for touch-tested stage layouts. The constructor runs buildLayout to fill hitAreas. onTouch
 * takes the first area whose points contain the touch and asks the Camera to confirm it, then
 * updates selectedIndex and touched.
 */
package com.solbelor.gunzombie.spawn;

import com.solbelor.gunzombie.enemy.Camera;

import java.util.List;

public abstract class TouchStage
{
    public TouchStage()
    {
        // height is already 1000 here, because initializers run before this body.
        buildLayout();
    }
    public abstract void buildLayout();
    public void onTouch(float x, float y)
    {
        int size = hitAreas.size();
        // touch position relative to (573, 260)
        float rawY = y - 260;
        float rawX = x - 573;
        for(int i = 0; i < size; i++)
        {
            Path path = hitAreas.get(i);
            // The untranslated touch is tested here, and only the shifted one goes to the Camera;
            // for example, (600, 300) becomes (27, 40). If no area contains the touch, both fields
            // keep their previous values.
            if(path.points.contains(x, y))
            {
                if(Camera.getInstance().hitTest(path, rawX, rawY))
                {
                    selectedIndex = path.speed;
                    touched = true;
                }
                else
                {
                    touched = false;
                }
                break;
            }
        }
    }
    public List<Path> hitAreas;
    public int selectedIndex;
    public int height = 1000;
    public boolean touched;
}
