/*
 * Computes overlap areas between pairs of polygons, and between a polygon with holes and circles.
 * Each shape is converted to a JTS polygon through one shared JTSAdapter, the shapes are
 * intersected with JTS, and the areas are summed in double before narrowing to float. Circles are
 * first approximated by polygons at circleResolution, so circle results depend on that setting.
 */
package cdr.geometry.toolkit.jts.booleans;

import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.toolkit.booleans.IntersectionArea;
import cdr.geometry.toolkit.jts.adapter.JTSAdapter;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Polygon;

import java.util.Collection;
import java.util.List;

public class IntersectionAreaJTS implements IntersectionArea {

  private final JTSAdapter jts;
  /**
   * Passed to the adapter for every circle conversion; the default of 16 holds until
   * setCircleResolution is called, and a change affects only later calls.
   */
  private int circleResolution = 16;

  public IntersectionAreaJTS() {
    jts = new JTSAdapter();
  }

  /** Set the resolution used when converting circles to polygons for intersections
   * @param circleResolution new resolution
   */
  public void setCircleResolution(int circleResolution) {
    this.circleResolution = circleResolution;
  }

  @Override
  public float intersectionArea(Polygon2D polygonA, Polygon2D polygonB) {
    Polygon jtsPolygonA = jts.asJTSPolygon(polygonA);
    Polygon jtsPolygonB = jts.asJTSPolygon(polygonB);
    Geometry jtsIntersection = jtsPolygonA.intersection(jtsPolygonB);
    return (float) jtsIntersection.getArea();
  }

  /**
   * Sums the overlap of every unordered pair, so a region covered by k polygons counts k(k-1)/2
   * times: three identical unit squares give 3 pairs of 1.0, returning 3.0. With fewer than two
   * polygons no pair exists and 0 is returned.
   */
  @Override
  public float intersectionAreas(List<Polygon2D> polygons) {
    double overlapArea = 0.0d;
    for (int i = 0; i < polygons.size() - 1; i++) {
      Polygon jtsPolygonA = jts.asJTSPolygon(polygons.get(i));
      for (int j = i + 1; j < polygons.size(); j++) {
        Polygon jtsPolygonB = jts.asJTSPolygon(polygons.get(j));
        overlapArea += jtsPolygonA.intersection(jtsPolygonB).getArea();
      }
    }
    return (float) overlapArea;
  }

  @Override
  public float intersectionArea(Polygon2DWithHoles polygon, Circle2D circle) {
    Polygon jtsPolygon = jts.asJTSPolygon(polygon);
    Polygon circlePolygon = jts.asJTSPolygon(circle, circleResolution);
    return (float) jtsPolygon.intersection(circlePolygon).getArea();
  }

  /**
   * Each circle is intersected with the polygon on its own, so area where circles overlap each
   * other inside the polygon is counted once per circle; an empty collection returns 0.
   */
  @Override
  public float intersectionArea(Polygon2DWithHoles polygon, Collection<Circle2D> circles) {
    Polygon jtsPolygon = jts.asJTSPolygon(polygon);
    double overlapArea = 0.0d;
    for (Circle2D circle : circles) {
      Polygon circlePolygon = jts.asJTSPolygon(circle, circleResolution);
      overlapArea += jtsPolygon.intersection(circlePolygon).getArea();
    }
    return (float) overlapArea;
  }

}
