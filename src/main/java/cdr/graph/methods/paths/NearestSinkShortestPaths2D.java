/*
 * Specializes the nearest-sink search for planar graphs of points and line segments, offering a
 * metric cost and an angular cost in place of a caller-supplied evaluator. Each public method
 * passes one of two creators, held for the life of this instance, to the inherited createTree. The
 * creator stores the tree it built, and the method reads that tree back right after.
 */
package cdr.graph.methods.paths;

import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.Graph2D;
import cdr.graph.model.path.ShortestPathTree2D;

import java.util.Collection;

public class NearestSinkShortestPaths2D extends NearestSinkShortestPaths<Point2D, LineSegment2D> {
    /**
     * Calls on one instance share these two creators, and each call replaces the tree stored in
     * the creator it uses.
     */
    private final TreeCreator2D metric = new MetricTreeCreator2D();
    private final TreeCreator2D angular = new AngularTreeCreator2D();

    public ShortestPathTree2D createShortestPathTreeMetric(Graph2D graph, Collection<GraphVertex> sinks) {
        createTree(graph, sinks, metric);
        return metric.getTree();
    }

    public ShortestPathTree2D createShortestPathTreeAngular(Graph2D graph, Collection<GraphVertex> sinks) {
        createTree(graph, sinks, angular);
        return angular.getTree();
    }

    private static class MetricTreeCreator2D implements TreeCreator2D {
        private final SingleSinkShortestPaths2D shortestPaths = new SingleSinkShortestPaths2D();
        private ShortestPathTree2D tree;

        @Override
        public void createTree(Graph<? extends Point2D, ? extends LineSegment2D> graph, GraphVertex sink) {
            // The cast holds because createTree passes on the same graph that the public method
            // received as a Graph2D.
            tree = shortestPaths.createShortestPathTreeMetric((Graph2D) graph, sink);
        }

        @Override
        public ShortestPathTree2D getTree() {
            return tree;
        }
    }

    private static class AngularTreeCreator2D implements TreeCreator2D {
        private final SingleSinkShortestPaths2D shortestPaths = new SingleSinkShortestPaths2D();
        private ShortestPathTree2D tree;

        @Override
        public void createTree(Graph<? extends Point2D, ? extends LineSegment2D> graph, GraphVertex sink) {
            tree = shortestPaths.createShortestPathTreeAngular((Graph2D) graph, sink);
        }

        @Override
        public ShortestPathTree2D getTree() {
            return tree;
        }
    }

    /**
     * Narrows getTree to the 2D tree type, so the public methods can return the stored tree
     * without a cast.
     */
    private static interface TreeCreator2D extends TreeCreator<Point2D, LineSegment2D> {
        @Override
        ShortestPathTree2D getTree();
    }
}
