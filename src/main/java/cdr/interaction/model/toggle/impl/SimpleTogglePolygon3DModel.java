/*
 * Planar-region toggle model for plain Polygon3D values. It fixes the TogglePlanarRegionModel
 * adapter to SimplePolygon3DAdapter, so callers only pass the polygons.
 */
package cdr.interaction.model.toggle.impl;

import cdr.geometry.primitives.Polygon3D;
import cdr.geometry.primitives.adapter.SimplePolygon3DAdapter;
import cdr.interaction.model.toggle.TogglePlanarRegionModel;

public abstract class SimpleTogglePolygon3DModel extends TogglePlanarRegionModel<Polygon3D> {

    public SimpleTogglePolygon3DModel(Iterable<Polygon3D> interactables) {
        super(new SimplePolygon3DAdapter(), interactables);
    }

}
