/*
 * Builds a Delaunay triangulation of a point set with JTS and converts each resulting triangle
 * polygon back into a Triangle2D. The triangles are appended to the collection the caller passes
 * in, or to a new list when that is null.
 */
package cdr.geometry.toolkit.jts.partitions;

import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Triangle2D;
import cdr.geometry.toolkit.jts.adapter.JTSAdapter;
import cdr.geometry.toolkit.partitions.PointTriangulator;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.triangulate.DelaunayTriangulationBuilder;

import java.util.ArrayList;
import java.util.Collection;

public class PointTriangulatorJTS implements PointTriangulator {

  private final JTSAdapter adapter = new JTSAdapter();

  @Override
  public Collection<Triangle2D> triangulate(Collection<Point2D> points, Collection<Triangle2D> result) {
    if (result == null) {
      // A triangulation of n points with h hull vertices has 2n - 2 - h triangles, at most 2n - 5
      // when h is 3. For 10 points the list starts at capacity 15, and for 2 points max clamps -1
      // to 0.
      result = new ArrayList<Triangle2D>(Math.max(0, (points.size() * 2) - 5));
    }
    DelaunayTriangulationBuilder builder = build(points);
    // The returned geometry holds one polygon per triangle, read out by index below.
    Geometry geometry = builder.getTriangles(new GeometryFactory());
    for (int i = 0; i < geometry.getNumGeometries(); i++) {
      Geometry triangle = geometry.getGeometryN(i);
      result.add(adapter.asGeometryTriangle(triangle));
    }
    return result;
  }

  private DelaunayTriangulationBuilder build(Collection<Point2D> points) {
    DelaunayTriangulationBuilder builder = new DelaunayTriangulationBuilder();
    Collection<Coordinate> coords = adapter.asJTSCoordinateCollection(points);
    builder.setSites(coords);
    return builder;
  }

}
