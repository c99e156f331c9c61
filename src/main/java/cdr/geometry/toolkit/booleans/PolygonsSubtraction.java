/*
 * Contract for subtracting many polygons from one base polygon, returning results that may contain
 * holes.
 */
package cdr.geometry.toolkit.booleans;

import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;

import java.util.Collection;

public interface PolygonsSubtraction {
    Collection<Polygon2DWithHoles> subtractPolygon(Polygon2D base, Collection<Polygon2D> toSubtract);
}
