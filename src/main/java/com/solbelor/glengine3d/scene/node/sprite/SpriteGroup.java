package com.solbelor.glengine3d.scene.node.sprite;

/**
 * The engine's SpriteGroup under this package's name.
 */
public class SpriteGroup extends com.solbelor.glengine3d.engine.scene.node.sprite.SpriteGroup {
}
