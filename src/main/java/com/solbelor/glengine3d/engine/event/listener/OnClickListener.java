package com.solbelor.glengine3d.engine.event.listener;

import com.solbelor.glengine3d.engine.event.touch.ClickListener;

/**
 * Another name of ClickListener, taken by the same setters.
 */
public interface OnClickListener extends ClickListener {
}
