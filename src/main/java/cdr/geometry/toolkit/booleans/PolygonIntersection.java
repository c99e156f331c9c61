/*
 * Contract for intersecting two polygons, which may produce several result polygons.
 */
package cdr.geometry.toolkit.booleans;

import cdr.geometry.primitives.Polygon2D;

import java.util.List;

public interface PolygonIntersection {
    public List<Polygon2D> intersectPolygons(Polygon2D poly1, Polygon2D poly2);
}
