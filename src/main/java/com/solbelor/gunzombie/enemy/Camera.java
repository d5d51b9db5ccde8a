/*
 * A singleton camera that turns a CameraView (eye position, look-at point and focal length) into
 * one world-to-screen matrix. It also maps screen touches back into world directions for hit
 * tests. selectView or applyView must run before projectPoint, screenToWorld, hitTest or
 * distanceScale, because those read inverseMatrix, side, up, eye, target, forward, depth and
 * invViewWidth, which only applyView fills. hitPoint and scratchDir are scratch vectors shared
 * between methods, so any value left in them is overwritten by the next call.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.gunzombie.spawn.Path;
import com.solbelor.glengine3d.math.geom.Matrix4;
import com.solbelor.glengine3d.math.geom.Point3;
import com.solbelor.glengine3d.math.vector.Vector2;
import com.solbelor.glengine3d.math.vector.Vector3;
import com.solbelor.glengine3d.math.vector.Vector32;
import com.solbelor.glengine3d.math.vector.Vector4;

public class Camera {
	public static Camera instance;
	public float epsilon = 0.001F;
	public float depth = 0.0F;
	public float viewWidth;
	public float invViewWidth;
	public CameraView defaultView = new CameraView();
	public CameraView view1;
	public CameraView view2;
	public CameraView view3;
	public Matrix4 modelView;
	public Matrix4 scratchMatrix;
	public Matrix4 perspective;
	public Matrix4 rotation;
	public Matrix4 mvp;
	public Matrix4 translation;
	public Matrix4 inverseMatrix;
	public Vector2 eye;
	public Vector2 target;
	public Vector3 tmpVecA;
	public Vector3 tmpVecB;
	public Vector32 up;
	public Vector32 side;
	public Vector32 forward;
	public Vector32 hitPoint;
	public Vector32 scratchDir;

	public Vector32 tmpC;

	private Camera() {
		// The four presets differ only in lookAt y (0.51, 0.51, 0.55 and 0.52). All share the eye
		// position and the focal length of 800.
		this.defaultView.lookAt.set(0.0F, 0.51F, 0.5F);
		this.defaultView.eyePosition.set(0.0F, 0.9F, 3.0F);
		this.defaultView.focalLength = 800.0F;

		this.view1 = new CameraView();
		this.view1.lookAt.set(0.0F, 0.51F, 0.5F);
		this.view1.eyePosition.set(0.0F, 0.9F, 3.0F);
		this.view1.focalLength = 800.0F;

		this.view2 = new CameraView();
		this.view2.lookAt.set(0.0F, 0.55F, 0.5F);
		this.view2.eyePosition.set(0.0F, 0.9F, 3.0F);
		this.view2.focalLength = 800.0F;

		this.view3 = new CameraView();
		this.view3.lookAt.set(0.0F, 0.52F, 0.5F);
		this.view3.eyePosition.set(0.0F, 0.9F, 3.0F);
		this.view3.focalLength = 800.0F;

		this.modelView = new Matrix4();
		this.scratchMatrix = new Matrix4();
		this.perspective = new Matrix4();
		this.rotation = new Matrix4();
		this.mvp = new Matrix4();
		this.inverseMatrix = new Matrix4();

		this.eye = new Vector2();
		this.target = new Vector2();

		this.modelView = new Matrix4();
		this.scratchMatrix = new Matrix4();
		this.tmpVecA = new Vector3();
		this.tmpVecB = new Vector3();
		this.up = new Vector32();
		this.side = new Vector32();
		this.forward = new Vector32();
		this.translation = new Matrix4();
		this.up.set(0.0F, 1.0F, 0.0F);
		this.hitPoint = new Vector32();
		this.scratchDir = new Vector32();
		this.tmpC = new Vector32();
	}

	public static Camera getInstance() {
		// Creates the camera lazily under a class lock, so concurrent first calls still get one
		// instance.
		synchronized (Camera.class) {
			if (instance == null) {
				instance = new Camera();
			}
			return instance;
		}
	}

	public void projectPoint(Vector4 source, Vector4 dest) {
		// After the matrix transform, x, y and z are divided by w and w is set to 1, so dest holds
		// screen x and y in pixels.
		this.inverseMatrix.transform(source, dest);

		dest.x /= dest.w;
		dest.y /= dest.w;
		dest.z /= dest.w;
		dest.w = 1.0F;
	}

	public void screenToWorld(float ax, float ay, Point3 world) {
		// Undoes the fixed 427 x offset that applyView adds, and divides by the focal length. The
		// result is then expressed along the side and up axes and added to eye minus target, which
		// gives a direction and not a point. Example: ax 427 and ay 0 give eye minus target, which
		// is minus forward times depth.
		ax = this.invViewWidth * (ax - 427.0F);
		ay = this.invViewWidth * ay;

		world.x = (ax * this.side.x + ay * this.up.x + this.eye.x - this.target.x);
		world.y = (ax * this.side.y + ay * this.up.y + this.eye.y - this.target.y);
		world.z = (ax * this.side.z + ay * this.up.z + this.eye.z - this.target.z);
	}

	public boolean hitTest(Path path, float ax, float ay) {
		screenToWorld(ax, ay, this.hitPoint);
		// target holds the view's eyePosition, so the path check receives the camera origin and
		// the touch direction. It returns whatever the path's anchors report.
		return path.anchors.resolve(this.target, this.hitPoint);
	}

	public void selectView(int viewId) {
		CameraView view = null;
		switch (viewId) {
		case 0:
			view = this.defaultView;
			break;
		case 1:
			view = this.view1;
			break;
		case 2:
			view = this.view2;
			break;
		case 3:
			view = this.view3;
		}
		applyView(view);
	}

	// Rebuilds the view basis and the world-to-screen matrix for the given view.
	public void applyView(CameraView view) {
		// target receives the view's eyePosition and eye receives its lookAt, so forward below
		// points from the look-at point toward the eye position.
		this.target.copyFrom(view.eyePosition);
		this.eye.copyFrom(view.lookAt);
		this.viewWidth = view.focalLength;
		this.invViewWidth = (1.0F / this.viewWidth);

		this.forward.sub(this.target, this.eye);
		// depth is the distance between the two points. It is used later as the perspective
		// divisor and in distanceScale.
		this.depth = this.forward.length();
		this.forward.normalize();

		// up starts as (0, 1, 0) but is overwritten with the re-orthogonalized axis, so the next
		// call derives side from that stored value.
		this.side.cross(this.up, this.forward);
		this.side.normalize();
		this.up.cross(this.forward, this.side);
		this.up.normalize();

		this.rotation.identity();
		this.rotation.setRow(0, this.side.x, this.side.y, this.side.z, 0.0F);
		this.rotation.setRow(1, this.up.x, this.up.y, this.up.z, 0.0F);
		this.rotation.setRow(2, this.forward.x, this.forward.y, this.forward.z, 0.0F);

		this.translation.identity();

		// Rotation rows are side, up and forward, and the translation moves eye to the origin, so
		// their product gives view-space coordinates.
		this.translation.setColumn(3, -this.eye.x, -this.eye.y, -this.eye.z, 1.0F);

		this.perspective.identity();
		this.perspective.setRow(2, 0.0F, 0.0F, 0.0F, 0.0F);
		// Row 2 is zeroed so z drops out, and row 3 makes w = 1 - z/depth. Example: a view-space z
		// of -depth gives w 2, which halves the screen x and y.
		this.perspective.setRow(3, 0.0F, 0.0F, -1.0F / this.depth, 1.0F);

		this.modelView.multiply(this.rotation, this.translation);
		this.mvp.multiply(this.perspective, this.modelView);

		this.modelView.identity();
		// Scales x, y and z by the focal length while leaving w unchanged, so after the divide by
		// w the coordinates come out in pixels.
		this.modelView.scale(this.viewWidth);
		this.modelView.setRow(3, 0.0F, 0.0F, 0.0F, 1.0F);

		this.inverseMatrix.multiply(this.modelView, this.mvp);

		this.modelView.identity();
		// Puts 427 in the w column of row 0, so x becomes x + 427w, and after the divide by w
		// screen x is shifted by 427.
		this.modelView.setRow(0, 1.0F, 0.0F, 0.0F, 427.0F);
		this.mvp.multiply(this.modelView, this.inverseMatrix);

		// inverseMatrix ends up holding the full world-to-screen matrix that projectPoint applies.
		this.inverseMatrix.set(this.mvp);
	}

	public float distanceScale(Vector4 point, float cap) {
		float dx = point.x - this.eye.x;
		float dy = point.y - this.eye.y;
		float dz = point.z - this.eye.z;
		this.hitPoint.set(dx, dy, dz);
		this.scratchDir.set(this.forward.x, this.forward.y, this.forward.z);
		float dot = this.scratchDir.dot(this.hitPoint);

		// dot is the signed distance of the point along forward from eye. Example: with cap 1,
		// depth 2.5 and focal length 800, a dot of 0 gives 800 and a dot of ±2.5 gives 400, so the
		// scale halves at one depth away.
		return cap * this.depth / (Math.abs(dot) + this.depth) * this.viewWidth;
	}

	static class CameraView {
		/**
		 * Every view starts at focal length 800 with both vectors freshly created; the constructor
		 * then sets their coordinates.
		 */
		float focalLength = 800.0F;
		Vector2 eyePosition = new Vector2();
		Vector2 lookAt = new Vector2();

		public CameraView() {
		}
	}
}
