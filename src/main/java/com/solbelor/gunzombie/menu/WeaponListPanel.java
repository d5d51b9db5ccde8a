/*
 * Builds a scroll list with a WeaponItem for each non-null entry in the first 12 slots of
 * WeaponRegistry.weapons, and tracks which item shows the selection. selectItem shows the mark on
 * the new item, applySelection hides it on the old item only when the index has changed, and then
 * the store panel is refreshed.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.scene.node.Node;
import android.graphics.Rect;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.menu.widget.list.ScrollList;
import com.solbelor.gunzombie.weapon.WeaponRegistry;

public class WeaponListPanel {
	private WeaponItem[] items = new WeaponItem[12];
	private int selectedIndex = 0;
	private int pendingIndex = 0;
	public ScrollList listView;

	public WeaponListPanel(Node parent) {
		listView = new ScrollList(657, 80, 3, 220, new Rect(
				3, 4, 661, 84), false, true);
		parent.addChild(listView);
		for (int i = 0; i < 12; i++) {
			if (WeaponRegistry.weapons[i] != null) {
				items[i] = new WeaponItem(WeaponRegistry.weapons[i], i,
						this);
				listView.addItem(items[i]);
			}
		}
		// Item 0 starts selected, so WeaponRegistry.weapons[0] must be non-null when the panel is
		// built.
		items[0].showSelection();
	}

	public void selectItem(int index) {
		setPendingIndex(index);
		items[index].showSelection();
		applySelection();
		GameManager.sceneManager.resultScene.storePanel.refreshAll();
	}

	public void show() {
		listView.reset();
		listView.setScrollEnabled(true);
	}

	public void applySelection() {
		if (pendingIndex != selectedIndex) {
			items[selectedIndex].hideSelection();
			selectedIndex = pendingIndex;
		}

	}

	public void setPendingIndex(int index) {
		pendingIndex = index;
	}

	public void highlightPending() {
		items[pendingIndex].setLockState(2);
		items[pendingIndex].refreshLevel();
	}

	public void refreshAllItems() {
		for (int i = 0; i < 12; i++) {
			// This loop reads all 12 registry slots and their items with no null check, so it
			// expects every one of them to be filled.
			if (WeaponRegistry.weapons[i].unlocked) {
				items[i].setLockState(2);
			}
			items[i].refreshLevel();
		}
	}

}
