/*
 * Contract for removing a collection of polygons from a polygon with holes, returning polygons
 * that may themselves have holes.
 */
package cdr.geometry.toolkit.booleans;

import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;

import java.util.Collection;

public interface PolygonWithHolesSubtraction {
    Collection<Polygon2DWithHoles> subtract(Polygon2DWithHoles base, Collection<Polygon2D> toSubtract);
}
