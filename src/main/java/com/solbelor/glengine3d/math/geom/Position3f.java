package com.solbelor.glengine3d.math.geom;

/**
 * A position of three floats.
 */
public class Position3f extends Point3 {
}
