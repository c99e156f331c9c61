/*
 * Base for remove models over bounded lines, where T is any object the adapter maps to a
 * BoundedLine.
 */
package cdr.interaction.model.remove;

import cdr.geometry.primitives.BoundedLine;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickBoundedLineModel;

public abstract class RemoveBoundedLineModel<T> extends RemoveGeometryAdapterModel<T>
{
	public RemoveBoundedLineModel(GeometryAdapter<? extends BoundedLine,T> boundedLineAdapter,Iterable<? extends T> interactables)
	{
		// A PickBoundedLineModel built from the caller's adapter and candidates handles every hit
		// test for this model.
		super(new PickBoundedLineModel<T>(boundedLineAdapter,interactables));
	}
}
