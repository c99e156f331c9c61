/*
 * Base for select models over points: a PickPointModel built from the given adapter and candidates
 * does the hit testing.
 */
package cdr.interaction.model.select;

import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickPointModel;

public abstract class SelectPointModel<T> extends SelectGeometryAdapterModel<T>
{
	public SelectPointModel(GeometryAdapter<? extends Point,T> pointAdapter,Iterable<? extends T> interactables)
	{
		super(new PickPointModel<T>(pointAdapter,interactables));
	}
	
	
}
