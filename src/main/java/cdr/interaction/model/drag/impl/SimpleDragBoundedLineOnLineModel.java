/*
 * Specialises the on-line bounded-line drag model to geometry read through a
 * SimpleGeometryAdapter, so callers supply only the lines to drag. The generic constructor creates
 * one adapter per instance and forwards the iterable untouched. The six abstract nested classes
 * each fix T to one concrete line type, from LineSegment2D to Line3D, and only call super, letting
 * a subclass choose its type without writing generics.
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
import cdr.interaction.model.drag.DragBoundedLineOnLineModel;

public abstract class SimpleDragBoundedLineOnLineModel<T extends BoundedLine> extends DragBoundedLineOnLineModel<T>{

	public SimpleDragBoundedLineOnLineModel(Iterable<? extends T> interactables) {
		// The diamond infers the adapter's type argument from the superclass constructor, and a
		// fresh adapter is made on each construction.
		super(new SimpleGeometryAdapter<>(), interactables);
	}
	
	public static abstract class LS2D extends SimpleDragBoundedLineOnLineModel<LineSegment2D>{

		public LS2D(Iterable<? extends LineSegment2D> interactables) {
			super(interactables);
		}
	}
	
	public static abstract class R2D extends SimpleDragBoundedLineOnLineModel<Ray2D>{

		public R2D(Iterable<? extends Ray2D> interactables) {
			super(interactables);
		}
	}
	
	public static abstract class L2D extends SimpleDragBoundedLineOnLineModel<Line2D>{

		public L2D(Iterable<? extends Line2D> interactables) {
			super(interactables);
		}
	}
	
	

	/**
	 * The 3D group mirrors the 2D group above with the matching 3D types and adds no behaviour.
	 */
	public static abstract class LS3D extends SimpleDragBoundedLineOnLineModel<LineSegment3D>{

		public LS3D(Iterable<? extends LineSegment3D> interactables) {
			super(interactables);
		}
	}
	
	public static abstract class R3D extends SimpleDragBoundedLineOnLineModel<Ray3D>{

		public R3D(Iterable<? extends Ray3D> interactables) {
			super(interactables);
		}
	}
	
	public static abstract class L3D extends SimpleDragBoundedLineOnLineModel<Line3D>{

		public L3D(Iterable<? extends Line3D> interactables) {
			super(interactables);
		}
	}
}
