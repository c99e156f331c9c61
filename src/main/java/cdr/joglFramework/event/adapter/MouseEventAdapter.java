/*
 * Shared MouseEvent implementation over a SimpleMouseEvent and a camera. The button and
 * consumption delegate to the source, and the geometric queries are derived from the source's x
 * and y.
 */
package cdr.joglFramework.event.adapter;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Ray3D;
import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.camera.GLCameraRay;
import cdr.joglFramework.camera.GLCameraUtil;
import cdr.joglFramework.event.MouseButton;
import cdr.joglFramework.event.MouseEvent;

public class MouseEventAdapter implements MouseEvent {

	private final SimpleMouseEvent event;
	private final GLCamera camera;

	public MouseEventAdapter(SimpleMouseEvent event, GLCamera camera) {
		this.event = event;
		this.camera = camera;
	}

	@Override
	public MouseButton getButton() {
		return this.event.getButton();
	}

	@Override
	public void consume() {
		this.event.consume();
	}

	@Override
	public boolean isConsumed() {
		return this.event.isConsumed();
	}

	@Override
	public Point2D getFramePosition() {
		// Builds a new point on each call from the source's coordinates, which both shown sources
		// have already flipped to count from the bottom.
		return new ArrayPoint2D(this.event.getX(), this.event.getY());
	}

	@Override
	public Ray3D getModelRay() {
		// Both ray methods recompute from the frame position and the held camera on every call, so
		// nothing is cached between calls.
		return GLCameraUtil.createRay(getFramePosition(), this.camera);
	}

	@Override
	public GLCameraRay getCameraRay() {
		return GLCameraRay.createCameraRay(getFramePosition(), this.camera);
	}
}
