/*
 * Planar-region toggle model for plain Polygon3DWithHoles values. It fixes the
 * TogglePlanarRegionModel adapter to SimplePolygon3DWithHolesAdapter, so callers only pass the
 * polygons, holes included.
 */
package cdr.interaction.model.toggle.impl;

import cdr.geometry.primitives.Polygon3DWithHoles;
import cdr.geometry.primitives.adapter.SimplePolygon3DWithHolesAdapter;
import cdr.interaction.model.toggle.TogglePlanarRegionModel;

public abstract class SimpleTogglePolygon3DWithHolesModel extends TogglePlanarRegionModel<Polygon3DWithHoles> {

    public SimpleTogglePolygon3DWithHolesModel(Iterable<Polygon3DWithHoles> interactables) {
        super(new SimplePolygon3DWithHolesAdapter(), interactables);
    }

}
