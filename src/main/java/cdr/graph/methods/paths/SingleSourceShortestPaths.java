/*
 * Contract for searches that build a shortest-path tree from one start vertex, either with costs
 * taken from an evaluator or with a depth-based variant.
 */
package cdr.graph.methods.paths;

import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphVertex;
import cdr.graph.methods.paths.evaluateCost.CostEvaluator;
import cdr.graph.model.path.ShortestPathTree;

public interface SingleSourceShortestPaths<V, E> {
    ShortestPathTree createShortestPathTree(Graph<? extends V, ? extends E> graph, GraphVertex source, CostEvaluator<? super V, ? super E> evaluate);

    ShortestPathTree createShortestPathTreeDepth(Graph<? extends V, ? extends E> graph, GraphVertex start);
}
