/*
 * Ready-made remove models for objects that are already BoundedLine values, so a
 * SimpleGeometryAdapter replaces a custom adapter and T is the geometry itself. Each nested class
 * fixes T to one concrete line type, for Line2D, LineSegment2D and Ray2D and their 3D
 * counterparts. Every class here stays abstract because remove still has to be written by the
 * user.
 */
package cdr.interaction.model.remove.impl;

import cdr.geometry.primitives.BoundedLine;
import cdr.geometry.primitives.Line2D;
import cdr.geometry.primitives.Line3D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Ray2D;
import cdr.geometry.primitives.Ray3D;
import cdr.geometry.primitives.adapter.SimpleGeometryAdapter;
import cdr.interaction.model.remove.RemoveBoundedLineModel;

public abstract class SimpleRemoveBoundedLineModel<T extends BoundedLine> extends RemoveBoundedLineModel<T>
{
	public SimpleRemoveBoundedLineModel(Iterable<? extends T> interactables)
	{
		// The diamond lets the compiler infer the adapter's type arguments from the superclass
		// parameter GeometryAdapter<? extends BoundedLine,T>, and the bound on T makes that match
		// valid.
		super(new SimpleGeometryAdapter<>(),interactables);
	}
	
	/**
	 * Fixes T to Line2D; a subclass only has to supply remove.
	 */
	public static abstract class L2D extends SimpleRemoveBoundedLineModel<Line2D>
	{
		public L2D(Iterable<? extends Line2D> interactables)
		{
			super(interactables);
		}
	}
	
	public static abstract class LS2D extends SimpleRemoveBoundedLineModel<LineSegment2D>
	{
		public LS2D(Iterable<? extends LineSegment2D> interactables)
		{
			super(interactables);
		}
	}
	
	public static abstract class R2D extends SimpleRemoveBoundedLineModel<Ray2D>
	{
		public R2D(Iterable<? extends Ray2D> interactables)
		{
			super(interactables);
		}
	}
	
	/**
	 * Fixes T to Line3D; a subclass only has to supply remove.
	 */
	public static abstract class L3D extends SimpleRemoveBoundedLineModel<Line3D>
	{
		public L3D(Iterable<? extends Line3D> interactables)
		{
			super(interactables);
		}
	}
	
	public static abstract class LS3D extends SimpleRemoveBoundedLineModel<LineSegment3D>
	{
		public LS3D(Iterable<? extends LineSegment3D> interactables)
		{
			super(interactables);
		}
	}
	
	public static abstract class R3D extends SimpleRemoveBoundedLineModel<Ray3D>
	{
		public R3D(Iterable<? extends Ray3D> interactables)
		{
			super(interactables);
		}
	}
}
