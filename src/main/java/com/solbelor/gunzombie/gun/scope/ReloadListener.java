package com.solbelor.gunzombie.gun.scope;

/**
 * Told by ScopeControls when a timed reload has run its full time.
 */
public interface ReloadListener {
	void onReloadComplete();
}
