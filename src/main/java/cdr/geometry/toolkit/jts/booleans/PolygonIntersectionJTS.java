/*
 * Intersects two polygons with JTS and returns the outline of each polygonal piece of the result
 * as a Polygon2D, turned so its signed area is non-negative.
 */
package cdr.geometry.toolkit.jts.booleans;

import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.toolkit.booleans.PolygonIntersection;
import cdr.geometry.toolkit.jts.adapter.JTSAdapter;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.List;

public class PolygonIntersectionJTS implements PolygonIntersection {

  @Override
  public List<Polygon2D> intersectPolygons(Polygon2D polygonA, Polygon2D polygonB) {
    JTSAdapter jts = new JTSAdapter();
    Polygon jtsPolygonA = jts.asJTSPolygon(polygonA);
    Polygon jtsPolygonB = jts.asJTSPolygon(polygonB);
    Geometry jtsIntersection = jtsPolygonA.intersection(jtsPolygonB);
    List<Polygon2D> result = new ArrayList<Polygon2D>();
    for (int i = 0; i < jtsIntersection.getNumGeometries(); i++) {
      // Inputs that only touch can give point or line parts, which are skipped.
      if (!(jtsIntersection.getGeometryN(i) instanceof Polygon)) continue;
      // Only the exterior ring is converted, so holes of a piece are not carried over.
      Polygon2D p = jts.asGeometryPolygon2D(((Polygon) jtsIntersection.getGeometryN(i)).getExteriorRing());
      // An outline with fewer than three vertices encloses no area, so it is dropped.
      if (p.vertexCount() > 2) {
        if (p.signedArea() < 0.0f) {
          p.reverseWinding();
        }
        result.add(p);
      }
    }
    return result;
  }

}
