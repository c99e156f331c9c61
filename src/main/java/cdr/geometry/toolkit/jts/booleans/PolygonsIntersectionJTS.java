/*
 * Intersects two sets of polygons by intersecting each polygon of the first set with the whole
 * second set as one JTS multipolygon. The exterior rings of all polygonal pieces are collected as
 * Polygon2D outlines with non-negative signed area.
 */
package cdr.geometry.toolkit.jts.booleans;

import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.toolkit.booleans.PolygonsIntersection;
import cdr.geometry.toolkit.jts.adapter.JTSAdapter;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PolygonsIntersectionJTS implements PolygonsIntersection {

  @Override
  public List<Polygon2D> intersectPolygons(Collection<Polygon2D> polygonsA, Collection<Polygon2D> polygonsB) {
    List<Polygon2D> result = new ArrayList<Polygon2D>();
    JTSAdapter jts = new JTSAdapter();
    MultiPolygon jtsPolygonA = jts.asJTSMultiPolygon(polygonsA);
    MultiPolygon jtsPolygonB = jts.asJTSMultiPolygon(polygonsB);
    for (int i = 0; i < jtsPolygonA.getNumGeometries(); i++) {
      // Pieces are gathered per polygon of A, so if two polygons of A overlap, the shared part of
      // B appears among the pieces of both.
      Geometry jtsIntersection = jtsPolygonA.getGeometryN(i).intersection(jtsPolygonB);
      for (int j = 0; j < jtsIntersection.getNumGeometries(); j++) {
        if (!(jtsIntersection.getGeometryN(j) instanceof Polygon)) continue;
        Polygon2D p = jts.asGeometryPolygon2D(((Polygon) jtsIntersection.getGeometryN(j)).getExteriorRing());
        // No vertex-count filter is applied here, unlike the single-pair intersection.
        if(p.signedArea() < 0.0f) {
          p.reverseWinding();
        }
        result.add(p);
      }
    }
    return result;
  }

}
