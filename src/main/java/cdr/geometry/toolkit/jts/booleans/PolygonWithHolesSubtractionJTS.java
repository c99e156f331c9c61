/*
 * Removes a collection of polygons from a polygon with holes in a single JTS difference and
 * returns every remaining piece, holes included, as a Polygon2DWithHoles.
 */
package cdr.geometry.toolkit.jts.booleans;

import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.toolkit.booleans.PolygonWithHolesSubtraction;
import cdr.geometry.toolkit.jts.adapter.JTSAdapter;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PolygonWithHolesSubtractionJTS implements PolygonWithHolesSubtraction {

  @Override
  public Collection<Polygon2DWithHoles> subtract(Polygon2DWithHoles polygon, Collection<Polygon2D> subtractions) {
    List<Polygon2DWithHoles> result = new ArrayList<Polygon2DWithHoles>();
    JTSAdapter jts = new JTSAdapter();
    Polygon jtsPolygon = jts.asJTSPolygon(polygon);
    // Merging all subtractions into one multipolygon lets one difference call remove them all at
    // once.
    MultiPolygon jtsSubtractions = jts.asJTSMultiPolygon(subtractions);
    Geometry jtsDifference = jtsPolygon.difference(jtsSubtractions);
    // An empty difference has no geometries, so the list is then empty; winding is not normalised
    // here, unlike the Polygon2D operations.
    for (int j = 0; j < jtsDifference.getNumGeometries(); j++) {
      Polygon2DWithHoles p = jts.asGeometryPolygonWithHoles((Polygon) jtsDifference.getGeometryN(j));
      result.add(p);
    }
    return result;
  }

}
