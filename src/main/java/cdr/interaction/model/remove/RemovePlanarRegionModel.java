/*
 * Base for remove models over planar regions: a PickPlanarRegionModel built from the given adapter
 * and candidates does the hit testing for subclasses.
 */
package cdr.interaction.model.remove;

import cdr.geometry.primitives.PlanarRegion;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickPlanarRegionModel;

public abstract class RemovePlanarRegionModel<T> extends RemoveGeometryAdapterModel<T>
{
	public RemovePlanarRegionModel(GeometryAdapter<? extends PlanarRegion,T> planarRegionAdapter,Iterable<? extends T> interactables)
	{
		super(new PickPlanarRegionModel<T>(planarRegionAdapter,interactables));
	}
}
