package com.solbelor.glengine3d.engine.scene.node;

import com.solbelor.glengine3d.core.callback.SceneCallback;
import com.solbelor.glengine3d.core.input.MotionEvent;
import com.solbelor.glengine3d.core.loop.Updatable;
import com.solbelor.glengine3d.engine.animation.AnimationListener;
import com.solbelor.glengine3d.engine.animation.Tween;
import com.solbelor.glengine3d.engine.event.UpdateListener;
import com.solbelor.glengine3d.engine.event.touch.ClickListener;
import com.solbelor.glengine3d.engine.event.touch.PressListener;
import com.solbelor.glengine3d.engine.event.touch.ReleaseListener;
import com.solbelor.glengine3d.engine.event.touch.TouchDownListener;
import com.solbelor.glengine3d.engine.event.touch.TouchListener;
import com.solbelor.glengine3d.engine.event.touch.TouchMoveListener;
import com.solbelor.glengine3d.engine.event.touch.TouchUpListener;
import com.solbelor.glengine3d.engine.input.TouchEvent;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.glengine3d.graphics.render.RenderState;
import com.solbelor.glengine3d.util.CachedList;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * A scene node. Positions are scene coordinates (854 by 480, y up); moving a node moves its whole
 * subtree with it, so children keep their distance to it. A node's position is its centre, and
 * its box is its width by height around it. Children are drawn in order, after their parent, and
 * the last drawn gets touches first. Scale and rotation of a node apply to its children around the
 * node's position.
 */
public class Node {
	protected Node parent;
	private final CachedList<Node> children = new CachedList<Node>();
	private final CachedList<Updatable> updatables = new CachedList<Updatable>();
	private int tag;

	protected float x;
	protected float y;
	protected float width;
	protected float height;
	protected float scaleX = 1f;
	protected float scaleY = 1f;
	protected float rotation;
	protected float red = 1f;
	protected float green = 1f;
	protected float blue = 1f;
	protected float alpha = 1f;

	private boolean visible = true;
	private boolean active = true;
	private boolean enabled = true;
	private boolean touchable = true;
	private boolean touchBlocking;
	protected boolean paused;

	private float touchWidth;
	private float touchHeight;
	/** null: the press feedback shows on nodes with a click listener. */
	private Boolean pressEffect;
	private boolean pressed;

	private UpdateListener updateListener;
	private final CachedList<UpdateListener> updateListeners = new CachedList<UpdateListener>();

	private ClickListener clickListener;
	private TouchDownListener touchDownListener;
	private TouchUpListener touchUpListener;
	private TouchMoveListener touchMoveListener;
	private PressListener pressListener;
	private ReleaseListener releaseListener;
	private TouchListener touchListener;
	private final CachedList<TouchListener> touchListeners = new CachedList<TouchListener>();
	private AnimationListener animationListener;
	private SceneCallback sceneCallback;

	/** The state this node is drawn with; render() and drawRegion use it. */
	protected RenderState renderState = new RenderState();
	/** Alpha handed down to the children of the node being drawn. */
	private static float inheritedAlpha = 1f;

	// ---- children and order

	public void addChild(Node child) {
		if (child.parent != null)
			child.parent.removeChild(child);
		child.parent = this;
		children.add(child);
	}

	public void addChild(Node child, int tag) {
		child.tag = tag;
		addChild(child);
	}

	/**
	 * The object's update() runs once a frame while this node is updated.
	 */
	public void addChild(Updatable child) {
		updatables.add(child);
	}

	public void removeChild(Updatable child) {
		updatables.remove(child);
	}

	public void attachChild(Node child) {
		addChild(child);
	}

	public void removeChild(Node child) {
		if (child.parent != this)
			return;
		children.remove(child);
		child.parent = null;
		child.pressed = false;
	}

	/**
	 * Removes the children tagged tag and appends them to out.
	 */
	public void removeChildren(int tag, List<? super Node> out) {
		ArrayList<Node> list = children.getSnapshot();
		for (int i = 0; i < list.size(); i++) {
			Node child = list.get(i);
			if (child.tag == tag) {
				removeChild(child);
				out.add(child);
			}
		}
	}

