/*
 * Subtracts polygonB from polygonA with JTS and returns the outer boundary of each remaining piece
 * as a Polygon2D with non-negative signed area.
 */
package cdr.geometry.toolkit.jts.booleans;

import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.toolkit.booleans.PolygonSubtraction;
import cdr.geometry.toolkit.jts.adapter.JTSAdapter;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.List;

public class PolygonSubtractionJTS implements PolygonSubtraction {

  @Override
  public List<Polygon2D> subtractPolygon(Polygon2D polygonA, Polygon2D polygonB) {
    JTSAdapter jts = new JTSAdapter();
    Polygon jtsPolygonA = jts.asJTSPolygon(polygonA);
    Polygon jtsPolygonB = jts.asJTSPolygon(polygonB);
    Geometry jtsDifference = jtsPolygonA.difference(jtsPolygonB);
    List<Polygon2D> result = new ArrayList<Polygon2D>();
    for (int i = 0; i < jtsDifference.getNumGeometries(); i++) {
      // Each part of the difference is cast to Polygon, and only its exterior ring is converted.
      Polygon2D p = jts.asGeometryPolygon2D(((Polygon) jtsDifference.getGeometryN(i)).getExteriorRing());
      if (p.vertexCount() > 2) {
        float signedArea = p.signedArea();
        // A zero signed area marks a degenerate outline, such as one with collinear vertices, so
        // it is dropped just like outlines under three vertices.
        if (signedArea != 0f) {
          if (signedArea < 0.0f) {
            p.reverseWinding();
          }
          result.add(p);
        }
      }
    }
    return result;
  }

}
