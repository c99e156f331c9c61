/*
 * Contract for uniting polygons into polygons with holes. A result collection is passed in with
 * the input, and a collection is returned.
 */
package cdr.geometry.toolkit.booleans;

import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;

import java.util.Collection;

public interface PolygonsUnion {
    Collection<Polygon2DWithHoles> unionPolygons(Iterable<Polygon2D> polygons, Collection<Polygon2DWithHoles> result);
}
