/*
 * Contract for per-edge path costs: a start distance for the source, an edge cost that may depend
 * on the previous vertex, and a symmetry flag.
 */
package cdr.graph.methods.paths.evaluateCost;

import cdr.graph.datastructure.Graph;
import cdr.graph.datastructure.GraphEdge;
import cdr.graph.datastructure.GraphVertex;

public interface CostEvaluator<V, E> {

    default void setSource(GraphVertex source) {

    }

    float getStartDistance();

    float evaluateCost(Graph<? extends V, ? extends E> graph, GraphVertex fromParent, GraphVertex from, GraphEdge to);

    boolean isSymmetric();
}
