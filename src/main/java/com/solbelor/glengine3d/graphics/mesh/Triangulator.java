package com.solbelor.glengine3d.graphics.mesh;

/**
 * Triangulates polygons; GeometryUtil keeps one, no member is called yet.
 */
public class Triangulator {
}
