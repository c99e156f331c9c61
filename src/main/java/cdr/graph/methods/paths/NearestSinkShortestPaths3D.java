/*
 * Specializes the nearest-sink search for spatial graphs of points and line segments, offering a
 * metric cost and an angular cost in place of a caller-supplied evaluator. Each public method
 * passes one of two creators, held for the life of this instance, to the inherited createTree. The
 * creator stores the tree it built, and the method reads that tree back right after.
 */
package cdr.graph.methods.paths;

import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point3D;
import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.datastructure.euclidean.Graph3D;
import cdr.graph.model.path.ShortestPathTree3D;

import java.util.Collection;

public class NearestSinkShortestPaths3D extends NearestSinkShortestPaths<Point3D, LineSegment3D> {
    /**
     * Calls on one instance share these two creators, and each call replaces the tree stored in
     * the creator it uses.
     */
    private final TreeCreator3D metric = new MetricTreeCreator3D();
    private final TreeCreator3D angular = new AngularTreeCreator3D();

    public ShortestPathTree3D createShortestPathTreeMetric(Graph3D graph, Collection<GraphVertex> sinks) {
        createTree(graph, sinks, metric);
        return metric.getTree();
    }

    public ShortestPathTree3D createShortestPathTreeAngular(Graph3D graph, Collection<GraphVertex> sinks) {
        createTree(graph, sinks, angular);
        return angular.getTree();
    }

    private static class MetricTreeCreator3D implements TreeCreator3D {
        private final SingleSinkShortestPaths3D shortestPaths = new SingleSinkShortestPaths3D();
        private ShortestPathTree3D tree;

        @Override
        public void createTree(Graph<? extends Point3D, ? extends LineSegment3D> graph, GraphVertex sink) {
            // The cast holds because createTree passes on the same graph that the public method
            // received as a Graph3D.
            tree = shortestPaths.createShortestPathTreeMetric((Graph3D) graph, sink);
        }

        @Override
        public ShortestPathTree3D getTree() {
            return tree;
        }
    }

    private static class AngularTreeCreator3D implements TreeCreator3D {
        private final SingleSinkShortestPaths3D shortestPaths = new SingleSinkShortestPaths3D();
        private ShortestPathTree3D tree;

        @Override
        public void createTree(Graph<? extends Point3D, ? extends LineSegment3D> graph, GraphVertex sink) {
            tree = shortestPaths.createShortestPathTreeAngular((Graph3D) graph, sink);
        }

        @Override
        public ShortestPathTree3D getTree() {
            return tree;
        }
    }

    /**
     * Narrows getTree to the 3D tree type, so the public methods can return the stored tree
     * without a cast.
     */
    private static interface TreeCreator3D extends TreeCreator<Point3D, LineSegment3D> {
        @Override
        ShortestPathTree3D getTree();
    }
}
