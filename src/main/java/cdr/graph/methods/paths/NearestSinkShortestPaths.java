/*
 * Finds, for the vertices of a graph, shortest paths to whichever of several sinks is closest. It
 * adds one temporary vertex, connects it to every given sink, runs a single-sink search from that
 * vertex, then removes it from both the result and the graph. The TreeCreator interface hides
 * which search is run, so subclasses can reuse the add, search and remove sequence in createTree.
 */
package cdr.graph.methods.paths;

import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.methods.paths.evaluateCost.CostEvaluator;
import cdr.graph.model.path.ShortestPathTree;

public class NearestSinkShortestPaths<V, E> {
    public ShortestPathTree createShortestPathTree(Graph<? extends V, ? extends E> graph, CostEvaluator<? super V, ? super E> evaluator, Iterable<GraphVertex> sinks) {
        // A new creator is built on each call, so no tree is kept between calls.
        TreeCreator<V, E> creator = new SimpleTreeCreator<V, E>(evaluator);
        createTree(graph, sinks, creator);
        return creator.getTree();
    }

    protected void createTree(Graph<? extends V, ? extends E> graph, Iterable<GraphVertex> sinks, TreeCreator<V, E> creator) {
        // a temporary super sink joined to every sink turns the search into a single-sink one
        GraphVertex sink = graph.addVertex();
        for (GraphVertex subsink : sinks) {
            graph.connect(sink, subsink);
        }

        creator.createTree(graph, sink);
        // The added vertex is dropped from the result as well, so the returned tree holds only the
        // graph's own vertices.
        creator.getTree().removeVertex(sink);

        graph.removeVertex(sink); //removing the temporary super sink
    }

    protected static interface TreeCreator<V, E> {
        void createTree(Graph<? extends V, ? extends E> graph, GraphVertex sink);

        ShortestPathTree getTree();
    }

    private static class SimpleTreeCreator<V, E> implements TreeCreator<V, E> {
        private final SingleSinkShortestPaths<V, E> shortestPaths = new SingleSinkShortestPaths<V, E>();
        private final CostEvaluator<? super V, ? super E> evaluator;
        private ShortestPathTree tree;

        public SimpleTreeCreator(CostEvaluator<? super V, ? super E> evaluator) {
            this.evaluator = evaluator;
        }

        @Override
        public void createTree(Graph<? extends V, ? extends E> graph, GraphVertex sink) {
            tree = shortestPaths.createShortestPathTree(graph, sink, evaluator);
        }

        @Override
        public ShortestPathTree getTree() {
            return tree;
        }
    }
}
