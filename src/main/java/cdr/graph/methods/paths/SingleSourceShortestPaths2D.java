/*
 * Extends the single-source contract for planar graphs with metric and angular variants, which
 * take no evaluator and return the 2D tree type.
 */
package cdr.graph.methods.paths;

import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.Graph2D;
import cdr.graph.model.path.ShortestPathTree2D;

public interface SingleSourceShortestPaths2D extends SingleSourceShortestPaths<Point2D, LineSegment2D> {
    ShortestPathTree2D createShortestPathTreeMetric(Graph2D graph, GraphVertex start);

    ShortestPathTree2D createShortestPathTreeAngular(Graph2D graph, GraphVertex start);
}
