/*
 * Plain 2D point with float coordinates, printed as "(x,y)" and used for curve points.
 */
package com.solbelor.gunzombie.stage2;

public class Point {
    public float posX;
    public float posY;

    @Override
    public String toString() {
        return "(" + posX + "," + posY + ")";
    }
}
