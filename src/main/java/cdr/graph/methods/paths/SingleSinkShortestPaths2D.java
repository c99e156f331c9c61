/*
 * Adds metric and angular single-sink searches for planar graphs, each run as a single-source
 * search that starts at the sink.
 */
package cdr.graph.methods.paths;

import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.Graph2D;
import cdr.graph.methods.paths.dijkstra.DijkstraSingleSource;
import cdr.graph.model.path.ShortestPathTree2D;

public class SingleSinkShortestPaths2D extends SingleSinkShortestPaths<Point2D, LineSegment2D> {
    /**
     * This field is separate from the parent's private one. The override below fills it with a 2D
     * instance, and the inherited generic methods also reach that instance through the override.
     */
    private SingleSourceShortestPaths2D shortestPaths;

    public ShortestPathTree2D createShortestPathTreeMetric(Graph2D graph, GraphVertex sink) {
        return getSingleSourceShortestPaths().createShortestPathTreeMetric(graph, sink);
    }

    public ShortestPathTree2D createShortestPathTreeAngular(Graph2D graph, GraphVertex sink) {
        return getSingleSourceShortestPaths().createShortestPathTreeAngular(graph, sink);
    }

    protected SingleSourceShortestPaths2D getSingleSourceShortestPaths() {
        if (shortestPaths == null) {
            shortestPaths = new DijkstraSingleSource.D2();
        }
        return shortestPaths;
    }
}
