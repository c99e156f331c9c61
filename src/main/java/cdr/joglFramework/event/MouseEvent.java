/*
 * Toolkit-neutral mouse event that gives the button, the position in the frame, a model-space ray
 * and a GLCameraRay through that position. The constants are aliases of the MouseButton values.
 */
package cdr.joglFramework.event;

import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Ray3D;
import cdr.joglFramework.camera.GLCameraRay;

public interface MouseEvent extends Event {

	public static final MouseButton LEFT_BUTTON = MouseButton.LEFT;
	public static final MouseButton MIDDLE_BUTTON = MouseButton.MIDDLE;
	public static final MouseButton RIGHT_BUTTON = MouseButton.RIGHT;

	public MouseButton getButton();

	public Point2D getFramePosition();

	public Ray3D getModelRay();

	public GLCameraRay getCameraRay();
}
