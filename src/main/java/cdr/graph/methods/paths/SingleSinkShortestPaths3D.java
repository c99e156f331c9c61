/*
 * Adds metric and angular single-sink searches for spatial graphs, each run as a single-source
 * search that starts at the sink.
 */
package cdr.graph.methods.paths;

import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point3D;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.Graph3D;
import cdr.graph.methods.paths.dijkstra.DijkstraSingleSource;
import cdr.graph.model.path.ShortestPathTree3D;

public class SingleSinkShortestPaths3D extends SingleSinkShortestPaths<Point3D, LineSegment3D> {
    /**
     * This field is separate from the parent's private one. The override below fills it with a 3D
     * instance, and the inherited generic methods also reach that instance through the override.
     */
    private SingleSourceShortestPaths3D shortestPaths;

    public ShortestPathTree3D createShortestPathTreeMetric(Graph3D graph, GraphVertex sink) {
        return getSingleSourceShortestPaths().createShortestPathTreeMetric(graph, sink);
    }

    public ShortestPathTree3D createShortestPathTreeAngular(Graph3D graph, GraphVertex sink) {
        return getSingleSourceShortestPaths().createShortestPathTreeAngular(graph, sink);
    }

    protected SingleSourceShortestPaths3D getSingleSourceShortestPaths() {
        if (shortestPaths == null) {
            shortestPaths = new DijkstraSingleSource.D3();
        }
        return shortestPaths;
    }
}
