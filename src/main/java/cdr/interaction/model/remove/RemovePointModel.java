/*
 * Base for remove models over points: a PickPointModel built from the given adapter and candidates
 * does the hit testing.
 */
package cdr.interaction.model.remove;

import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickPointModel;

public abstract class RemovePointModel<T> extends RemoveGeometryAdapterModel<T>
{
	public RemovePointModel(GeometryAdapter<? extends Point,T> pointAdapter,Iterable<? extends T> interactables)
	{
		super(new PickPointModel<T>(pointAdapter,interactables));
	}
	
	
}
