/*
 * Builds a wheel event by wrapping the ordinary AWT mouse adapter and adding a scroll amount.
 * Every MouseEvent method delegates to the wrapped event.
 */
package cdr.joglFramework.event.adapter;

import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Ray3D;
import cdr.joglFramework.camera.GLCamera;
import cdr.joglFramework.camera.GLCameraRay;
import cdr.joglFramework.event.MouseButton;
import cdr.joglFramework.event.MouseEvent;
import cdr.joglFramework.event.MouseWheelEvent;
import cdr.tool.os.OSValidator;

public class AWTMouseWheelEventAdapter implements MouseWheelEvent {

	private final MouseEvent event;
	private final float amount;

	protected AWTMouseWheelEventAdapter(MouseEvent event, float amount) {
		this.event = event;
		this.amount = amount;
	}

	@Override
	public float getAmount() {
		return this.amount;
	}

	@Override
	public MouseButton getButton() {
		return event.getButton();
	}

	@Override
	public Point2D getFramePosition() {
		return event.getFramePosition();
	}

	@Override
	public Ray3D getModelRay() {
		return event.getModelRay();
	}

	@Override
	public GLCameraRay getCameraRay() {
		return event.getCameraRay();
	}

	@Override
	public void consume() {
		event.consume();
	}

	@Override
	public boolean isConsumed() {
		return event.isConsumed();
	}

	public static MouseWheelEvent createMouseWheelEvent(java.awt.event.MouseWheelEvent event, GLCamera camera) {
		// An AWT wheel event is itself an AWT mouse event, so the plain adapter supplies its
		// button, position and rays.
		MouseEvent mEvent = AWTMouseEventAdapter.createMouseEvent(event, camera);
		// The amount is the scroll units per notch times the precise rotation: 3 units and a
		// rotation of 1.0 give 3, and half a notch gives 1.5.
		float amount = (float) (event.getScrollAmount() * event.getPreciseWheelRotation());
		// When OSValidator reports a Mac, the sign is flipped, so the same input yields -3.
		if (OSValidator.isMac()) {
			amount = -amount;
		}
		return new AWTMouseWheelEventAdapter(mEvent, amount);
	}
}
