/*
 * Base for select models over planar regions: a PickPlanarRegionModel built from the given adapter
 * and candidates does the hit testing for subclasses.
 */
package cdr.interaction.model.select;

import cdr.geometry.primitives.PlanarRegion;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickPlanarRegionModel;

public abstract class SelectPlanarRegionModel<T> extends SelectGeometryAdapterModel<T>
{
	public SelectPlanarRegionModel(GeometryAdapter<? extends PlanarRegion,T> planarRegionAdapter,Iterable<? extends T> interactables)
	{
		super(new PickPlanarRegionModel<T>(planarRegionAdapter,interactables));
	}
}
