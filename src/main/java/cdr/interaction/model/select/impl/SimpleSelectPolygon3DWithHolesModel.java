/*
 * Planar-region selection model for plain Polygon3DWithHoles values. It fixes the
 * SelectPlanarRegionModel adapter to SimplePolygon3DWithHolesAdapter, so callers only pass the
 * polygons, holes included.
 */
package cdr.interaction.model.select.impl;

import cdr.geometry.primitives.Polygon3DWithHoles;
import cdr.geometry.primitives.adapter.SimplePolygon3DWithHolesAdapter;
import cdr.interaction.model.select.SelectPlanarRegionModel;

public abstract class SimpleSelectPolygon3DWithHolesModel extends SelectPlanarRegionModel<Polygon3DWithHoles> {

    public SimpleSelectPolygon3DWithHolesModel(Iterable<Polygon3DWithHoles> interactables) {
        super(new SimplePolygon3DWithHolesAdapter(), interactables);
    }

}
