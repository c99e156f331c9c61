/*
 * Supplies DragPointOnLineModel with a fresh SimpleGeometryAdapter typed on the point type, along
 * with the interactables. The abstract P2D and P3D variants only fix that type to Point2D or
 * Point3D, so a subclass is still needed to create a model.
 */
package cdr.interaction.model.drag.impl;

import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.adapter.SimpleGeometryAdapter;
import cdr.interaction.model.drag.DragPointOnLineModel;

public abstract class SimpleDragPointOnLineModel<T extends Point> extends DragPointOnLineModel<T> {

	public SimpleDragPointOnLineModel(Iterable<? extends T> interactables) {
		super(new SimpleGeometryAdapter<T>(), interactables);
	}

	public static abstract class P2D extends SimpleDragPointOnLineModel<Point2D> {
		public P2D(Iterable<? extends Point2D> interactables) {
			super(interactables);
		}
	}

	public static abstract class P3D extends SimpleDragPointOnLineModel<Point3D> {
		public P3D(Iterable<? extends Point3D> interactables) {
			super(interactables);
		}
	}

}
