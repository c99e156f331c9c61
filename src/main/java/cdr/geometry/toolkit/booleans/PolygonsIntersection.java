/*
 * Contract for intersecting two collections of polygons, returning a single list of result
 * polygons.
 */
package cdr.geometry.toolkit.booleans;

import cdr.geometry.primitives.Polygon2D;

import java.util.Collection;
import java.util.List;

public interface PolygonsIntersection {
    List<Polygon2D> intersectPolygons(Collection<Polygon2D> polygonsA, Collection<Polygon2D> polygonsB);
}
