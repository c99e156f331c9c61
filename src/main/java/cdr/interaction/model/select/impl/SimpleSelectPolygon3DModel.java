/*
 * Planar-region selection model for plain Polygon3D values. It fixes the SelectPlanarRegionModel
 * adapter to SimplePolygon3DAdapter, so callers only pass the polygons.
 */
package cdr.interaction.model.select.impl;

import cdr.geometry.primitives.Polygon3D;
import cdr.geometry.primitives.adapter.SimplePolygon3DAdapter;
import cdr.interaction.model.select.SelectPlanarRegionModel;

public abstract class SimpleSelectPolygon3DModel extends SelectPlanarRegionModel<Polygon3D> {

    public SimpleSelectPolygon3DModel(Iterable<Polygon3D> interactables) {
        super(new SimplePolygon3DAdapter(), interactables);
    }

}
