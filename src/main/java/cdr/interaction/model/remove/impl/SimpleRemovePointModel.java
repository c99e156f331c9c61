/*
 * Ready-made remove models for objects that are already Point values, so a SimpleGeometryAdapter
 * maps each point to itself. P2D and P3D fix T to Point2D and Point3D, and stay abstract so users
 * only write remove.
 */
package cdr.interaction.model.remove.impl;

import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.adapter.SimpleGeometryAdapter;
import cdr.interaction.model.remove.RemovePointModel;

public abstract class SimpleRemovePointModel<T extends Point> extends RemovePointModel<T>
{
	public SimpleRemovePointModel(Iterable<? extends T> interactables)
	{
		// The diamond infers the adapter's type arguments from GeometryAdapter<? extends Point,T>,
		// which the bound on T satisfies.
		super(new SimpleGeometryAdapter<>(),interactables);
	}
	
	public static abstract class P2D extends SimpleRemovePointModel<Point2D>
	{
		public P2D(Iterable<? extends Point2D> interactables)
		{
			super(interactables);
		}
	}
	
	public static abstract class P3D extends SimpleRemovePointModel<Point3D>
	{
		public P3D(Iterable<? extends Point3D> interactables)
		{
			super(interactables);
		}
	}
}
