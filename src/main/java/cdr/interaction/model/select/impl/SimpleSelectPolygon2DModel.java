/*
 * Planar-region selection model for plain Polygon2D values. It fixes the SelectPlanarRegionModel
 * adapter to SimplePolygon2DAdapter, so callers only pass the polygons.
 */
package cdr.interaction.model.select.impl;

import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.adapter.SimplePolygon2DAdapter;
import cdr.interaction.model.select.SelectPlanarRegionModel;

public abstract class SimpleSelectPolygon2DModel extends SelectPlanarRegionModel<Polygon2D> {

    public SimpleSelectPolygon2DModel(Iterable<Polygon2D> interactables) {
        super(new SimplePolygon2DAdapter(), interactables);
    }

}
