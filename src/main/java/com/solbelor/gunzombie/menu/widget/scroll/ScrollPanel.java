package com.solbelor.gunzombie.menu.widget.scroll;

import android.graphics.Rect;

import com.solbelor.glengine3d.engine.event.touch.TouchDownListener;
import com.solbelor.glengine3d.engine.event.touch.TouchMoveListener;
import com.solbelor.glengine3d.engine.event.touch.TouchUpListener;
import com.solbelor.glengine3d.engine.input.TouchEvent;
import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.gunzombie.weapon.Gun;

import java.util.ArrayList;

/**
 * A list of equal-sized items, visibleCount of them shown at a time, scrolled by dragging across
 * the touch area. Item i sits itemSize further along than item i-1: rightwards from the panel's
 * left edge when horizontal, downwards from its top edge when vertical. A drag scrolls, a tap is
 * handed to the item under it; on release the list snaps to a whole item.
 */
public class ScrollPanel extends Node
{
	/** A touch that moves less than this is a tap. */
	private static final float TAP_SLOP = 10f;

	private int visibleCount;
	private int itemSize;
	private boolean vertical;
	private ArrayList<Node> items = new ArrayList<Node>();
	private Node dragArea = new Node();
	/** Index of the item in the first visible slot; fractional while dragging. */
	private float first = 0;
	private float startFirst;
	private float startX, startY;
	private boolean dragging;
	private boolean scrollEnabled = true;
	private boolean touchEnabled = true;

	public ScrollPanel(int width, int height, int visibleCount, int itemSize, Rect area,
			boolean vertical, boolean horizontal)
	{
		this.visibleCount = visibleCount;
		this.itemSize = itemSize;
		this.vertical = vertical && !horizontal;
		setSize(width, height);
		// The touch area is the given rectangle, cut to the panel's own box.
		float areaWidth = Math.min(Math.abs(area.right - area.left), width);
		float areaHeight = Math.min(Math.abs(area.bottom - area.top), height);
		dragArea.setSize(areaWidth, areaHeight);
		dragArea.setTouchDownListener(new TouchDownListener()
		{
			@Override
			public void onTouchDown(float x, float y)
			{
				startX = x;
				startY = y;
				startFirst = first;
				dragging = false;
			}
		});
		dragArea.setOnTouchMove(new TouchMoveListener()
		{
			@Override
			public void onTouchMove(float x, float y)
			{
				if (!touchEnabled || !scrollEnabled)
					return;
				float delta = ScrollPanel.this.vertical ? y - startY : startX - x;
				if (dragging || Math.abs(delta) >= TAP_SLOP)
				{
					dragging = true;
					first = clamp(startFirst + delta / ScrollPanel.this.itemSize);
					layoutItems();
				}
			}
		});
		dragArea.setTouchUpListener(new TouchUpListener()
		{
			@Override
			public void onTouchUp(float x, float y)
			{
				if (!touchEnabled)
					return;
				if (dragging)
				{
					dragging = false;
					first = clamp(Math.round(first));
					layoutItems();
				}
				else
				{
					tapItem(x, y);
				}
			}
		});
		addChild(dragArea);
	}

	/**
	 * Appends an item in the next slot. Items keep their own layout around their origin, which
	 * is put at the slot's top centre (vertical) or left middle (horizontal).
	 */
	public void addItem(Node item)
	{
		items.add(item);
		// The drag area stays above the items, so it sees every touch first.
		dragArea.removeSelf();
		addChild(item);
		addChild(dragArea);
		layoutItems();
	}

	/**
	 * Puts every item at its slot for the current scroll position and shows only the items
	 * whose slot lies wholly inside the panel.
	 */
	public void layoutItems()
	{
		dragArea.moveTo(getX(), getY());
		for (int i = 0; i < items.size(); i++)
		{
			Node item = items.get(i);
			float slot = i - first;
			if (vertical)
				item.moveTo(getX(), getY() + getHeight() / 2 - slot * itemSize);
			else
				item.moveTo(getX() - getWidth() / 2 + slot * itemSize, getY());
			item.setVisible(slot > -0.01f && slot < visibleCount - 0.99f);
		}
	}

	public void reset()
	{
		first = 0;
		layoutItems();
	}

	public void setScrollEnabled(boolean enabled)
	{
		scrollEnabled = enabled;
	}

	public void setScrollable(boolean enabled)
	{
		setScrollEnabled(enabled);
	}

	/**
	 * While not touchable the list still catches touches over it but ignores them, so its items
	 * get none either.
	 */
	@Override
	public void setTouchable(boolean touchable)
	{
		super.setTouchable(touchable);
		touchEnabled = touchable;
	}

	/**
	 * Scrolls so that the gun's item (items follow WeaponRegistry order) is in visible slot
	 * position.
	 */
	public void setItem(Gun gun, int position)
	{
		first = clamp(gun.gunType - position);
		layoutItems();
	}

	/**
	 * The index of the item in the first visible slot, 0 up to the item count less visibleCount.
	 */
	public int getAmmoLevel()
	{
		return Math.round(first);
	}

	@Override
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		for (int i = 0; i < items.size(); i++)
		{
			items.get(i).onParentShow(visible);
		}
	}

	private float clamp(float index)
	{
		float max = Math.max(0, items.size() - visibleCount);
		return Math.max(0, Math.min(max, index));
	}

	/** Hands a tap to the topmost shown item under it, as a press and release there. */
	private void tapItem(float x, float y)
	{
		for (int i = items.size() - 1; i >= 0; i--)
		{
			Node item = items.get(i);
			if (item.isVisible() && item.dispatchTouch(new TouchEvent(TouchEvent.ACTION_DOWN, x, y)))
			{
				item.dispatchTouch(new TouchEvent(TouchEvent.ACTION_UP, x, y));
				return;
			}
		}
	}
}
