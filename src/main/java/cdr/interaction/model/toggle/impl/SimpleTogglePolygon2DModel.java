/*
 * Planar-region toggle model for plain Polygon2D values. It fixes the TogglePlanarRegionModel
 * adapter to SimplePolygon2DAdapter, so callers only pass the polygons.
 */
package cdr.interaction.model.toggle.impl;

import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.adapter.SimplePolygon2DAdapter;
import cdr.interaction.model.toggle.TogglePlanarRegionModel;

public abstract class SimpleTogglePolygon2DModel extends TogglePlanarRegionModel<Polygon2D> {

    public SimpleTogglePolygon2DModel(Iterable<Polygon2D> interactables) {
        super(new SimplePolygon2DAdapter(), interactables);
    }

}
