/*
 * Planar-region toggle model for plain Polygon2DWithHoles values. It fixes the
 * TogglePlanarRegionModel adapter to SimplePolygon2DWithHolesAdapter, so callers only pass the
 * polygons, holes included.
 */
package cdr.interaction.model.toggle.impl;

import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.primitives.adapter.SimplePolygon2DWithHolesAdapter;
import cdr.interaction.model.toggle.TogglePlanarRegionModel;

public abstract class SimpleTogglePolygon2DWithHolesModel extends TogglePlanarRegionModel<Polygon2DWithHoles> {

    public SimpleTogglePolygon2DWithHolesModel(Iterable<Polygon2DWithHoles> interactables) {
        super(new SimplePolygon2DWithHolesAdapter(), interactables);
    }

}