	public void removeAllChildren() {
		ArrayList<Node> list = children.getSnapshot();
		for (int i = 0; i < list.size(); i++)
			list.get(i).parent = null;
		children.clear();
		updatables.clear();
	}

	public void clear() {
		removeAllChildren();
	}

	public void removeSelf() {
		if (parent != null)
			parent.removeChild(this);
	}

	public void removeFromParent() {
		removeSelf();
	}

	public void detach() {
		removeSelf();
	}

	/**
	 * Moves this node to just before sibling in sibling's parent.
	 */
	public void insertBefore(Node sibling) {
		Node target = sibling.parent;
		if (target == null || sibling == this)
			return;
		removeSelf();
		parent = target;
		target.children.insert(target.children.indexOf(sibling), this);
	}

	/**
	 * Moves this node to the end of its parent's children, so it is drawn last.
	 */
	public void bringToFront() {
		Node p = parent;
		if (p == null)
			return;
		p.children.remove(this);
		p.children.add(this);
	}

	public Node getChild(int index) {
		return children.get(index);
	}

	public int getChildCount() {
		return children.size();
	}

	public Node getRoot() {
		Node node = this;
		while (node.parent != null)
			node = node.parent;
		return node;
	}

	/**
	 * Adds a new empty node and returns it.
	 */
	public Node createChild() {
		Node child = new Node();
		addChild(child);
		return child;
	}

	/**
	 * Adds a new sprite of region and returns it.
	 */
	public Sprite createSprite(TextureRegion region) {
		Sprite sprite = new Sprite(region);
		addChild(sprite);
		return sprite;
	}

	// ---- flags

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void show() {
		setVisible(true);
	}

