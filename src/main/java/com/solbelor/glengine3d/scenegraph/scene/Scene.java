package com.solbelor.glengine3d.scenegraph.scene;

import com.solbelor.glengine3d.core.view.RenderView;

/**
 * A RenderView made by SceneManager.createScene; the renderer updates, touches and draws the
 * current one's root each frame.
 */
public class Scene extends RenderView {
}
