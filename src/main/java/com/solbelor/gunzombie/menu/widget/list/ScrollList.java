/*
 * Adds nothing to ScrollPanel, so its drag, tap and snap behaviour applies unchanged.
 */
package com.solbelor.gunzombie.menu.widget.list;

import android.graphics.Rect;

import com.solbelor.gunzombie.menu.widget.scroll.ScrollPanel;

/**
 * Another name for the game's scroll list, menu.widget.scroll.ScrollPanel.
 */
public class ScrollList extends ScrollPanel
{
	/**
	 * Arguments go to ScrollPanel unchanged; vertical counts only when horizontal is false.
	 */
	public ScrollList(int width, int height, int visibleCount, int itemSize, Rect area,
			boolean vertical, boolean horizontal)
	{
		super(width, height, visibleCount, itemSize, area, vertical, horizontal);
	}
}
