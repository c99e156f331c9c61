/*
 * Supplies DragPointOnCameraPlaneModel with a fresh SimpleGeometryAdapter typed on the point type,
 * together with the interactables and a camera. P2D and P3D fix the type to Point2D or Point3D and
 * stay abstract.
 */
package cdr.interaction.model.drag.impl;

import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.adapter.SimpleGeometryAdapter;
import cdr.interaction.model.drag.DragPointOnCameraPlaneModel;
import cdr.joglFramework.camera.GLCamera;

public abstract class SimpleDragPointOnCameraPlaneModel<T extends Point> extends DragPointOnCameraPlaneModel<T> {

	/**
	 * The camera is forwarded unchanged, so each model is tied to the one GLCamera passed in here.
	 */
	public SimpleDragPointOnCameraPlaneModel(Iterable<? extends T> interactables, GLCamera camera) {
		super(new SimpleGeometryAdapter<T>(), interactables, camera);
	}

	public static abstract class P2D extends SimpleDragPointOnCameraPlaneModel<Point2D> {
        public P2D(Iterable<? extends Point2D> interactables, GLCamera camera) {
            super(interactables, camera);
        }
    }

	public static abstract class P3D extends SimpleDragPointOnCameraPlaneModel<Point3D> {
        public P3D(Iterable<? extends Point3D> interactables, GLCamera camera) {
            super(interactables, camera);
        }
    }

}
