/*
 * Answers single-sink queries by running a single-source search that starts at the sink, using a
 * Dijkstra instance created on first use.
 */
package cdr.graph.methods.paths;

import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.methods.paths.dijkstra.DijkstraSingleSource;
import cdr.graph.methods.paths.evaluateCost.CostEvaluator;
import cdr.graph.model.path.ShortestPathTree;

public class SingleSinkShortestPaths<V, E> {
    private SingleSourceShortestPaths<V, E> shortestPaths;

    public ShortestPathTree createShortestPathTree(Graph<? extends V, ? extends E> graph, GraphVertex sink, CostEvaluator<? super V, ? super E> evaluate) {
        // Costs of paths into the sink are computed as costs of paths out of it, and these match
        // only when the evaluator gives the same cost in both directions.
        if (!evaluate.isSymmetric()) {
            throw new UnsupportedOperationException("Only symmetric evaluations are supported.");
        }
        return getSingleSourceShortestPaths().createShortestPathTree(graph, sink, evaluate);
    }

    public ShortestPathTree createShortestPathTreeDepth(Graph<? extends V, ? extends E> graph, GraphVertex sink) {
        return getSingleSourceShortestPaths().createShortestPathTreeDepth(graph, sink);
    }

    /**
     * The instance is cached after the first call, and subclasses override this method so the
     * methods above use their implementation.
     */
    protected SingleSourceShortestPaths<V, E> getSingleSourceShortestPaths() {
        if (shortestPaths == null) {
            shortestPaths = new DijkstraSingleSource<V, E>();
        }
        return shortestPaths;
    }
}
