/*
 * Specialises the camera-plane bounded-line drag model to geometry read through a
 * SimpleGeometryAdapter, so callers supply only the lines and a GLCamera. The generic constructor
 * builds one adapter per instance and forwards the iterable and the camera untouched. The six
 * abstract nested classes each fix T to one concrete line type, from LineSegment2D to Line3D, and
 * add nothing beyond forwarding both arguments.
 */
package cdr.interaction.model.drag.impl;

import cdr.geometry.primitives.BoundedLine;
import cdr.geometry.primitives.Line2D;
import cdr.geometry.primitives.Line3D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Ray2D;
import cdr.geometry.primitives.Ray3D;
import cdr.geometry.primitives.adapter.SimpleGeometryAdapter;
import cdr.interaction.model.drag.DragBoundedLineOnCameraPlaneModel;
import cdr.joglFramework.camera.GLCamera;

public abstract class SimpleDragBoundedLineOnCameraPlaneModel<T extends BoundedLine> extends DragBoundedLineOnCameraPlaneModel<T>{

	public SimpleDragBoundedLineOnCameraPlaneModel(Iterable<? extends T> interactables, GLCamera camera) {
		// The adapter's type argument is inferred through the diamond from the superclass
		// parameter rather than written out, and the camera follows the adapter and iterable in
		// that order.
		super(new SimpleGeometryAdapter<>(), interactables, camera);
	}
	
	
	public static abstract class LS2D extends SimpleDragBoundedLineOnCameraPlaneModel<LineSegment2D>{

		public LS2D(Iterable<? extends LineSegment2D> interactables, GLCamera camera) {
			super(interactables, camera);
		}
	}
	
	public static abstract class R2D extends SimpleDragBoundedLineOnCameraPlaneModel<Ray2D>{

		public R2D(Iterable<? extends Ray2D> interactables, GLCamera camera) {
			super(interactables, camera);
		}
	}
	
	public static abstract class L2D extends SimpleDragBoundedLineOnCameraPlaneModel<Line2D>{

		public L2D(Iterable<? extends Line2D> interactables, GLCamera camera) {
			super(interactables, camera);
		}
	}
	
	
	
	/**
	 * The camera is passed along unchanged here as in the 2D classes above, so every variant in
	 * this file hands the caller's own camera reference to the superclass.
	 */
	public static abstract class LS3D extends SimpleDragBoundedLineOnCameraPlaneModel<LineSegment3D>{

		public LS3D(Iterable<? extends LineSegment3D> interactables, GLCamera camera) {
			super(interactables, camera);
		}
	}
	
	public static abstract class R3D extends SimpleDragBoundedLineOnCameraPlaneModel<Ray3D>{

		public R3D(Iterable<? extends Ray3D> interactables, GLCamera camera) {
			super(interactables, camera);
		}
	}
	
	public static abstract class L3D extends SimpleDragBoundedLineOnCameraPlaneModel<Line3D>{

		public L3D(Iterable<? extends Line3D> interactables, GLCamera camera) {
			super(interactables, camera);
		}
	}
	
	
}
