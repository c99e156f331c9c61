/*
 * Extends the single-source contract for spatial graphs with metric and angular variants, which
 * take no evaluator and return the 3D tree type.
 */
package cdr.graph.methods.paths;

import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point3D;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.Graph3D;
import cdr.graph.model.path.ShortestPathTree3D;

public interface SingleSourceShortestPaths3D extends SingleSourceShortestPaths<Point3D, LineSegment3D> {
    ShortestPathTree3D createShortestPathTreeMetric(Graph3D graph, GraphVertex start);

    ShortestPathTree3D createShortestPathTreeAngular(Graph3D graph, GraphVertex start);
}
