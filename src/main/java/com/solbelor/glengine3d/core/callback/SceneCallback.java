/*
 * A callback with no arguments and no result: implementers put their action in invoke.
 */
package com.solbelor.glengine3d.core.callback;

public interface SceneCallback {
	void invoke();
}
