/*
 * Contract for computing overlap areas as floats. It covers two polygons, a list of polygons, and
 * a polygon with holes against one circle or a collection of circles.
 */
package cdr.geometry.toolkit.booleans;

import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;

import java.util.Collection;
import java.util.List;

public interface IntersectionArea {
    public float intersectionArea(Polygon2D poly1, Polygon2D poly2);
    public float intersectionAreas(List<Polygon2D> polygons);
    public float intersectionArea(Polygon2DWithHoles polygonWithHoles, Circle2D circle);
    public float intersectionArea(Polygon2DWithHoles polygonWithHoles, Collection<Circle2D> circles);
}
