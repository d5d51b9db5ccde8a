/*
 * Builds a scrolling list of 29 achievement items under the given node, and lets the caller
 * refresh every item and lay the list out again.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.scene.node.Node;
import android.graphics.Rect;
import com.solbelor.gunzombie.menu.widget.scroll.ScrollPanel;

public class AchieveBadgeList
{
	private AchieveItem[] badges;
	public ScrollPanel root;
	{
		badges = new AchieveItem[29];
	}

	public AchieveBadgeList(Node parent)
	{
		AchieveItem.resetCounters();
		root = new ScrollPanel(700, 416, 4, 104, new Rect(0, 0, 854, 480), true, false);
		parent.addChild(root);
		// Items come in four index groups (0-5, 6-9, 10-16 and 17-28), and each group gets its own
		// constructor arguments; AchieveUnlockChecker.hasUnlockableItem checks the same groups.
		for (int i = 0; i < 29; i++)
		{
			if (i < 6)
			{
				this.badges[i] = new AchieveItem(4, 2, 1, i, this);
			}
			else if (i < 10)
			{
				this.badges[i] = new AchieveItem(3, 2, 1, i, this);
			}
			else if (i < 17)
			{
				this.badges[i] = new AchieveItem(2, 1, 1, i, this);
			}
			else
			{
				this.badges[i] = new AchieveItem(1, 2, 1, i, this);
			}
			root.addItem(this.badges[i]);
		}
	}

	public void refreshBadges()
	{
		for (int i = 0; i < 29; i++)
		{
			this.badges[i].refresh();
		}
		// The items are refreshed before the layout pass, so the layout sees their new state.
		this.root.layoutItems();
		this.root.setScrollable(true);
	}
}
