package cdr.interaction.model.toggle;

import cdr.geometry.primitives.PlanarRegion;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickPlanarRegionModel;

/**
 * Toggle model whose hit testing runs through a PickPlanarRegionModel, built from the given region
 * adapter and interactables. Subclasses only need to supply toggle.
 */
public abstract class TogglePlanarRegionModel<T> extends ToggleGeometryAdapterModel<T> {

    public TogglePlanarRegionModel(GeometryAdapter<? extends PlanarRegion, T> planarRegionAdapter, Iterable<? extends T> interactables) {
        super(new PickPlanarRegionModel<>(planarRegionAdapter, interactables));
    }
}
