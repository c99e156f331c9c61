/*
 * Planar-region selection model for plain Polygon2DWithHoles values. It fixes the
 * SelectPlanarRegionModel adapter to SimplePolygon2DWithHolesAdapter, so callers only pass the
 * polygons, holes included.
 */
package cdr.interaction.model.select.impl;

import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.primitives.adapter.SimplePolygon2DWithHolesAdapter;
import cdr.interaction.model.select.SelectPlanarRegionModel;

public abstract class SimpleSelectPolygon2DWithHolesModel extends SelectPlanarRegionModel<Polygon2DWithHoles> {

    public SimpleSelectPolygon2DWithHolesModel(Iterable<Polygon2DWithHoles> interactables) {
        super(new SimplePolygon2DWithHolesAdapter(), interactables);
    }

}
