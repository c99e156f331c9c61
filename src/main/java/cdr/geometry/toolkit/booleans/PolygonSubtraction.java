/*
 * Contract for subtracting one polygon from another, returning a list of polygons.
 */
package cdr.geometry.toolkit.booleans;

import cdr.geometry.primitives.Polygon2D;

import java.util.List;

public interface PolygonSubtraction {
    List<Polygon2D> subtractPolygon(Polygon2D base, Polygon2D subtrahend);
}