	/** Told when the list holding this node is shown or hidden; nothing by default. */
	public void onParentShow(boolean shown) {
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * Deactivates and hides the node.
	 */
	public void deactivate() {
		active = false;
		visible = false;
	}

	/**
	 * Makes the node active and running again.
	 */
	public void reset() {
		active = true;
		paused = false;
	}

	/**
	 * Makes the node active, running and visible again, as after being added anew.
	 */
	public void refresh() {
		reset();
		visible = true;
	}

	/** Stops the update hooks of this node and its subtree. */
	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	/** Whether this node or one of its ancestors is paused. */
	public boolean isPaused() {
		for (Node node = this; node != null; node = node.parent)
			if (node.paused)
				return true;
		return false;
	}

	/** A disabled node and its subtree get no touches. */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** A node that is not touchable gets no touches, nor does its subtree. */
	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	public void setTouchEnabled(boolean touchable) {
		setTouchable(touchable);
	}

	public void setClickable(boolean touchable) {
		setTouchable(touchable);
	}

	/** A blocking node consumes the touches on it, so nodes underneath get none. */
	public void setTouchBlocking(boolean blocking) {
		this.touchBlocking = blocking;
	}

	/** Sets the hit box (centred on the node) used instead of its size. */
	public void setTouchSize(float width, float height) {
		touchWidth = width;
		touchHeight = height;
	}

	public void setPressEffect(boolean enabled) {
		pressEffect = enabled;
	}

	public void setClickEffectDisabled(boolean disabled) {
		pressEffect = !disabled;
	}

	// ---- position

	/**
	 * Sets the position (the centre); the subtree moves with the node. Subclasses' moveTo may call
	 * it (EffectGroup does), so it calls no overridable member but translate.
	 */
	public void setPosition(float x, float y) {
		translate(x - this.x, y - this.y);
	}

	public void moveTo(float x, float y) {
		setPosition(x, y);
	}

	public void placeAt(float x, float y) {
		moveTo(x, y);
	}

	public void setCenter(float x, float y) {
		moveTo(x, y);
	}

	public void moveCenterTo(float x, float y) {
		moveTo(x, y);
	}

	/**
	 * Moves the node and its subtree by dx, dy.
	 */
	public void translate(float dx, float dy) {
		x += dx;
		y += dy;
		ArrayList<Node> list = children.getSnapshot();
		for (int i = 0; i < list.size(); i++)
			list.get(i).translate(dx, dy);
	}

	public void move(float dx, float dy) {
		translate(dx, dy);
	}

	public void moveBy(float dx, float dy) {
		translate(dx, dy);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/** Horizontal draw offset of the node's own image from its position. */
	protected float getOffsetX() {
		return 0;
	}

	protected float getOffsetY() {
		return 0;
	}

	public float getWidth() {
		return width * Math.abs(scaleX);
	}

	public float getHeight() {
		return height * Math.abs(scaleY);
	}

	public float getLeft() {
		return x + getOffsetX() - getWidth() / 2;
	}

	public float getRight() {
		return x + getOffsetX() + getWidth() / 2;
	}

	public float getTop() {
		return y + getOffsetY() + getHeight() / 2;
	}

	public float getBottom() {
		return y + getOffsetY() - getHeight() / 2;
	}

	public float getCenterX() {
		return x + getOffsetX();
	}

	public float getCenterY() {
		return y + getOffsetY();
	}

	/** Places the top-left corner of the node's box at x, y. */
	public void setLeftTop(float x, float y) {
		moveTo(x + getWidth() / 2 - getOffsetX(), y - getHeight() / 2 - getOffsetY());
	}

	public void setTopLeft(float x, float y) {
		setLeftTop(x, y);
	}

	public void moveTopLeftTo(float x, float y) {
		setLeftTop(x, y);
	}

	/** Places the bottom-left corner of the node's box at x, y. */
	public void setLeftBottom(float x, float y) {
		moveTo(x + getWidth() / 2 - getOffsetX(), y + getHeight() / 2 - getOffsetY());
	}

	public void setBottomLeft(float x, float y) {
		setLeftBottom(x, y);
	}

	public void moveLeftBottomTo(float x, float y) {
		setLeftBottom(x, y);
	}

	public void setCornerPosition(float x, float y) {
		setLeftBottom(x, y);
	}

	public void alignLeft(float x, float y) {
		setLeftBottom(x, y);
	}

	/** Places the bottom-right corner of the node's box at x, y. */
	public void setRightPosition(float x, float y) {
		moveTo(x - getWidth() / 2 - getOffsetX(), y + getHeight() / 2 - getOffsetY());
	}

	public void alignRight(float x, float y) {
		setRightPosition(x, y);
	}

	/** Places the middle of the left edge at x, y. */
	public void setLeftCenter(float x, float y) {
		moveTo(x + getWidth() / 2 - getOffsetX(), y - getOffsetY());
	}

	public void moveLeftTo(float x, float y) {
		setLeftCenter(x, y);
	}

	// ---- size, scale, rotation, colour

	/** Sets the unscaled size. */
	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void scale(float scale) {
		setScale(scale);
	}

	public void scaleBy(float scale) {
		setScale(scaleX * scale, scaleY * scale);
	}

	public void setUniformScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void setZoom(float scale) {
		setScale(scale);
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	/** Degrees, counter-clockwise. */
	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void rotate(float degrees) {
		rotation += degrees;
	}

	public void rotateBy(float degrees) {
		rotate(degrees);
	}

	/** Tint and alpha, each 0 to 1. */
	public void setColor(float r, float g, float b, float a) {
		red = r;
		green = g;
		blue = b;
		alpha = a;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	// ---- per-frame hooks

	public void setUpdateListener(UpdateListener listener) {
		updateListener = listener;
	}

	public void addUpdateListener(UpdateListener listener) {
		updateListeners.add(listener);
	}

	public void setOnUpdate(UpdateListener listener) {
		setUpdateListener(listener);
	}

	public void setUpdateCallback(UpdateListener listener) {
		setUpdateListener(listener);
	}

	public void setFrameListener(UpdateListener listener) {
		setUpdateListener(listener);
	}

	public void setOnFrame(UpdateListener listener) {
		setUpdateListener(listener);
	}

	public void addFrameListener(UpdateListener listener) {
		addUpdateListener(listener);
	}

	public void addCallback(UpdateListener listener) {
		addUpdateListener(listener);
	}

	public void addUpdater(Updatable updater) {
		addChild(updater);
	}

	/** A scene's own per-frame hook, run before its update listeners. */
	public void setCallback(SceneCallback callback) {
		sceneCallback = callback;
	}

	/**
	 * One frame: runs this node's hooks, then its children's, skipping inactive and paused nodes
	 * with their subtrees. dt is in seconds.
	 */
	public void updateTree(float dt) {
		if (!active || paused)
			return;
		update(dt);
		Tween.update(this, dt);
		if (sceneCallback != null)
			sceneCallback.invoke();
		UpdateListener single = updateListener;
		if (single != null) {
			single.onUpdate();
			single.onFrame();
		}
		ArrayList<UpdateListener> listeners = updateListeners.getSnapshot();
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onUpdate();
			listeners.get(i).onFrame();
		}
		ArrayList<Updatable> objects = updatables.getSnapshot();
		for (int i = 0; i < objects.size(); i++)
			objects.get(i).update();
		// A copy: hooks may add, remove or move nodes while the frame runs.
		Node[] list = children.getSnapshot().toArray(new Node[0]);
		for (int i = 0; i < list.length; i++) {
			if (list[i].parent == this)
				list[i].updateTree(dt);
		}
	}

	/** The node's own per-frame work, before its hooks; nothing for a plain node. */
	protected void update(float dt) {
	}

	// ---- animation end

	public void setAnimationListener(AnimationListener listener) {
		animationListener = listener;
	}

	public void setOnAnimationEnd(AnimationListener listener) {
		setAnimationListener(listener);
	}

	public void setAnimationEndListener(AnimationListener listener) {
		setAnimationListener(listener);
	}

	public void setOnEffectFinished(AnimationListener listener) {
		setAnimationListener(listener);
	}

	/**
	 * Called when the animations running on this node have ended: runs the listener once and
	 * forgets it, so a listener set meanwhile waits for the next end.
	 */
	public void fireAnimationEnd() {
		AnimationListener listener = animationListener;
		animationListener = null;
		if (listener != null)
			listener.animationEnded();
	}

	// ---- touch listeners

	public void setClickListener(ClickListener listener) {
		clickListener = listener;
	}

	public void setOnClick(ClickListener listener) {
		setClickListener(listener);
	}

	public void setOnClickListener(ClickListener listener) {
		setClickListener(listener);
	}

	public void setTouchDownListener(TouchDownListener listener) {
		touchDownListener = listener;
	}

	public void setOnTouchDown(TouchDownListener listener) {
		setTouchDownListener(listener);
	}

	public void setOnTouchDownListener(TouchDownListener listener) {
		setTouchDownListener(listener);
	}

	public void setTouchUpListener(TouchUpListener listener) {
		touchUpListener = listener;
	}

	public void setOnTouchUp(TouchUpListener listener) {
		setTouchUpListener(listener);
	}

	public void setOnTouchUpListener(TouchUpListener listener) {
		setTouchUpListener(listener);
	}

	public void setOnTouchMove(TouchMoveListener listener) {
		touchMoveListener = listener;
	}

	public void setPressListener(PressListener listener) {
		pressListener = listener;
	}

	public void setOnPressListener(PressListener listener) {
		setPressListener(listener);
	}

	public void setReleaseListener(ReleaseListener listener) {
		releaseListener = listener;
	}

	public void setOnReleaseListener(ReleaseListener listener) {
		setReleaseListener(listener);
	}

	public void setTouchListener(TouchListener listener) {
		touchListener = listener;
	}

	public void addTouchListener(TouchListener listener) {
		touchListeners.add(listener);
	}

	// ---- touch dispatch

	/** The node that took the current gesture's down; it gets its moves and up. */
	private static Node touchTarget;
	/** The nodes whose raw touch listeners saw the current gesture's down. */
	private static final ArrayList<Node> touchWatchers = new ArrayList<Node>();

	/**
	 * Routes one touch event (scene coordinates) into this tree. A down goes to the topmost
	 * touchable node under it: hidden, inactive or disabled nodes and their subtrees get none, and a
	 * node that handles it or blocks touches ends the search. Moves and the up go to the node that
	 * took the down, and to the raw touch listeners that saw it; an up on that node is a click.
	 * Returns whether the event was consumed.
	 */
	public boolean dispatchTouch(TouchEvent event) {
		int action = event.getAction();
		float ex = event.getX();
		float ey = event.getY();
		if (action == TouchEvent.ACTION_DOWN || action == TouchEvent.ACTION_POINTER_DOWN) {
			if (action == TouchEvent.ACTION_DOWN)
				endGesture();
			return touchDown(event, ex, ey);
		}
		boolean consumed = false;
		for (int i = 0; i < touchWatchers.size(); i++) {
			Node watcher = touchWatchers.get(i);
			if (watcher.isShown())
				consumed |= watcher.callTouchListeners(event);
		}
		Node target = touchTarget;
		if (target != null && target.isShown()) {
			consumed = true;
			if (action == TouchEvent.ACTION_MOVE) {
				if (target.touchMoveListener != null)
					target.touchMoveListener.onTouchMove(ex, ey);
			} else if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_POINTER_UP) {
				releaseTarget();
				if (target.touchUpListener != null)
					target.touchUpListener.onTouchUp(ex, ey);
				if (target.releaseListener != null)
					target.releaseListener.onRelease(ex, ey);
				if (target.clickListener != null && target.hits(ex, ey))
					target.clickListener.onClick(ex, ey);
			}
		}
		if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL)
			endGesture();
		return consumed;
	}

	private static void endGesture() {
		releaseTarget();
		for (int i = 0; i < touchWatchers.size(); i++)
			touchWatchers.get(i).pressed = false;
		touchWatchers.clear();
	}

	private static void releaseTarget() {
		if (touchTarget != null)
			touchTarget.pressed = false;
		touchTarget = null;
	}

	private boolean touchDown(TouchEvent event, float ex, float ey) {
		if (!visible || !active || !enabled || !touchable)
			return false;
		Node[] list = children.getSnapshot().toArray(new Node[0]);
		for (int i = list.length - 1; i >= 0; i--) {
			if (list[i].parent == this && list[i].touchDown(event, ex, ey))
				return true;
		}
		boolean hit = hits(ex, ey);
		boolean consumed = false;
		if ((touchListener != null || touchListeners.size() > 0) && (hit || !hasSize())) {
			if (!touchWatchers.contains(this))
				touchWatchers.add(this);
			pressed = true;
			consumed = callTouchListeners(event);
		}
		if (hit && (clickListener != null || touchDownListener != null || touchUpListener != null
				|| touchMoveListener != null || pressListener != null || releaseListener != null)) {
			releaseTarget();
			touchTarget = this;
			pressed = true;
			if (touchDownListener != null)
				touchDownListener.onTouchDown(ex, ey);
			if (pressListener != null)
				pressListener.onPress(ex, ey);
			consumed = true;
		}
		return consumed || touchBlocking && hit;
	}

	private boolean callTouchListeners(TouchEvent event) {
		boolean consumed = false;
		if (touchListener != null)
			consumed |= callTouchListener(touchListener, event);
		ArrayList<TouchListener> list = touchListeners.getSnapshot();
		for (int i = 0; i < list.size(); i++)
			consumed |= callTouchListener(list.get(i), event);
		return consumed;
	}

	private static boolean callTouchListener(TouchListener listener, TouchEvent event) {
		boolean consumed = listener.onTouch(event);
		consumed |= listener.onTouch(new MotionEvent(event));
		listener.onTouch(event.getX(), event.getY());
		return consumed;
	}

	/**
	 * Whether the scene point lies in the node's hit box: its touch size, or else its size, around
	 * its centre. A node without a size (a group) is hit where a visible child is; its raw touch
	 * listeners hear the whole scene.
	 */
	protected boolean hits(float px, float py) {
		if (!hasSize()) {
			ArrayList<Node> list = children.getSnapshot();
			for (int i = 0; i < list.size(); i++)
				if (list.get(i).visible && list.get(i).hits(px, py))
					return true;
			return false;
		}
		float w = touchWidth > 0 ? touchWidth : getWidth();
		float h = touchHeight > 0 ? touchHeight : getHeight();
		float[] p = toLocal(px, py);
		return Math.abs(p[0] - getCenterX()) <= w / 2 && Math.abs(p[1] - getCenterY()) <= h / 2;
	}

	/** Maps a scene point through the ancestors' scale and rotation, as drawing applies them. */
	private float[] toLocal(float px, float py) {
		Node p = parent;
		if (p == null)
			return new float[] { px, py };
		float[] q = p.toLocal(px, py);
		float dx = q[0] - p.x;
		float dy = q[1] - p.y;
		double r = Math.toRadians(-p.rotation);
		float cos = (float) Math.cos(r);
		float sin = (float) Math.sin(r);
		q[0] = p.x + (dx * cos - dy * sin) / p.scaleX;
		q[1] = p.y + (dx * sin + dy * cos) / p.scaleY;
		return q;
	}

	private boolean hasSize() {
		return touchWidth > 0 && touchHeight > 0 || getWidth() > 0 && getHeight() > 0;
	}

	/** Visible, active, enabled and touchable, with all its ancestors. */
	private boolean isShown() {
		for (Node node = this; node != null; node = node.parent)
			if (!node.visible || !node.active || !node.enabled || !node.touchable)
				return false;
		return true;
	}

	// ---- drawing

	/**
	 * Draws this node, then its children in order, skipping invisible nodes with their subtrees.
	 */
	public void drawTree(GL10 gl) {
		if (!visible)
			return;
		float outerAlpha = inheritedAlpha;
		RenderState.gl = gl;
		float pressScale = pressed && (pressEffect != null ? pressEffect : clickListener != null) ? 0.9f : 1f;
		RenderState state = renderState;
		state.x = x + getOffsetX();
		state.y = y + getOffsetY();
		state.width = width;
		state.height = height;
		state.scaleX = scaleX * pressScale;
		state.scaleY = scaleY * pressScale;
		state.rotation = rotation;
		state.red = red;
		state.green = green;
		state.blue = blue;
		state.alpha = alpha * outerAlpha;
		prepareRenderState();
		render();
		if (children.size() > 0) {
			inheritedAlpha = alpha * outerAlpha;
			boolean transform = rotation != 0 || state.scaleX != 1f || state.scaleY != 1f;
			if (transform) {
				gl.glPushMatrix();
				gl.glTranslatef(x, y, 0);
				gl.glRotatef(rotation, 0, 0, 1);
				gl.glScalef(state.scaleX, state.scaleY, 1);
				gl.glTranslatef(-x, -y, 0);
			}
			renderChildren();
			if (transform)
				gl.glPopMatrix();
			inheritedAlpha = outerAlpha;
		}
	}

	/** Sets the parts of renderState only this kind of node has. */
	protected void prepareRenderState() {
	}

	/** Draws the node itself with renderState; a plain node draws nothing. */
	public void render() {
	}

	/** Draws the children in order. */
	public void renderChildren() {
		ArrayList<Node> list = children.getSnapshot();
		for (int i = 0; i < list.size(); i++) {
			Node child = list.get(i);
			if (child.parent == this)
				child.drawTree(RenderState.gl);
		}
	}

	/** Draws region with renderState. */
	public void drawRegion(TextureRegion region) {
		renderState.draw(region);
	}
}
