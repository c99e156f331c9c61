/*
 * Finds the faces of a planar graph. Each edge becomes a straight JTS line string between the
 * positions of its end vertices, and JTS's Polygonizer assembles the closed rings. The exterior
 * ring of each polygon found is returned as a Polygon2D with non-negative signed area, added to
 * the given collection or to a new list.
 */
package cdr.geometry.toolkit.jts.partitions;

import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.toolkit.jts.adapter.JTSAdapter;
import cdr.geometry.toolkit.partitions.Polygoniser;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.euclidean.Graph2D;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.operation.polygonize.Polygonizer;

import java.util.ArrayList;
import java.util.Collection;

public class PolygoniserJTS implements Polygoniser {

  private JTSAdapter jts;

  @Override
  public Collection<Polygon2D> polygonise(Graph2D planarGraph, Collection<Polygon2D> result) {
    // The adapter is created on the first call and reused on later ones.
    if (jts == null) {
      jts = new JTSAdapter();
    }
    Collection<LineString> nodedLineStrings = new ArrayList<LineString>();
    for (GraphEdge edge : planarGraph.iterableEdges()) {
      nodedLineStrings.add(
        jts.asJTSLineString(
          new LineSegment2D(
            planarGraph.getPosition(edge.getStartVertex()),
            planarGraph.getPosition(edge.getEndVertex()))));
    }
    Polygonizer polygonizer = new Polygonizer();
    // Polygonizer expects noded linework, so edges are assumed to meet only at shared vertices, as
    // in a planar graph.
    polygonizer.add(nodedLineStrings);
    // getPolygons returns an untyped collection, so each element is cast to Polygon below.
    Collection<?> c = polygonizer.getPolygons();
    if (result == null) {
      result = new ArrayList<Polygon2D>(c.size());
    }

    for (Object o : c) {
      Polygon jtsP = (Polygon) o;
      Polygon2D p = jts.asGeometryPolygon2D(jtsP.getExteriorRing());
      if (p.signedArea() < 0.0f) {
        p.reverseWinding();
      }
      result.add(p);
    }
    return result;
  }

}
