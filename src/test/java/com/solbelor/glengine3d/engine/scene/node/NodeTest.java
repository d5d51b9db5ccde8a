/*
 * Builds small scene trees of nodes and 40x40 sprites and checks how touches and per-frame updates
 * travel down them. The button helper attaches a sprite whose clicks append its name to the shared
 * clicks list. The tap helper sends one down and one up event through the root and reports only
 * whether the down was consumed. Assertions on that list show which sprite took each tap as
 * visibility, enabled state and the group's position change.
 */
package com.solbelor.glengine3d.engine.scene.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.input.TouchEvent;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.framework.texture.Texture;
import com.solbelor.glengine3d.framework.texture.TextureRegion;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NodeTest {
	private final List<String> clicks = new ArrayList<String>();

	private Sprite button(Node parent, final String name, float x, float y) {
		Texture texture = new Texture(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), new Texture.Options());
		Sprite sprite = new Sprite(new TextureRegion(texture, 0, 0, 40, 40, false));
		sprite.moveTo(x, y);
		sprite.setClickListener(new ClickListener() {
			@Override
			public void onClick(float x, float y) {
				clicks.add(name);
			}
		});
		parent.addChild(sprite);
		return sprite;
	}

	private boolean tap(Node root, float x, float y) {
		boolean down = root.dispatchTouch(new TouchEvent(TouchEvent.ACTION_DOWN, x, y));
		root.dispatchTouch(new TouchEvent(TouchEvent.ACTION_UP, x, y));
		return down;
	}

	@Test
	public void touchReachesOnlyTheTopmostShownEnabledSprite() {
		Node root = new Node();
		Node group = new Node();
		root.addChild(group);
		Sprite lower = button(group, "lower", 100, 100);
		// Upper is added after lower, so it sits on top, and both cover (105, 100), so a tap there
		// shows which one the dispatch picks.
		Sprite upper = button(group, "upper", 110, 100);

		assertTrue(tap(root, 105, 100));
		assertEquals("[upper]", clicks.toString());

		upper.setVisible(false);
		tap(root, 105, 100);
		assertEquals("[upper, lower]", clicks.toString());

		upper.setVisible(true);
		upper.setEnabled(false);
		tap(root, 105, 100);
		assertEquals("[upper, lower, lower]", clicks.toString());

		group.setEnabled(false);
		// A disabled group blocks its whole subtree, and the down event is reported as not
		// consumed.
		assertFalse(tap(root, 105, 100));
		assertEquals(3, clicks.size());

		// the subtree moves with its parent
		group.setEnabled(true);
		upper.setEnabled(true);
		group.moveTo(300, 0);
		assertFalse(tap(root, 105, 100));
		// In group space this tap is at x 85, which lower covers and upper does not, so lower gets
		// it even with upper enabled again.
		tap(root, 385, 100);
		assertEquals("[upper, lower, lower, lower]", clicks.toString());
	}

	@Test
	public void updateHooksRunOnceAFrameWhileAttachedActiveAndRunning() {
		final int[] frames = new int[1];
		Node root = new Node();
		Node parent = new Node();
		Node child = new Node();
		child.addUpdateListener(new UpdateListener() {
			@Override
			public void onFrame() {
				frames[0]++;
			}
		});
		parent.addChild(child);
		root.addChild(parent);

		root.updateTree(0.033f);
		root.updateTree(0.033f);
		assertEquals(2, frames[0]);

		parent.pause();
		root.updateTree(0.033f);
		// Each block is undone before the next one is set, so each of these updates tests one
		// condition alone.
		parent.resume();
		child.setActive(false);
		root.updateTree(0.033f);
		child.setActive(true);
		child.removeSelf();
		root.updateTree(0.033f);
		assertEquals(2, frames[0]);
	}
}
