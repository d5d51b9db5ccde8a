package com.solbelor.glengine3d.engine.input;

/**
 * One touch event in scene space (854 by 480, y up, top = 480). The actions are the masked ones of
 * android.view.MotionEvent.
 */
public class TouchEvent {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;
	public static final int ACTION_CANCEL = 3;
	public static final int ACTION_POINTER_DOWN = 5;
	public static final int ACTION_POINTER_UP = 6;

	private final int action;
	private final int actionPointerId;
	private final int[] pointerIds;
	private final float[] xs;
	private final float[] ys;

	public TouchEvent(int action, float x, float y) {
		this(action, 0, new int[] { 0 }, new float[] { x }, new float[] { y });
	}

	/**
	 * An event with several pointers; actionPointerId is the id of the pointer that went down or
	 * up, the first pointer is the one getX() and getY() give.
	 */
	public TouchEvent(int action, int actionPointerId, int[] pointerIds, float[] xs, float[] ys) {
		this.action = action;
		this.actionPointerId = actionPointerId;
		this.pointerIds = pointerIds;
		this.xs = xs;
		this.ys = ys;
	}

	protected TouchEvent(TouchEvent other) {
		this(other.action, other.actionPointerId, other.pointerIds, other.xs, other.ys);
	}

	public int getAction() {
		return action;
	}

	public int getActionPointerId() {
		return actionPointerId;
	}

	public int getPointerCount() {
		return pointerIds.length;
	}

	public int getPointerId(int index) {
		return pointerIds[index];
	}

	public float getX() {
		return xs[0];
	}

	public float getY() {
		return ys[0];
	}

	public float getX(int index) {
		return xs[index];
	}

	public float getY(int index) {
		return ys[index];
	}
}
