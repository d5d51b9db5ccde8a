/*
 * Owns a layer that holds a content layer for the store and side panels, plus a header panel
 * placed at (0, 480); all of them start hidden. switchPanel shows one panel and sets the header's
 * mode to match.
 */
package com.solbelor.gunzombie.menu;

import android.app.Activity;

import com.solbelor.glengine3d.engine.scene.node.Node;

public class MenuContainer {
	private Activity activity;
	public MenuPanel header;
	public ShopMenu sidePanel;
	public WeaponHud storePanel;
	public Node contentLayer;
	public Node layer;

	public MenuContainer(Node layer, Activity activity) {
		this.activity = activity;

		this.layer = new Node();
		this.contentLayer = new Node();
		this.layer.addChild(contentLayer);
		layer.addChild(this.layer);
		header = new MenuPanel(activity);
		this.layer.addChild(header.scene);
		header.scene.moveTo(0, 480);
		header.scene.setVisible(false);
	}

	public void createStorePanel() {
		storePanel = new WeaponHud(contentLayer, activity);
		storePanel.scene.setVisible(false);
	}

	public void createSidePanel() {
		sidePanel = new ShopMenu(contentLayer);
		sidePanel.container.setVisible(false);
	}

	/**
	 * id 1 needs createStorePanel to have run first and id 2 needs createSidePanel, because those
	 * branches call the panel without a null check. Any other id only makes the layer visible and
	 * resets the side panel.
	 */
	public void switchPanel(int id, int subId) {
		layer.setVisible(true);
		if (id == 1) {
			storePanel.resumeAll();
			if (sidePanel != null) {
				sidePanel.container.setVisible(false);
			}
			header.scene.setVisible(true);
			header.setMode(2, subId);
		} else if (id == 2) {
			if (storePanel != null) {
				storePanel.scene.setVisible(false);
			}
			sidePanel.show();
			header.scene.setVisible(true);
			header.setMode(1, subId);
		}

		if (sidePanel != null) {
			sidePanel.resetPanels();
		}
	}
}
